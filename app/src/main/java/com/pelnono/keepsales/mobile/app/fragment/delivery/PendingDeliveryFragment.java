/*
 * Shows today's pending deliveries for the user's company in a list. The list is loaded over the
 * network, with a shimmer placeholder while waiting. A long-press starts a multi-select action
 * mode whose menu sends the selected deliveries to one of five status-update calls. Each call
 * reuses the auth header and company id built in init(); on success it closes the action mode and
 * reloads the list. Selection state lives in isMultiSelect, mActionMode and mSelectionList, and
 * refreshAdapter pushes it into the adapter. bi is nulled in onDestroyView, and every network
 * callback returns early when it is null, so late replies touch no views.
 */
package com.pelnono.keepsales.mobile.app.fragment.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.PendingDeliveryListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.FragmentPendingDeliveryBinding;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.TodayDeliveriesResponse;
import com.pelnono.keepsales.mobile.app.ui.delivery.TodayDeliveryActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.RecyclerItemClickListener;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingDeliveryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "PendingDeliveryFragment";

    /**
     * View binding, non-null only between onCreateView and onDestroyView; every async callback
     * tests it before touching views.
     */
    private FragmentPendingDeliveryBinding bi;

    /**
     * Host activity, set in onAttach and cleared in onDetach; used as Context for prefs, dialogs,
     * the loader and the action mode.
     */
    private TodayDeliveryActivity mApplicationContext;

    /**
     * Static, so all instances of this fragment share one header, token and company id; each
     * init() overwrites them with the values read from SharedPrefManager.
     */
    private static HashMap<String, String> mHeader;
    private static String mToken;
    private static int mCompanyId;

    private Menu mContextMenu;
    private ActionMode mActionMode;
    /**
     * True from the first long-press until onDestroyActionMode; while true, plain taps toggle
     * selection instead of being ignored.
     */
    private boolean isMultiSelect = false;
    /**
     * mDeliveryList is the same object handed to the adapter and is refilled in place, while
     * mSelectionList is replaced by new lists in several places, which is why refreshAdapter
     * reassigns both into the adapter.
     */
    private List<Delivery> mDeliveryList, mSelectionList;
    /**
     * Scratch list of delivery ids reused by every status-update call; each call clears and
     * refills it from the current selection.
     */
    private List<Integer> mDeliveryIdList;

    private CustomLoader mCustomLoader;

    private PendingDeliveryListAdapter mAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than TodayDeliveryActivity.
        mApplicationContext = (TodayDeliveryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        bi = FragmentPendingDeliveryBinding.inflate(inflater, container, false);

        return bi.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        mHeader = new HashMap<>();
        // The value is the token prefixed by " Bearer " with a leading space; the header key comes
        // from a string resource.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mDeliveryList = new ArrayList<>();
        mSelectionList = new ArrayList<>();
        mDeliveryIdList = new ArrayList<>();

        bi.recyclerView.setHasFixedSize(true);
        bi.recyclerView.setLayoutManager(new LinearLayoutManager(mApplicationContext));
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());

        // The adapter receives the same list objects and the stat, totals and empty-state views,
        // so it can update them itself.
        mAdapter = new PendingDeliveryListAdapter(mApplicationContext, mDeliveryList, mSelectionList, bi.statLayout, bi.totalDeliveriesTV, bi.totalAmountTV, bi.emptyStateLayout);

        // Taps and long-presses are detected by this touch listener rather than by the adapter's
        // rows.
        bi.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mApplicationContext, bi.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside multi-select a plain tap does nothing.
                if (isMultiSelect) {
                    multiSelect(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The first long-press starts a fresh selection and the action mode; the null
                // check stops a second mode from being started while one is open.
                if (!isMultiSelect) {
                    mSelectionList = new ArrayList<>();
                    isMultiSelect = true;

                    if (mActionMode == null) {
                        mActionMode = mApplicationContext.startActionMode(mActionModeCallBack);
                    }
                }
                // A long-press always toggles the pressed row as well, so the row that starts
                // multi-select becomes its first selected item.
                multiSelect(position);
            }
        }));

        bi.addTransactionButton.setOnClickListener(this);

        mCustomLoader = new CustomLoader(mApplicationContext);

        // The search-refreshed flag is reset before the first load of this view.
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);
        loadPendingDeliveries();
    }

    /**
     * Shows the shimmer, then asks for today's pending deliveries for mCompanyId. A 200 reply with
     * a body shows either the empty state or the filled list, a 403 opens the forbidden dialog,
     * and the shimmer is hidden after any reply. The adapter is attached only on the non-empty
     * branch.
     */
    public void loadPendingDeliveries() {
        showShimmerLayout();
        RetrofitClient.getInstance().getApi().getTodayPendingDeliveries(mHeader, mCompanyId).enqueue(new Callback<TodayDeliveriesResponse>() {
            @Override
            public void onResponse(@NonNull Call<TodayDeliveriesResponse> call, @NonNull Response<TodayDeliveriesResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // An empty list hides the list and the stats and shows the empty-state layout.
                    if (response.body().getPending_deliveries_for_today().size() == 0) {
                        bi.recyclerView.setVisibility(View.INVISIBLE);
                        bi.statLayout.setVisibility(View.GONE);
                        bi.emptyStateLayout.setVisibility(View.VISIBLE);
                    } else {
                        bi.recyclerView.setVisibility(View.VISIBLE);
                        bi.emptyStateLayout.setVisibility(View.INVISIBLE);
                        bi.statLayout.setVisibility(View.VISIBLE);
                        // The count and the total value come from summary fields of the response,
                        // not from the list's own size or sum.
                        bi.totalDeliveriesTV.setText(String.valueOf(response.body().getNumber_of_pending_deliveries()));
                        bi.totalAmountTV.setText(response.body().getValue_of_pending_deliveries());
                        // Clearing and refilling in place keeps the adapter's reference to
                        // mDeliveryList pointing at current data.
                        mDeliveryList.clear();
                        mDeliveryList.addAll(response.body().getPending_deliveries_for_today());
                        bi.recyclerView.setAdapter(mAdapter);
                    }
                } else if (response.code() == 403) {
                    // Other non-success codes show nothing besides hiding the shimmer.
                    new ForbiddenAccessDialog(mApplicationContext).showDialog();
                }
                hideShimmerLayout();
            }

            @Override
            public void onFailure(Call<TodayDeliveriesResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                hideShimmerLayout();
                // The Retry action reruns the whole load.
                Snackbar.make(bi.mParentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_LONG)
                        .setAction(mApplicationContext.getString(R.string.text_retry), v -> loadPendingDeliveries())
                        .show();
            }
        });
    }

    /**
     * Drives the contextual bar opened on the first long-press; its menu items map to the five
     * status calls.
     */
    private final ActionMode.Callback mActionModeCallBack = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mApplicationContext.getMenuInflater().inflate(R.menu.menu_delivery_multi_select, menu);
            mContextMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Every action works on whatever mSelectionList holds at the moment of the click; an
            // unknown item id returns false so the click is not consumed.
            switch (item.getItemId()) {
                case R.id.menu_action_packaged:
                    markAsPackaged();
                    return true;
                case R.id.menu_action_on_route:
                    markAsOnRoute();
                    return true;
                case R.id.menu_action_delivered:
                    markAsDelivered();
                    return true;
                case R.id.menu_action_returned:
                    markAsReturned();
                    return true;
                case R.id.menu_action_cancelled:
                    markAsCancelled();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs both when finish() is called and when the user dismisses the bar, so every exit
            // path clears the selection, leaves multi-select and redraws the rows.
            mActionMode = null;
            isMultiSelect = false;
            mSelectionList = new ArrayList<Delivery>();
            refreshAdapter();
        }
    };

    /**
     * Toggles the delivery at position in the selection and updates the bar title, doing nothing
     * when no action mode is open. Membership uses List.contains and remove, so it follows
     * Delivery.equals. Example: selecting rows 0 and 2 shows "2 selected"; tapping row 2 shows "1
     * selected"; tapping row 0 empties the list, sets "0 selected" and finishes the mode, which
     * resets isMultiSelect through onDestroyActionMode.
     */
    public void multiSelect(int position) {
        if (mActionMode != null) {
            if (mSelectionList.contains(mDeliveryList.get(position)))
                mSelectionList.remove(mDeliveryList.get(position));
            else
                mSelectionList.add(mDeliveryList.get(position));

            if (mSelectionList.size() > 0)
                mActionMode.setTitle(mSelectionList.size() + " selected");
            else {
                mActionMode.setTitle("0 selected");
                mActionMode.finish();
            }

            // Runs after finish() too, so the highlights match the final selection state.
            refreshAdapter();
        }
    }

    /**
     * Reassigns the fields each time because mSelectionList may have been replaced by a new list
     * object since the adapter last saw it; notifyDataSetChanged then redraws every row.
     */
    private void refreshAdapter() {
        mAdapter.mSelectionList = mSelectionList;
        mAdapter.mDeliveryList = mDeliveryList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the ids of the selected deliveries as packaged. On success it shows the server
     * message, ends the action mode, which clears the selection, and reloads the list. On a
     * non-success code it only hides the loader, so the selection stays and the user can pick the
     * action again.
     */
    private void markAsPackaged() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        // Clearing first keeps ids from an earlier call out of this request.
        mDeliveryIdList.clear();
        for (Delivery delivery : mSelectionList) {
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        }

        Log.d(TAG, "Id List: " + mDeliveryIdList);

        RetrofitClient.getInstance().getApi().markAsPackaged(mHeader, mCompanyId, mDeliveryIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                // All three checks must pass before the body's message is read.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.mParentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadPendingDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                // The indefinite Snackbar stays until dismissed; Retry rebuilds the id list from
                // the selection as it is when the button is tapped.
                Snackbar.make(bi.mParentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mApplicationContext.getString(R.string.text_retry), v -> markAsPackaged()).show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged, sent to the on-route endpoint.
     */
    private void markAsOnRoute() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for (Delivery delivery : mSelectionList) {
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        }

        RetrofitClient.getInstance().getApi().markAsOnRoute(mHeader, mCompanyId, mDeliveryIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.mParentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadPendingDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                Snackbar.make(bi.mParentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mApplicationContext.getString(R.string.text_retry), v -> markAsOnRoute()).show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged, sent to the delivered endpoint.
     */
    private void markAsDelivered() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for (Delivery delivery : mSelectionList) {
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        }

        RetrofitClient.getInstance().getApi().markAsDelivered(mHeader, mCompanyId, mDeliveryIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.mParentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadPendingDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                Snackbar.make(bi.mParentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mApplicationContext.getString(R.string.text_retry), v -> markAsDelivered()).show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged, sent to the returned endpoint.
     */
    private void markAsReturned() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for (Delivery delivery : mSelectionList) {
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        }

        RetrofitClient.getInstance().getApi().markAsReturned(mHeader, mCompanyId, mDeliveryIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.mParentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadPendingDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                Snackbar.make(bi.mParentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mApplicationContext.getString(R.string.text_retry), v -> markAsReturned()).show();
            }
        });

    }

    /**
     * Same flow as markAsPackaged, sent to the cancelled endpoint.
     */
    private void markAsCancelled() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for (Delivery delivery : mSelectionList) {
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        }

        RetrofitClient.getInstance().getApi().markAsCancelled(mHeader, mCompanyId, mDeliveryIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.mParentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadPendingDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                Snackbar.make(bi.mParentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mApplicationContext.getString(R.string.text_retry), v -> markAsCancelled()).show();
            }
        });
    }

    /**
     * The animation is started before the container is made visible, and hideShimmerLayout
     * reverses both steps.
     */
    private void showShimmerLayout() {
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideShimmerLayout() {
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The flag is reset while mApplicationContext is still set, because this call needs the
        // context; onDetach clears it.
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);
        // Nulling the binding is the signal the network callbacks test to skip view updates after
        // the view is gone.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, after onDestroyView has already used it for the prefs call.
        mApplicationContext = null;
    }


    @Override
    public void onClick(View v) {
        // Only the add-transaction button is registered with this listener in init(); it opens
        // NewTransactionActivity.
        if (v.getId() == R.id.addTransactionButton) {
            startActivity(new Intent(mApplicationContext, NewTransactionActivity.class));
        }
    }
}

/*
 * Lists today's on-route deliveries for the company saved in SharedPrefManager and lets the user
 * change the status of several of them in one request. init, run from onViewCreated, builds the
 * auth header and the lists, wires the RecyclerView and starts the first load. A long press opens
 * a multi-select action mode. Each menu action sends the ids of the selected deliveries, and on a
 * 200 reply it closes the mode and reloads the list. mDeliveryList and mSelectionList are shared
 * with OnRouteDeliveryListAdapter. Every network callback first checks the binding, so it does
 * nothing once the view is gone.
 */
package com.pelnono.keepsales.mobile.app.fragment.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.OnRouteDeliveryListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.FragmentOnRouteDeliveryBinding;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.TodayDeliveriesResponse;
import com.pelnono.keepsales.mobile.app.ui.delivery.TodayDeliveryActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.util.RecyclerItemClickListener;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the add-transaction button, which init registers.
 */
public class OnRouteDeliveryFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "OnRouteDeliveryFragment";
    /**
     * View binding, set in onCreateView and nulled in onDestroyView; async callbacks test it for
     * null before touching any view.
     */
    private FragmentOnRouteDeliveryBinding bi;
    /**
     * Static, so these three are shared by every instance of this fragment and rewritten by each
     * init call.
     */
    private static int mCompanyId;
    private static String mToken;
    private static HashMap<String, String> mHeader;
    /**
     * Host activity, set in onAttach and cleared in onDetach; it serves as the Context for
     * preferences, the loader, the adapter and the string lookups.
     */
    private TodayDeliveryActivity mApplicationContext;
    /**
     * Filled in place by loadOnRouteDeliveries (clear then addAll), so the adapter built in init
     * keeps seeing the same list object.
     */
    private List<Delivery> mDeliveryList;
    /**
     * Deliveries picked in multi-select mode; it is replaced by a new list when the mode starts
     * and when it ends, which is why refreshAdapter passes the current reference to the adapter.
     */
    private List<Delivery> mSelectionList;
    /**
     * Scratch list reused by every mark-as method; it is cleared before each request.
     */
    private List<Integer> mDeliveryIdList;
    private OnRouteDeliveryListAdapter mAdapter;
    /**
     * True only while the action mode is open; it decides whether a plain tap toggles a row.
     */
    private boolean isMultiSelect = false;
    /**
     * Null when no action mode is open; multiSelect does nothing while it is null.
     */
    private ActionMode mActionMode;
    private Menu mContextMenu;
    private CustomLoader mCustomLoader;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // TodayDeliveryActivity.
        mApplicationContext = (TodayDeliveryActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        bi = FragmentOnRouteDeliveryBinding.inflate(inflater, container, false);
        return bi.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here rather than in onAttach because it needs the inflated binding.
        init();
    }

    private void init() {
        // Company id and token are read again on every view creation, so a changed login is picked
        // up when the view is rebuilt.
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        mHeader = new HashMap<>();
        // Every request in this class passes this one header map.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mDeliveryList = new ArrayList<>();
        mSelectionList = new ArrayList<>();
        mDeliveryIdList = new ArrayList<>();

        bi.recyclerView.setHasFixedSize(true);
        mCustomLoader = new CustomLoader(mApplicationContext);

        // Use a linear layout manager
        bi.recyclerView.setLayoutManager(new LinearLayoutManager(mApplicationContext));
        // set the item animator
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());

        // Initialize the ItemAdapter
        mAdapter = new OnRouteDeliveryListAdapter(mApplicationContext, mDeliveryList, mSelectionList, bi.statLayout,
                bi.totalDeliveriesTV, bi.totalAmountTV, bi.emptyStateLayout);

        // Touch handling is done by a RecyclerView item touch listener rather than by the adapter,
        // and it reports the adapter position of the touched row.
        bi.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mApplicationContext, bi.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // in multi-select mode a tap toggles the item's selection
                if (isMultiSelect) {
                    // Outside multi-select mode a tap does nothing.
                    multiSelect(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (!isMultiSelect) {
                    // Starting a new selection with a fresh list keeps no stale picks; the adapter
                    // sees this list only after the refreshAdapter call inside multiSelect.
                    mSelectionList = new ArrayList<>();
                    isMultiSelect = true;

                    // Guards against opening a second action mode if one is already showing.
                    if (mActionMode == null) {
                        mActionMode = mApplicationContext.startActionMode(mActionModeCallBack);
                    }
                }

                // The long-pressed row is toggled too, so the first long press selects it and a
                // later long press during the mode deselects it.
                multiSelect(position);
            }
        }));

        bi.addTransactionButton.setOnClickListener(this);
        // The search-refresh flag is cleared when the view is set up, and again in onDestroyView.
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);
        loadOnRouteDeliveries();
    }

    /**
     * Shows the shimmer, then fetches the list. An empty result shows the empty state. A non-empty
     * result fills mDeliveryList and the totals. A non-200 reply leaves the views as they were and
     * only hides the shimmer.
     */
    public void loadOnRouteDeliveries() {
        showShimmerLayout();
        Call<TodayDeliveriesResponse> call = RetrofitClient.getInstance()
                .getApi().getTodayOnRouteDeliveries(mHeader, mCompanyId);
        call.enqueue(new Callback<TodayDeliveriesResponse>() {
            @Override
            public void onResponse(@NonNull Call<TodayDeliveriesResponse> call, @NonNull Response<TodayDeliveriesResponse> response) {
                // The view may have been destroyed while the request was in flight; touching bi
                // then would throw.
                if (bi == null) {
                    return;
                }
                // Only a 200 reply with a body is used; any other code falls through to hiding the
                // shimmer with no message.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    if (response.body().getOn_the_way_deliveries_for_today().size() == 0) { // no on-route deliveries today
                        bi.recyclerView.setVisibility(View.INVISIBLE);
                        bi.statLayout.setVisibility(View.GONE);
                        bi.emptyStateLayout.setVisibility(View.VISIBLE);
                    } else {
                        bi.recyclerView.setVisibility(View.VISIBLE);
                        bi.emptyStateLayout.setVisibility(View.INVISIBLE);
                        bi.statLayout.setVisibility(View.VISIBLE);
                        // The totals come from summary fields of the response, not from counting
                        // or summing the list.
                        bi.totalDeliveriesTV.setText(String.valueOf(response.body().getNumber_of_on_the_way_deliveries()));
                        bi.totalAmountTV.setText(response.body().getValue_of_on_the_way_deliveries());
                        mDeliveryList.clear();
                        mDeliveryList.addAll(response.body().getOn_the_way_deliveries_for_today());
                        // Setting the adapter again makes the RecyclerView rebind every row from
                        // the refilled list.
                        bi.recyclerView.setAdapter(mAdapter);
                    }
                }
                hideShimmerLayout();
            }

            @Override
            public void onFailure(@NonNull Call<TodayDeliveriesResponse> call, @NonNull Throwable t) {
                if (bi == null) {
                    return;
                }
                hideShimmerLayout();
                // Uses LENGTH_LONG, so the retry button times out, unlike the status-update
                // failures which stay until acted on; Retry reruns the whole load.
                Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_LONG)
                        .setAction(mApplicationContext.getString(R.string.text_retry), v -> loadOnRouteDeliveries()
                        ).show();
            }
        });
    }

    /**
     * Drives the multi-select action mode. The menu is inflated once when the mode is created, and
     * ending the mode resets all selection state.
     */
    private final ActionMode.Callback mActionModeCallBack = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            //get the menu, inflate it
            mApplicationContext.getMenuInflater().inflate(R.menu.menu_delivery_multi_select, menu);
            mContextMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_action_packaged: {
                    markAsPackaged();
                    return true;
                }
                case R.id.menu_action_on_route: {
                    markAsOnRoute();
                    return true;
                }
                case R.id.menu_action_delivered: {
                    markAsDelivered();
                    return true;
                }
                case R.id.menu_action_returned: {
                    markAsReturned();
                    return true;
                }
                case R.id.menu_action_cancelled: {
                    markAsCancelled();
                    return true;
                }
            }
            // Unknown item ids are reported as not handled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, whether through finish() here or closed by the user.
            // Selection is reset so the next long press starts clean.
            mActionMode = null;
            isMultiSelect = false;
            mSelectionList = new ArrayList<>();
            refreshAdapter();
        }
    };

    /**
     * Toggles the delivery at position in mSelectionList and updates the title. For example, with
     * two rows selected, a tap on one gives "1 selected". Tapping that last one gives "0 selected"
     * and finishes the mode, which clears everything in onDestroyActionMode.
     */
    public void multiSelect(int position) {
        if (mActionMode != null) {
            // contains and remove rely on Delivery's equality, so the same row object found again
            // toggles off.
            if (mSelectionList.contains(mDeliveryList.get(position)))
                mSelectionList.remove(mDeliveryList.get(position));
            else
                mSelectionList.add(mDeliveryList.get(position));

            if (mSelectionList.size() > 0)
                mActionMode.setTitle(mSelectionList.size() + " selected");
            else {
                // finish() triggers onDestroyActionMode, which resets isMultiSelect and the
                // selection list.
                mActionMode.setTitle("0 selected");
                mActionMode.finish();
            }
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // Both references are reassigned because mSelectionList is replaced with new lists
        // elsewhere; notifyDataSetChanged alone would leave the adapter drawing an old list.
        mAdapter.mSelectionList = mSelectionList;
        mAdapter.mDeliveryList = mDeliveryList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the selected ids to the packaged endpoint. The other four mark-as methods repeat this
     * flow and differ only in the API call and the retry target.
     */
    private void markAsPackaged() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        // Cleared first so ids from an earlier request are not sent again.
        mDeliveryIdList.clear();
        for (Delivery del : mSelectionList) {
            // Ids are built from the selection at the moment of the call, in selection order.
            mDeliveryIdList.add(Integer.valueOf(del.getDelivery_db_id()));
        }
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi()
                .markAsPackaged(mHeader, mCompanyId, mDeliveryIdList);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                // On a 200 reply the server's message is shown, the mode is closed (which resets
                // the selection) and the list is reloaded. Other codes only hide the loader,
                // leaving the mode and selection open.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(),
                            Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    // Reloading is needed because a delivery whose status changed may no longer
                    // belong to the on-route list.
                    loadOnRouteDeliveries();
                }
                // Runs for both success and non-200 replies, but not when the view is gone, since
                // that case returned early.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                if (bi == null) {
                    return;
                }
                // The loader is hidden first so the indefinite snackbar is not hidden behind it.
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(mApplicationContext.getString(R.string.text_retry),
                                v -> markAsPackaged())
                        .show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged, using the on-route endpoint; after success these deliveries
     * reload into this same list.
     */
    private void markAsOnRoute() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for (Delivery del : mSelectionList) {
            mDeliveryIdList.add(Integer.valueOf(del.getDelivery_db_id()));
        }
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi()
                .markAsOnRoute(mHeader, mCompanyId, mDeliveryIdList);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(),
                            Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadOnRouteDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(mApplicationContext.getString(R.string.text_retry),
                                v -> markAsOnRoute())
                        .show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged, using the delivered endpoint.
     */
    private void markAsDelivered() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for (Delivery del : mSelectionList) {
            mDeliveryIdList.add(Integer.valueOf(del.getDelivery_db_id()));
        }
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi()
                .markAsDelivered(mHeader, mCompanyId, mDeliveryIdList);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(),
                            Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadOnRouteDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(mApplicationContext.getString(R.string.text_retry),
                                v -> markAsDelivered())
                        .show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged, using the returned endpoint.
     */
    private void markAsReturned() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for (Delivery del : mSelectionList) {
            mDeliveryIdList.add(Integer.valueOf(del.getDelivery_db_id()));
        }
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi()
                .markAsReturned(mHeader, mCompanyId, mDeliveryIdList);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(),
                            Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadOnRouteDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(mApplicationContext.getString(R.string.text_retry),
                                v -> markAsReturned())
                        .show();
            }
        });
    }

    /**
     * Same flow as markAsPackaged, using the cancelled endpoint.
     */
    private void markAsCancelled() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for (Delivery del : mSelectionList) {
            mDeliveryIdList.add(Integer.valueOf(del.getDelivery_db_id()));
        }
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi()
                .markAsCancelled(mHeader, mCompanyId, mDeliveryIdList);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) {
                    return;
                }
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(),
                            Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    loadOnRouteDeliveries();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                if (bi == null) {
                    return;
                }
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(mApplicationContext.getString(R.string.text_retry),
                                v -> markAsCancelled())
                        .show();
            }
        });
    }

    private void showShimmerLayout() {
        // Called at the start of every load; it is paired with hideShimmerLayout in both
        // callbacks.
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
        // The search-refresh flag is cleared again when the view is torn down.
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);
        // Nulling the binding is the signal that makes pending network callbacks return early.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared to drop the reference to the activity once the fragment is detached.
        mApplicationContext = null;
    }

    @Override
    public void onClick(View view) {
        // Only addTransactionButton is registered with this listener, so the default branch is
        // reached by nothing shown.
        switch (view.getId()) {
            case R.id.addTransactionButton:
                startActivity(new Intent(mApplicationContext, NewTransactionActivity.class));
                break;

            default:
                break;
        }
    }
}

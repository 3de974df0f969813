/*
 * Shows the company's deliveries that the server reports as ready to go today, and lets the user
 * change the status of several at once. init reads the company id and token from
 * SharedPrefManager, builds the authorization header and wires the RecyclerView.
 * loadPackagedDeliveries then fills mDeliveryList, which the adapter holds by reference. A long
 * press opens an ActionMode in which taps toggle rows in mSelectionList through multiSelect, and a
 * menu action sends the selected ids to one of five status endpoints. A successful update finishes
 * the ActionMode, which clears the selection, and reloads the list; each network callback first
 * checks the binding so responses arriving after onDestroyView touch no views.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.PackagedDeliveryListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.FragmentPackagedDeliveryBinding;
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

public class PackagedDeliveryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "PackagedDeliveryFragmen";

    /**
     * Host activity, used as the Context for preferences, the loader dialog, the layout manager
     * and the action mode; it is null between onDetach and the next onAttach.
     */
    private TodayDeliveryActivity mApplicationContext;
    /**
     * View binding, set in onCreateView and nulled in onDestroyView, so a null value tells the
     * asynchronous callbacks that the layout is gone.
     */
    private FragmentPackagedDeliveryBinding bi;
    /**
     * These three fields are static, so they are shared by every instance of this fragment and
     * overwritten whenever any instance runs init; each API call reads them at the moment it is
     * issued.
     */
    private static HashMap<String,String> mHeader;
    private static String mToken;
    private static int mCompanyId;

    // Multiple selection based variables
    private boolean isMultiSelect = false;
    /**
     * Non-null only while the selection ActionMode is shown; multiSelect does nothing while it is
     * null.
     */
    private ActionMode mActionMode;
    private Menu mContextMenu;

    /**
     * The adapter reads the delivery and selection lists through its own public fields, which
     * refreshAdapter reassigns before asking it to redraw.
     */
    private PackagedDeliveryListAdapter mAdapter;
    /**
     * Cleared and refilled in place on each non-empty load, so the adapter's reference stays the
     * same object; positions reported by the click listener index into this list.
     */
    private List<Delivery> mDeliveryList;
    /**
     * Deliveries the user has picked; it is replaced by a new list when selection mode starts or
     * ends, so the adapter sees the current one only after refreshAdapter.
     */
    private List<Delivery> mSelectionList;
    /**
     * Scratch list of database ids, rebuilt by each status method right before its request.
     */
    private List<Integer> mDeliveryIdList;
    /**
     * Blocking loader dialog shown while a status update request is in flight.
     */
    private CustomLoader mCustomLoader;

    public PackagedDeliveryFragment() {}

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a TodayDeliveryActivity; attaching this fragment to any other activity
        // throws ClassCastException here. The field holds that activity and is cleared again in
        // onDetach.
        mApplicationContext = (TodayDeliveryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bi = FragmentPackagedDeliveryBinding.inflate(inflater, container, false);
        return bi.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init(){
        // Company id and token come from stored preferences; the header map built next is passed
        // to every request this fragment makes.
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        mHeader = new HashMap<>();
        // The header value is the literal " Bearer " followed by the stored token, under the key
        // read from string resources.
        mHeader.put(getString(R.string.key_authorization), (" Bearer "+ mToken));
        mDeliveryList = new ArrayList<>();
        mSelectionList = new ArrayList<>();
        mDeliveryIdList = new ArrayList<>();

        mCustomLoader = new CustomLoader(mApplicationContext);

        // Fixed size lets the RecyclerView skip resizing itself when adapter contents change;
        // SlideInUpAnimator animates rows as they are added.
        bi.recyclerView.setHasFixedSize(true);
        bi.recyclerView.setLayoutManager(new LinearLayoutManager(mApplicationContext));
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());

        // Besides the two lists, the adapter receives the stat and empty-state views; it is not
        // attached to the RecyclerView until a load returns a non-empty list.
        mAdapter = new PackagedDeliveryListAdapter(mApplicationContext, mDeliveryList, mSelectionList, bi.statLayout, bi.totalDeliveriesTV, bi.totalAmountTV, bi.emptyStateLayout);

        // Row clicks are detected from touch events on the RecyclerView, and position is the
        // adapter position of the row under the touch.
        bi.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mApplicationContext, bi.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A plain tap matters only in selection mode, where it toggles that row; outside
                // it the tap is ignored.
                if(isMultiSelect)
                    multiSelect(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The first long press starts selection mode with a fresh selection list and opens
                // the ActionMode on the host activity; later long presses toggle rows like a tap.
                if(!isMultiSelect){
                    mSelectionList = new ArrayList<>();
                    isMultiSelect = true;

                    if(mActionMode == null)
                        mActionMode = mApplicationContext.startActionMode(mActionModeCallBack);
                }
                // This runs after startActionMode has returned, so mActionMode is already set and
                // multiSelect will not skip the toggle.
                multiSelect(position);
            }
        }));

        // Handled by onClick at the end of this class.
        bi.addTransactionButton.setOnClickListener(this);

        // State of result activity
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);

        // GET today packaged delivery list
        loadPackagedDeliveries();
    }

    @Override
    public void onStart() {
        // init already issued a load at view creation, so the first display fires two requests;
        // this call also refreshes the list each time the fragment becomes visible again.
        super.onStart();
        // GET today packaged delivery list
        loadPackagedDeliveries();
    }

    /**
     * Shows the shimmer placeholder, fetches today's ready-to-go deliveries with the shared header
     * and company id, and updates the views from Retrofit's callback on the main thread.
     */
    public void loadPackagedDeliveries(){
        showShimmerLayout();
        RetrofitClient.getInstance()
                .getApi()
                .getTodayPackagedDeliveries(mHeader, mCompanyId)
                .enqueue(new Callback<TodayDeliveriesResponse>() {
                    @Override
                    public void onResponse(Call<TodayDeliveriesResponse> call, Response<TodayDeliveriesResponse> response) {
                        // The binding is null once onDestroyView has run; the response is dropped
                        // so no view of a destroyed layout is touched.
                        if (bi == null) {
                            return;
                        }
                        // An error code or a null body leaves the list and views as they were and
                        // only hides the shimmer.
                        if(response.code() == 200 && response.isSuccessful()){
                            if(response.body() != null){
                                // An empty result shows the empty-state layout and hides both the
                                // stats and the recycler.
                                if(response.body().getReady_to_go_deliveries_for_today().size() == 0){
                                    bi.recyclerView.setVisibility(View.INVISIBLE);
                                    bi.statLayout.setVisibility(View.GONE);
                                    bi.emptyStateLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bi.recyclerView.setVisibility(View.VISIBLE);
                                    bi.emptyStateLayout.setVisibility(View.INVISIBLE);
                                    bi.statLayout.setVisibility(View.VISIBLE);
                                    // The totals come from the server's own count and value
                                    // fields, not from the list size; the value is shown as the
                                    // string the server sent.
                                    bi.totalDeliveriesTV.setText(String.valueOf(response.body().getNumber_of_ready_to_go_deliveries()));
                                    bi.totalAmountTV.setText(response.body().getValue_of_ready_to_go_deliveries());
                                    // clear and addAll keep the same list object the adapter
                                    // holds; setAdapter then rebinds every row from it.
                                    mDeliveryList.clear();
                                    mDeliveryList.addAll(response.body().getReady_to_go_deliveries_for_today());
                                    bi.recyclerView.setAdapter(mAdapter);
                                }
                            }
                        }
                        hideShimmerLayout();
                    }

                    @Override
                    public void onFailure(Call<TodayDeliveriesResponse> call, Throwable t) {
                        if (bi == null) {
                            return;
                        }
                        // On failure the shimmer is hidden and a long snackbar offers Retry, which
                        // reruns this whole load.
                        hideShimmerLayout();
                        // Show snackbar
                        Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_LONG)
                                .setAction(mApplicationContext.getString(R.string.text_retry), view -> loadPackagedDeliveries())
                                .show();
                    }
                });
    }

    // Multiple selection methods
    public void multiSelect(int position){
        // Toggles the delivery at the tapped position, matching through List.contains and remove,
        // so by Delivery.equals. Example: with two selected, tapping one of them gives "1
        // selected"; tapping the remaining one empties the list, sets "0 selected" and finishes
        // the mode, whose onDestroyActionMode resets the selection state.
        if(mActionMode != null){
            if(mSelectionList.contains(mDeliveryList.get(position))){
                mSelectionList.remove(mDeliveryList.get(position));
            }else {
                mSelectionList.add(mDeliveryList.get(position));
            }

            if(mSelectionList.size() > 0) {
                mActionMode.setTitle(mSelectionList.size() + " selected");
            }else{
                mActionMode.setTitle("0 selected");
                mActionMode.finish();
            }
            // Pushes the current selection to the adapter so rows redraw their selected look.
            refreshAdapter();
        }
    }

    /**
     * Callback for the selection ActionMode; the framework calls onCreateActionMode when the mode
     * starts and onDestroyActionMode whenever it ends, whether through finish() in this class or
     * the user closing it.
     */
    private ActionMode.Callback mActionModeCallBack = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflates the five status actions into the mode's menu; returning true lets the mode
            // start.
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
            // Each action sends the whole current selection to its matching endpoint; returning
            // true marks the click handled, and any other id falls through to false.
            switch (item.getItemId()){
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
            // Clearing mActionMode makes later taps ignored until a new long press, and the new
            // empty selection list is handed to the adapter so all highlights disappear.
            mActionMode = null;
            isMultiSelect = false;
            mSelectionList = new ArrayList<>();
            refreshAdapter();
        }
    };

    private void refreshAdapter() {
        // Both fields are assigned because mSelectionList may now be a different list object from
        // the one given to the adapter's constructor; notifyDataSetChanged then rebinds every
        // visible row.
        mAdapter.mSelectionList = mSelectionList;
        mAdapter.mDeliveryList = mDeliveryList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the blocking loader, rebuilds mDeliveryIdList from the selected deliveries' database
     * ids, and posts them with the company id to the packaged endpoint; the four status methods
     * below repeat these steps against their own endpoints.
     */
    private void markAsPackaged() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        // Cleared first because the same list object is reused by every status method.
        mDeliveryIdList.clear();
        for(Delivery delivery : mSelectionList)
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance()
                .getApi()
                .markAsPackaged(mHeader, mCompanyId, mDeliveryIdList)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (bi == null) {
                            return;
                        }
                        // On success the server's message is shown, the ActionMode is finished,
                        // which empties the selection through onDestroyActionMode, and the list is
                        // reloaded from the server.
                        if(response.code() == 200 && response.isSuccessful()){
                                if(response.body() != null){
                                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                    if (mActionMode != null) {
                                        mActionMode.finish();
                                    }
                                    loadPackagedDeliveries();
                                }
                        }
                        // Reached for any response that passed the binding check, so the loader
                        // closes for success and error codes alike.
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        if (bi == null) {
                            return;
                        }
                        // A network failure hides the loader and shows an indefinite snackbar;
                        // Retry calls this method again, which rebuilds the ids from whatever
                        // mSelectionList holds when it is tapped.
                        mCustomLoader.hideDialog();
                        // Show snackbar
                        Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(mApplicationContext.getString(R.string.text_retry), view -> markAsPackaged())
                                .show();
                    }
                });
    }

    /**
     * Same steps as markAsPackaged, sending the selection's ids to the on-route endpoint and
     * reloading the list on success.
     */
    private void markAsOnRoute() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for(Delivery delivery : mSelectionList)
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance()
                .getApi()
                .markAsOnRoute(mHeader, mCompanyId, mDeliveryIdList)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (bi == null) {
                            return;
                        }
                        if(response.code() == 200 && response.isSuccessful()){
                            if(response.body() != null){
                                Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                if (mActionMode != null) {
                                    mActionMode.finish();
                                }
                                loadPackagedDeliveries();
                            }
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        if (bi == null) {
                            return;
                        }
                        mCustomLoader.hideDialog();
                        // Show snackbar
                        Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(mApplicationContext.getString(R.string.text_retry), view -> markAsOnRoute())
                                .show();
                    }
                });
    }

    /**
     * Same steps as markAsPackaged, sending the selection's ids to the delivered endpoint and
     * reloading the list on success.
     */
    private void markAsDelivered() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for(Delivery delivery : mSelectionList)
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance()
                .getApi()
                .markAsDelivered(mHeader, mCompanyId, mDeliveryIdList)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (bi == null) {
                            return;
                        }
                        if(response.code() == 200 && response.isSuccessful()){
                            if(response.body() != null){
                                Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                if (mActionMode != null) {
                                    mActionMode.finish();
                                }
                                loadPackagedDeliveries();
                            }
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        if (bi == null) {
                            return;
                        }
                        mCustomLoader.hideDialog();
                        // Show snackbar
                        Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(mApplicationContext.getString(R.string.text_retry), view -> markAsDelivered())
                                .show();
                    }
                });
    }

    /**
     * Same steps as markAsPackaged, sending the selection's ids to the returned endpoint and
     * reloading the list on success.
     */
    private void markAsReturned() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for(Delivery delivery : mSelectionList)
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance()
                .getApi()
                .markAsReturned(mHeader, mCompanyId, mDeliveryIdList)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (bi == null) {
                            return;
                        }
                        if(response.code() == 200 && response.isSuccessful()){
                            if(response.body() != null){
                                Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                if (mActionMode != null) {
                                    mActionMode.finish();
                                }
                                loadPackagedDeliveries();
                            }
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        if (bi == null) {
                            return;
                        }
                        mCustomLoader.hideDialog();
                        // Show snackbar
                        Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(mApplicationContext.getString(R.string.text_retry), view -> markAsReturned())
                                .show();
                    }
                });
    }

    /**
     * Same steps as markAsPackaged, sending the selection's ids to the cancelled endpoint and
     * reloading the list on success.
     */
    private void markAsCancelled() {
        mCustomLoader.showDialog(mApplicationContext.getString(R.string.title_updating_status));
        mDeliveryIdList.clear();
        for(Delivery delivery : mSelectionList)
            mDeliveryIdList.add(delivery.getDelivery_db_id());
        RetrofitClient.getInstance()
                .getApi()
                .markAsCancelled(mHeader, mCompanyId, mDeliveryIdList)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (bi == null) {
                            return;
                        }
                        if(response.code() == 200 && response.isSuccessful()){
                            if(response.body() != null){
                                Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                if (mActionMode != null) {
                                    mActionMode.finish();
                                }
                                loadPackagedDeliveries();
                            }
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        if (bi == null) {
                            return;
                        }
                        mCustomLoader.hideDialog();
                        // Show snackbar
                        Snackbar.make(bi.parentLayout, mApplicationContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(mApplicationContext.getString(R.string.text_retry), view -> markAsCancelled())
                                .show();
                    }
                });
    }

    /**
     * Starts the placeholder animation and makes it visible while a list load is pending.
     */
    private void showShimmerLayout(){
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stops and removes the placeholder; both load callbacks call it once the binding check has
     * passed.
     */
    private void hideShimmerLayout(){
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the same search-refresh flag that init clears, then nulls the binding, which
        // pending callbacks check before touching any view.
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // By now onDestroyView has already nulled the binding, so a late callback returns before
        // it could use this null reference.
        mApplicationContext = null;
    }

    @Override
    public void onClick(View v) {
        // The add-transaction button is the only view registered with this listener; it opens
        // NewTransactionActivity from the host activity.
        if(v.getId() == R.id.addTransactionButton) {
            startActivity(new Intent(mApplicationContext, NewTransactionActivity.class));
        }
    }
}

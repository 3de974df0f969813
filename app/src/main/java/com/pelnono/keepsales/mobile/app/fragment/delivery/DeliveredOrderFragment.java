/*
 * Fetches today's delivered deliveries for the signed-in user's company and shows them in a list
 * with a count and total value, or an empty state when there are none. onViewCreated calls init,
 * which reads the company id and token from SharedPrefManager, builds the authorization header,
 * prepares the RecyclerView and then starts the request. The asynchronous callback fills the list,
 * stats or empty state and hides the loading shimmer. The binding is cleared in onDestroyView and
 * the activity reference in onDetach so that late callbacks can return early. The host must be a
 * TodayDeliveryActivity, because onAttach casts the context to it.
 */
package com.pelnono.keepsales.mobile.app.fragment.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.DeliveryListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.FragmentDeliveredOrdersBinding;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.response.TodayDeliveriesResponse;
import com.pelnono.keepsales.mobile.app.ui.delivery.TodayDeliveryActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveredOrderFragment extends Fragment implements View.OnClickListener {

    private FragmentDeliveredOrdersBinding bi;

    private DeliveryListAdapter mAdapter; //delivery adapter
    private List<Delivery> mDeliveryList; //delivery list

    /**
     * Static, so this header, token and company id are shared by every instance of this fragment,
     * and each call to init overwrites them.
     */
    private static HashMap<String, String> mHeader;

    private TodayDeliveryActivity mApplicationContext;

    private static String mToken;
    private static int mCompanyId;

    private static final String TAG = "DeliveredOrderFragment";

    public DeliveredOrderFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mApplicationContext = (TodayDeliveryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        bi = FragmentDeliveredOrdersBinding.inflate(inflater, container, false);
        return bi.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * method to initialize all variables
     */
    private void init() {
        //get company id
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext)
                .getUserCompanyId();

        //get user token and append the header key
        mToken = SharedPrefManager.getInstance(mApplicationContext)
                .getUserToken();
        mHeader = new HashMap<>();
        // The value is the token prefixed with " Bearer ", leading space included.
        mHeader.put(getString(R.string.key_authorization),
                " Bearer " + mToken);

        //set delivery adapter and recycler view
        mDeliveryList = new ArrayList<>();
        bi.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mApplicationContext);
        bi.recyclerView.setLayoutManager(layoutManager);
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());

        bi.addTransactionButton.setOnClickListener(this);

        //refresh the state of the search
        SharedPrefManager.getInstance(mApplicationContext)
                .setIsSearchRefreshed(false);

        // Runs last so the header and company id are already set when the request is built.
        loadDeliveredDeliveries();
    }

    /**
     * Method used to fetch list of delivered deliveries made from the server
     */
    public void loadDeliveredDeliveries() {

        //show shimmer
        showShimmerLayout();

        // Reads the static header and company id, so init must have run first; the retry action
        // reuses whatever values they hold at that time.
        Call<TodayDeliveriesResponse> call = RetrofitClient.getInstance().getApi()
                .getTodayDeliveredDeliveries(mHeader, mCompanyId);
        call.enqueue(new Callback<TodayDeliveriesResponse>() {
            @Override
            public void onResponse(Call<TodayDeliveriesResponse> call,
                                   Response<TodayDeliveriesResponse> response) {

                //view already destroyed
                if (bi == null) {
                    // Returning here also skips hideShimmerLayout, which would dereference the
                    // null binding.
                    return;
                }

                //Load fetched delivery list if the request was successful
                if (response.code() == 200) {
                    // Only a 200 response with a body updates the screen; any other code, such as
                    // 204 or 500, leaves the list as it was and just hides the shimmer below.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            // An empty list hides the stats and shows the empty state; INVISIBLE
                            // keeps the list's layout space, while GONE removes the stats from
                            // layout.
                            if (response.body().getDelivered_deliveries_for_today().size() == 0) {
                                bi.recyclerView.setVisibility(View.INVISIBLE);
                                bi.statLayout.setVisibility(View.GONE);
                                bi.emptyStateLayout.setVisibility(View.VISIBLE);
                            } else {
                                bi.recyclerView.setVisibility(View.VISIBLE);
                                bi.emptyStateLayout.setVisibility(View.INVISIBLE);
                                bi.statLayout.setVisibility(View.VISIBLE);

                                //set earnings stat
                                bi.totalDeliveriesTV.setText(String.valueOf(response.body().
                                        getNumber_of_delivered_deliveries()));
                                bi.totalAmountTV.setText(response.body().
                                        getValue_of_delivered_deliveries());

                                //load delivery list
                                mDeliveryList.clear();
                                mDeliveryList.addAll(response.body().getDelivered_deliveries_for_today());
                                // The same list object is cleared and refilled, but a new adapter
                                // is built and set on each successful load instead of notifying
                                // the old one.
                                mAdapter = new DeliveryListAdapter(mApplicationContext, mDeliveryList);
                                bi.recyclerView.setAdapter(mAdapter);
                            }
                        }
                    }
                }

                // Reached for every response while the view exists, whatever its code, so the
                // shimmer never stays on after a reply.
                hideShimmerLayout();

            }

            @Override
            public void onFailure(Call<TodayDeliveriesResponse> call, Throwable t) {
                //view already destroyed
                if (bi == null || mApplicationContext == null) {
                    return;
                }
                hideShimmerLayout();
                // Retry calls loadDeliveredDeliveries again, which shows the shimmer and enqueues
                // a fresh call.
                Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_LONG).
                        setAction(mApplicationContext.getString(R.string.text_retry), v -> {
                            //Retry loading the list of delivered deliveries
                            loadDeliveredDeliveries();
                        }).show();
            }
        });

    }

    /**
     * Method used to show the shimmer effect
     */
    private void showShimmerLayout() {
        // Dereferences the binding, so it may only be called while the view exists.
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Method used to hide the shimmer effect
     */
    private void hideShimmerLayout() {
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The search flag is reset here as well as in init, so it is false both when the view is
        // built and when it is torn down.
        super.onDestroyView();
        //initialise the search state to false
        SharedPrefManager.getInstance(mApplicationContext)
                .setIsSearchRefreshed(false);
        // Clearing it lets pending callbacks see that the view is gone.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With this null, onFailure returns before building the Snackbar.
        mApplicationContext = null;
    }

    @Override
    public void onClick(View v) {

        // Only addTransactionButton registers this listener; it opens NewTransactionActivity.
        switch (v.getId()) {

            case R.id.addTransactionButton:
                startActivity(new Intent(mApplicationContext, NewTransactionActivity.class));
                break;
        }
    }

}

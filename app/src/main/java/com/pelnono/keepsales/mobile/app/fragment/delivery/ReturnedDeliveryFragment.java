/*
 * Shows the current day's returned deliveries for the user's company inside a
 * TodayDeliveryActivity host. Once the view exists, init builds an authorization header from the
 * stored token and company id, prepares the list and calls loadReturnedDeliveries. That method
 * shows a shimmer placeholder, fetches asynchronously through RetrofitClient, then switches
 * between an empty-state layout and a list with totals. The binding is cleared in onDestroyView
 * and the host in onDetach, so callbacks check the binding before touching views. The
 * add-transaction button opens NewTransactionActivity.
 */
package com.pelnono.keepsales.mobile.app.fragment.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.DeliveryListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.FragmentReturnedDeliveryBinding;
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

public class ReturnedDeliveryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "ReturnedDeliveryFragmen";
    /**
     * These three fields are static, so every instance of this fragment shares them, and each init
     * call overwrites them; the header map is rebuilt from scratch there.
     */
    private static int mCompanyId;
    private static String mToken;
    private static HashMap<String, String> mHeader;

    private DeliveryListAdapter mAdapter;
    /**
     * Host activity cast in onAttach; attaching this fragment to any other activity type makes the
     * cast throw ClassCastException.
     */
    private TodayDeliveryActivity mApplicationContext;
    /**
     * Backing list for the adapter; each non-empty load clears and refills it instead of replacing
     * it.
     */
    private List<Delivery> mDeliveryList;

    /**
     * View binding, non-null only between onCreateView and onDestroyView; network callbacks test
     * it because they can arrive after the view is gone.
     */
    private FragmentReturnedDeliveryBinding bi;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mApplicationContext = (TodayDeliveryActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bi = FragmentReturnedDeliveryBinding.inflate(inflater, container, false);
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
        // The token is prefixed with " Bearer " including the leading space, so a token "abc"
        // yields the header value " Bearer abc".
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mDeliveryList = new ArrayList<>();

        bi.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mApplicationContext);
        bi.recyclerView.setLayoutManager(layoutManager);
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());

        bi.addTransactionButton.setOnClickListener(this);
        // Resets the search-refreshed flag whenever the view is set up; onDestroyView resets it
        // again on teardown.
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);

        loadReturnedDeliveries();
    }

    public void loadReturnedDeliveries() {
        // The shimmer covers the loading period; both callbacks hide it again unless the view has
        // already been destroyed.
        showShimmerLayout();

        RetrofitClient
                .getInstance()
                .getApi()
                .getTodayReturnedDeliveries(mHeader, mCompanyId)
                .enqueue(new Callback<TodayDeliveriesResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TodayDeliveriesResponse> call, @NonNull Response<TodayDeliveriesResponse> response) {
                        // A response landing after onDestroyView finds no binding and is dropped
                        // without touching the shimmer.
                        if (bi == null) {
                            return;
                        }
                        // Only a 200 with a non-null body changes the list; any other status, or a
                        // null body, just hides the shimmer and leaves the previous list and
                        // visibilities as they were.
                        if (response.code() == 200 && response.isSuccessful()) {
                            if (response.body() != null) {
                                // With zero returned deliveries the list is made INVISIBLE, the
                                // totals block GONE, and the empty-state layout shown.
                                if (response.body().getReturned_deliveries_for_today().size() == 0) {
                                    bi.recyclerView.setVisibility(View.INVISIBLE);
                                    bi.statLayout.setVisibility(View.GONE);
                                    bi.emptyStateLayout.setVisibility(View.VISIBLE);

                                } else {
                                    bi.recyclerView.setVisibility(View.VISIBLE);
                                    bi.emptyStateLayout.setVisibility(View.INVISIBLE);
                                    bi.statLayout.setVisibility(View.VISIBLE);

                                    // The delivery count is converted with String.valueOf before
                                    // display.
                                    bi.totalDeliveriesTV.setText(String.valueOf(response.body().getNumber_of_returned_deliveries()));
                                    bi.totalAmountTV.setText(response.body().getValue_of_returned_deliveries());

                                    mDeliveryList.clear();
                                    mDeliveryList.addAll(response.body().getReturned_deliveries_for_today());

                                    // A new adapter over the refreshed list is created and
                                    // attached on every non-empty load.
                                    mAdapter = new DeliveryListAdapter(mApplicationContext, mDeliveryList);
                                    bi.recyclerView.setAdapter(mAdapter);


                                }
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
                        // On network failure a long Snackbar offers a retry that calls
                        // loadReturnedDeliveries again, restarting both the shimmer and the
                        // request.
                        Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_LONG)
                                .setAction(mApplicationContext.getString(R.string.text_retry), v -> loadReturnedDeliveries())
                                .show();
                    }
                });
    }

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
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);

        // Drops the reference to the view binding once the view is destroyed.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer references its host after detaching.
        mApplicationContext = null;
    }

    @Override
    public void onClick(View view) {
        // Only the add-transaction button is registered with this listener; any other id does
        // nothing.
        if (view.getId() == R.id.addTransactionButton) {
            startActivity(new Intent(mApplicationContext, NewTransactionActivity.class));
        }
    }
}

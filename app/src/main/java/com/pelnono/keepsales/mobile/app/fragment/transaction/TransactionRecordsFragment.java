/*
 * Shows today's sales records for the hosting TodaySalesActivity as a paged list, and lets the
 * user search them by transaction id or start a new transaction. Once the view exists, init reads
 * the company id and token from SharedPrefManager into static fields and builds the authorization
 * header. It then binds a TodaySalesListAdapter to the paged list from TransactionViewModel and
 * asks the API for page 1 to choose between the list and an empty-state layout.
 * searchTransactionById swaps in a TransactionSearchListAdapter holding the server's results, and
 * refreshList rebuilds the paged adapter. The binding and the activity reference are nulled at
 * their lifecycle ends, so the network callbacks test them before touching views.
 */
package com.pelnono.keepsales.mobile.app.fragment.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.TodaySalesListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.TransactionSearchListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.FragmentTransactionRecordsBinding;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.TransactionRecordResponse;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.TransactionViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener so both add-transaction buttons share the single onClick handler.
 */
public class TransactionRecordsFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "TransactionRecordsFragment";

    /**
     * Set by the cast in onAttach, so any host other than TodaySalesActivity throws
     * ClassCastException there; null after onDetach.
     */
    private TodaySalesActivity mApplicationContext;
    /**
     * Replaced on every setup or refresh; onActivityResult forwards to whichever instance is
     * current.
     */
    private TodaySalesListAdapter mAdapter;
    private TransactionViewModel mTransactionViewModel;
    /**
     * Stays null until a search returns at least one result.
     */
    private TransactionSearchListAdapter mSearchListAdapter;
    /**
     * One backing list reused by every search: cleared, then refilled with the newest results.
     */
    private ArrayList<Transaction> mTransactionList;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentTransactionRecordsBinding bi;

    /**
     * Static, so these values are shared by every instance of this fragment and overwritten each
     * time init runs.
     */
    private static int mCompanyId;
    private static String mToken;
    private static HashMap<String, String> mHeader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mApplicationContext = (TodaySalesActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        bi = FragmentTransactionRecordsBinding.inflate(inflater, container, false);
        return bi.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs both the binding and getViewLifecycleOwner, which exist only from this point.
        init();
    }

    private void init() {
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        mHeader = new HashMap<>();
        // The header value is " Bearer " followed by the stored token, under the key read from
        // string resources.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mTransactionList = new ArrayList<>();

        // set recycler view default behaviour
        bi.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mApplicationContext);
        bi.recyclerView.setLayoutManager(layoutManager);
        //set item animator to SlideInUpAnimator
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());

        bi.newTransactionButton.setOnClickListener(this);
        bi.addTransactionButton.setOnClickListener(this);

        // in the event that user enters the search mode, mark search has not being refreshed
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);

        // The paged list is wired first; the empty-state check can then hide the recycler view
        // when page 1 comes back empty.
        setupPaginatedTransactionData();
        checkTransactionsEmptyState();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.addTransactionButton:
            case R.id.newTransactionButton:
                // Starts the new-transaction screen and finishes the host, so the host activity is
                // closed rather than left underneath it.
                startActivity(new Intent(mApplicationContext, NewTransactionActivity.class));
                mApplicationContext.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both adapters receive the result; the search adapter is skipped while no search has
        // produced results.
        mAdapter.onActivityResult(requestCode, resultCode, data);
        // the search adapter only exists once a search has returned results
        if (mSearchListAdapter != null) {
            mSearchListAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showShimmerLayout() {
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideShimmerLayout() {
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * ViewModelProvider(this) returns the same TransactionViewModel for the life of this fragment,
     * and the observer is tied to the fragment view's lifecycle.
     */
    public void setupPaginatedTransactionData() {
        // The shimmer container is handed to initData below; this method never hides the shimmer
        // itself.
        showShimmerLayout();

        // Get the ViewModel.
        TransactionViewModel transactionViewModel =
                new ViewModelProvider(this).get(TransactionViewModel.class);

        transactionViewModel.initData(mApplicationContext, bi.shimmerViewContainer);

        // initialize the adapter and observe paged list
        mAdapter = new TodaySalesListAdapter(mApplicationContext);
        // The observer is bound to the view lifecycle, so it is dropped automatically when the
        // view is destroyed.
        transactionViewModel.transactionPagedList.observe(getViewLifecycleOwner(), pagedList -> mAdapter.submitList(pagedList));

        // set the recycler view
        bi.recyclerView.setVisibility(View.VISIBLE);
        bi.recyclerView.setAdapter(mAdapter);
    }

    private void checkTransactionsEmptyState() {
        // call api to check if there is any transactions made today
        Call<TransactionRecordResponse> call = RetrofitClient.getInstance().getApi()
                .getTodaySalesRecords(mHeader, mCompanyId, 1);

        call.enqueue(new Callback<TransactionRecordResponse>() {
            @Override
            public void onResponse(Call<TransactionRecordResponse> call, Response<TransactionRecordResponse> response) {
                // The reply can arrive after the view or the activity has gone, so it is ignored
                // then.
                if (bi == null || mApplicationContext == null) {
                    return;
                }
                // Only a 200 with a non-null body changes visibility; an empty all_transactions
                // list shows the empty state.
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getAll_transactions().size() == 0) {
                                // display empty state layout for users with no transactions made today
                                bi.emptyStateLayout.setVisibility(View.VISIBLE);
                                // hide empty recycler view
                                bi.recyclerView.setVisibility(View.GONE);
                            } else {
                                bi.emptyStateLayout.setVisibility(View.GONE);
                                bi.recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (response.code() == 403) {
                    // A dialog cannot be shown reliably on a finishing activity, so the 403 dialog
                    // is skipped in that case.
                    if (!mApplicationContext.isFinishing()) {
                        ForbiddenAccessDialog dialog = new ForbiddenAccessDialog(mApplicationContext);
                        dialog.showDialog();
                    }
                }
            }

            // On a network failure the current list and empty-state visibility stay as they were.
            @Override
            public void onFailure(Call<TransactionRecordResponse> call, Throwable t) {}
        });
    }

    public void refreshList() {
        showShimmerLayout();

        // set search refresh preference to true when the list in Records section is refreshed
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(true);
        // Removing the animator stops the adapter swap from animating every row in.
        bi.recyclerView.setItemAnimator(null);

        // Get the ViewModel.
        TransactionViewModel transactionViewModel =
                new ViewModelProvider(this).get(TransactionViewModel.class);

        // The observer lambda reads the mAdapter field, so a leftover observer would also push its
        // lists into the new adapter.
        if (transactionViewModel.transactionPagedList != null) {
            transactionViewModel.transactionPagedList.removeObservers(getViewLifecycleOwner());
        }
        transactionViewModel.initData(mApplicationContext, bi.shimmerViewContainer);

        // initialize the adapter and observe paged list
        mAdapter = new TodaySalesListAdapter(mApplicationContext);
        transactionViewModel.transactionPagedList.observe(getViewLifecycleOwner(), pagedList -> mAdapter.submitList(pagedList));

        // set the recycler view
        bi.noSearchResultTV.setVisibility(View.GONE);
        bi.recyclerView.setVisibility(View.VISIBLE);
        bi.recyclerView.setAdapter(mAdapter);

        // The shimmer is hidden at once, without waiting for the first page to load.
        hideShimmerLayout();
    }

    public void searchTransactionById(String transactionSearchId) {
        showShimmerLayout();

        // perform search from server
        Call<TransactionRecordResponse> call = RetrofitClient.getInstance().getApi()
                .searchTodaySalesRecords(mHeader, mCompanyId, transactionSearchId);
        call.enqueue(new Callback<TransactionRecordResponse>() {
            @Override
            public void onResponse(Call<TransactionRecordResponse> call, Response<TransactionRecordResponse> response) {
                if (bi == null || mApplicationContext == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    // With zero results, the message is shown and the list is hidden; the list
                    // contents are left unchanged.
                    if (response.body().getTransaction_made_today_search_results().size() == 0) { //when there are no search results
                        bi.noSearchResultTV.setVisibility(View.VISIBLE);
                        bi.recyclerView.setVisibility(View.GONE);
                    } else {
                        bi.noSearchResultTV.setVisibility(View.GONE);
                        bi.recyclerView.setVisibility(View.VISIBLE);
                        // Clearing first makes the new results replace the previous search rather
                        // than append to it.
                        mTransactionList.clear();
                        mTransactionList.addAll(response.body().getTransaction_made_today_search_results());
                        // A fresh adapter is made per search and kept in the field so
                        // onActivityResult can reach it.
                        mSearchListAdapter = new TransactionSearchListAdapter(mApplicationContext, mTransactionList);
                        bi.recyclerView.setAdapter(mSearchListAdapter);
                    }
                } else if (response.code() == 403) {
                    if (!mApplicationContext.isFinishing()) {
                        ForbiddenAccessDialog dialog = new ForbiddenAccessDialog(mApplicationContext);
                        dialog.showDialog();
                    }
                }
                // Reached on every path past the guard, so the shimmer never stays on after a
                // reply.
                hideShimmerLayout();
            }

            @Override
            public void onFailure(Call<TransactionRecordResponse> call, Throwable t) {
                // Only the binding is needed here, since the snackbar is anchored to parentLayout.
                if (bi == null) {
                    return;
                }
                hideShimmerLayout();
                Snackbar.make(bi.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mark search as not fresh before user exits the search list
        SharedPrefManager.getInstance(mApplicationContext).setIsSearchRefreshed(false);
        // A null binding tells pending callbacks that the view is gone.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The response callbacks check this null to skip work once the fragment is detached.
        mApplicationContext = null;
    }
}

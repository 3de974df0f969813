/*
 * Shows the company's activity trail as a paged, animated list. initViews reads the offline flag,
 * company id and token from SharedPrefManager and builds the authorization header from them. A
 * separate request for page 1 decides whether the empty-state layout or the list is visible. The
 * list data comes from TrailViewModel's paged list, which is submitted to a TrailListAdapter. A
 * shimmer placeholder shows while loading, a 403 response opens ForbiddenAccessDialog, and a
 * network failure shows a snackbar that lets the user retry.
 */
package com.pelnono.keepsales.mobile.app.ui.intelligence;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.TrailListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityAuditTrailBinding;
import com.pelnono.keepsales.mobile.app.response.TrailResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.TrailViewModel;

import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuditTrailActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "AuditTrailActivity";

    public static int PAGE_SIZE = 40;
    /**
     * The empty-state check asks the API for page 1, so page numbers start at 1.
     */
    private static final int FIRST_PAGE = 1;
    private static boolean isRefresh = false;

    private boolean isOffline;
    private int mCompanyId;
    private String mToken;
    private HashMap<String, String> mHeader;
    private TrailViewModel mViewModel;
    private TrailListAdapter mAdapter;
    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;

    private ActivityAuditTrailBinding bi;

    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = ActivityAuditTrailBinding.inflate(getLayoutInflater());
        View view = bi.getRoot();
        setContentView(view);

        initViews();
    }

    private void initViews() {
        isOffline = SharedPrefManager.getInstance(AuditTrailActivity.this).isOffline();
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(AuditTrailActivity.this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(AuditTrailActivity.this).getUserToken();
        // The header is built once from the token stored at creation time, so a token that changes
        // later is not used by this screen.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mToolbar = findViewById(R.id.mToolbar);
        mToolbar.setTitle("");
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.menu_audit_trail));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener((v) -> finish());

        bi.mainFAB.setOnClickListener(this);
        bi.mAllProductButton.setOnClickListener(this);
        bi.bottomNavigation.setOnNavigationItemSelectedListener(this);
        bi.bottomNavigation.getMenu().getItem(0).setCheckable(false);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it can skip some layout passes.
        bi.mRecyclerView.setHasFixedSize(true);
        bi.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bi.mRecyclerView.setItemAnimator(new SlideInUpAnimator());

        // Both flags are cleared before setUpViewModel runs; refreshList later sets the search
        // flag back to true.
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
        SharedPrefManager.getInstance(this).setIsFilterAction(false);

        // The empty-state check and the paged list load run on their own; emptiness is judged only
        // from page 1.
        checkTrailEmptyState();
        setUpViewModel();
    }

    private void checkTrailEmptyState(){
        RetrofitClient.getInstance()
                .getApi()
                .getPaginatedTrailList(mHeader, mCompanyId, FIRST_PAGE)
                .enqueue(new Callback<TrailResponse>() {
                    @Override
                    public void onResponse(Call<TrailResponse> call, Response<TrailResponse> response) {
                        // The response can arrive after onDestroy has nulled the binding;
                        // returning early avoids a NullPointerException.
                        if (bi == null) return;
                        // Only status 200 with a body changes visibility; any status other than
                        // 200 and 403 leaves the views as they are.
                        if(response.code() == 200 && response.isSuccessful() && response.body() != null){
                            int currentSize = response.body().getActivity_trails().size();

                            // INVISIBLE rather than GONE keeps the hidden view's space in the
                            // layout.
                            if(currentSize == 0){
                                bi.mEmptyStateLayout.setVisibility(View.VISIBLE);
                                bi.mRecyclerView.setVisibility(View.INVISIBLE);
                            } else {
                                bi.mEmptyStateLayout.setVisibility(View.INVISIBLE);
                                bi.mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else if (response.code() == 403) {
                            ForbiddenAccessDialog dialog = new ForbiddenAccessDialog(AuditTrailActivity.this);
                            dialog.showDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<TrailResponse> call, Throwable t) {
                        if (bi == null) return;
                        // The snackbar stays until dismissed; retry runs the same page-1 check
                        // again with the same header.
                        Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry), (v)->checkTrailEmptyState())
                                .show();
                    }
                });
    }

    private void setUpViewModel(){
        showShimmerLayout();
        // ViewModelProvider scoped to this activity returns the same TrailViewModel instance
        // across configuration changes.
        mViewModel = new ViewModelProvider(AuditTrailActivity.this).get(TrailViewModel.class);
        // The shimmer container is handed to the view model; this method itself never hides it.
        mViewModel.initData(AuditTrailActivity.this, bi.shimmerViewContainer);
        mAdapter = new TrailListAdapter(AuditTrailActivity.this);
        // Each new PagedList is diffed into the adapter, and observation stops when the activity
        // is destroyed.
        mViewModel.mTrailPagedList.observe(this, pagedList-> mAdapter.submitList(pagedList));
        bi.mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Public so that code outside this class can reload the list. The provider returns the same
     * TrailViewModel as setUpViewModel, so initData runs again on that instance, and a further
     * observer is added on mTrailPagedList.
     */
    public void refreshList() {
        showShimmerLayout();
        // Set to true before initData, the reverse of the false set in initViews.
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);
        TrailViewModel viewModel = new ViewModelProvider(AuditTrailActivity.this).get(TrailViewModel.class);
        viewModel.initData(AuditTrailActivity.this, bi.shimmerViewContainer);
        mAdapter = new TrailListAdapter(this);
        viewModel.mTrailPagedList.observe(AuditTrailActivity.this, pagedList ->{
            mAdapter.submitList(pagedList);
        });
        bi.mRecyclerView.setAdapter(mAdapter);
        // The shimmer is hidden right after wiring, without waiting for the first page to arrive.
        hideShimmerLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // The floating button and the all-products button both open the product list without
        // finishing this screen.
        switch (v.getId()){
            case R.id.mainFAB:
            case R.id.mAllProductButton:
                startActivity(new Intent(AuditTrailActivity.this, ProductListActivity.class));
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                // Offline mode opens the offline sales screen and keeps this one on the back
                // stack; every other matched case finishes this screen.
                if (isOffline){
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                    break;
                }
                startActivity(new Intent(this, TodaySalesActivity.class));
                finish();
                break;

        }

        return true;
    }

    /**
     * Animation is started before the view is shown, so the placeholder is already moving when it
     * appears.
     */
    private void showShimmerLayout() {
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideShimmerLayout() {
        // GONE removes the placeholder from the layout so the list can take its space.
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also makes the callback checks on bi return early for responses that arrive after
        // destruction.
        bi = null;
    }
}

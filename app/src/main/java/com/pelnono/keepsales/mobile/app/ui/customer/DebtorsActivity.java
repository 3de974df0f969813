/*
 * Shows a company's debtors as a paged, animated list with summary totals above it, and links out
 * to the app's other sales screens. onCreate inflates the view binding and hands off to initViews,
 * which reads the offline flag, company id and token from SharedPrefManager, builds the auth
 * header and then calls setUpViewModel. That method starts the shimmer placeholder, fetches the
 * first debtors page once to fill the totals and choose between the list and the empty state, and
 * wires DebtorViewModel's paged LiveData into a DebtorListAdapter. A connectivity receiver is
 * registered in onStart and removed in onStop.
 */
package com.pelnono.keepsales.mobile.app.ui.customer;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.DebtorListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityDebtorsBinding;
import com.pelnono.keepsales.mobile.app.response.DebtorListResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.DebtorViewModel;

import org.jetbrains.annotations.NotNull;

import java.net.HttpURLConnection;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebtorsActivity extends AppCompatActivity implements
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "StockAlertActivity";
    private ActivityDebtorsBinding binding;
    private DebtorListAdapter mAdapter;
    private DebtorViewModel mViewModel;
    /**
     * Read once in initViews; it only decides which today-sales screen the bottom navigation
     * opens.
     */
    private boolean isOffline;
    private CustomLoader mCustomLoader;
    /**
     * Authorization header map built in initViews and passed unchanged to the debtors request.
     */
    private HashMap<String, String> mHeader;
    private String mToken;
    private int mCompanyId;
    /**
     * Static, so it is shared by every instance of this activity; when true, getDebtStats shows a
     * refreshing dialog instead of hiding the loader.
     */
    private static boolean isRefresh;
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    public static int PAGE_SIZE = 40;
    /**
     * Page number sent by getDebtStats, which only needs the totals that come with the first page.
     */
    private static final int FIRST_PAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews runs, because every view access there goes
        // through it.
        binding = ActivityDebtorsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }


    private void initViews() {

        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        // The header value is the string " Bearer " followed by the stored token.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        binding.toolbarLayout.mToolbar.setTitle("");
        binding.toolbarLayout.mToolbarTitle.setText(getString(R.string.title_debtors_list));
        setSupportActionBar(binding.toolbarLayout.mToolbar);
        binding.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar back arrow clears the navigation state before finishing, the same as
        // onBackPressed.
        binding.toolbarLayout.mToolbar.setNavigationOnClickListener(view -> {
            SharedPrefManager.getInstance(this).setNavigationState(false);
            finish();
        });

        binding.mainFAB.setOnClickListener(this);
        binding.noDebtorButton.setOnClickListener(this);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new SlideInUpAnimator());

        mCustomLoader = new CustomLoader(this);
        // Both flags are cleared each time the screen is built, so it starts without search or
        // filter state.
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
        SharedPrefManager.getInstance(this).setIsFilterAction(false);

        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        binding.bottomNavigation.getMenu().getItem(0).setCheckable(false);

        setUpViewModel();
    }

    private void setUpViewModel() {
        // The totals request runs alongside the paged load; neither waits for the other.
        showShimmerLayout();
        getDebtStats();

        // A provider scoped to this activity returns the same DebtorViewModel instance across
        // configuration changes.
        mViewModel = new ViewModelProvider(this).get(DebtorViewModel.class);
        mViewModel.initData(this, binding.shimmerViewContainer);

        mAdapter = new DebtorListAdapter(this);
        // Each emitted PagedList replaces the adapter's contents, and the observer lives only as
        // long as this activity's lifecycle.
        mViewModel.mDebtorPagedList.observe(this, pagedList -> mAdapter.submitList(pagedList));

        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Rebuilds the list from the same view model instance and marks the search as refreshed. The
     * shimmer is shown and then hidden within this one call, so it does not wait for data.
     */
    public void refreshList() {

        showShimmerLayout();
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);

        DebtorViewModel model = new ViewModelProvider(this).get(DebtorViewModel.class);
        model.initData(this, binding.shimmerViewContainer);

        mAdapter = new DebtorListAdapter(this);
        model.mDebtorPagedList.observe(this, pagedList -> mAdapter.submitList(pagedList));

        binding.recyclerView.setAdapter(mAdapter);
        hideShimmerLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }


    /**
     * Requests page FIRST_PAGE only to read the summary totals and whether any debtors exist; the
     * list itself comes from the view model.
     */
    public void getDebtStats() {

        if(isRefresh) mCustomLoader.showDialog(getString(R.string.msg_refreshing));
        else mCustomLoader.hideDialog();

        RetrofitClient.getInstance().getApi()
                .getPaginatedDebtorsList(mHeader, mCompanyId, FIRST_PAGE)
                .enqueue(new Callback<DebtorListResponse>() {
                    @Override
                    public void onResponse(@NotNull Call<DebtorListResponse> call, @NotNull Response<DebtorListResponse> response) {

                        // Views change only on a 200 response; other non-403 codes leave the
                        // screen as it was.
                        if(response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful()) {

                            if(response.body() != null) {

                                // An empty debtor list, for example size 0 on a new company, shows
                                // the empty-state layout with its button and hides the
                                // RecyclerView; any other size does the reverse.
                                if(response.body().getList_of_debtors().size() == 0){
                                    binding.emptyStateLayout.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                }else{
                                    binding.emptyStateLayout.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                }

                                binding.totalPaymentOwedTV.setText(response.body().getTotal_payments_being_owed());
                                // The count is wrapped in String.valueOf because setText with an
                                // int would be treated as a string resource id.
                                binding.totalDebtorsTV.setText(String.valueOf(response.body().getTotal_number_of_debtors()));
                                binding.totalPaymentReceivedTV.setText(response.body().getTotal_payments_received());
                                binding.totalPaymentLeftTV.setText(response.body().getTotal_payments_left());
                            }

                        } else if(response.code() == HttpURLConnection.HTTP_FORBIDDEN){
                            // A 403 response opens the forbidden-access dialog instead of updating
                            // the totals.
                            new ForbiddenAccessDialog(DebtorsActivity.this).showDialog();
                        }
                        // The loader is hidden on every response path, whatever the status code.
                        mCustomLoader.hideDialog();
                    }
                    @Override
                    public void onFailure(@NotNull Call<DebtorListResponse> call, @NotNull Throwable t) {
                        mCustomLoader.hideDialog();
                        // The snackbar stays until acted on; Retry repeats the whole request, and
                        // another failure shows a new snackbar.
                        Snackbar.make(binding.parentLayout,
                                "Error: " + t.getMessage(),
                                Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.text_retry, view -> getDebtStats())
                                .show();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onStart, so the receiver is active
        // only while the screen is visible.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.mainFAB:
                // The product list opens on top of this screen without finishing it, so Back
                // returns here.
                startActivity(new Intent(DebtorsActivity.this, ProductListActivity.class));
                break;

            case R.id.noDebtorButton:
                // The empty-state button replaces this screen with a new transaction.
                startActivity(new Intent(DebtorsActivity.this, NewTransactionActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_home:
                startActivity(new Intent(DebtorsActivity.this, HomeActivity.class));
                finish();
                break;

            case R.id.menu_new_transaction:
                startActivity(new Intent(DebtorsActivity.this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:
                // In offline mode the offline sales screen opens on top and this activity stays;
                // online, this activity is finished.
                if(isOffline){
                    startActivity(new Intent(DebtorsActivity.this, TodaySalesOfflineActivity.class));
                }else{
                    startActivity(new Intent(DebtorsActivity.this, TodaySalesActivity.class));
                    finish();
                }
                break;

            case R.id.menu_all_product:
                startActivity(new Intent(DebtorsActivity.this, ProductListActivity.class));
                finish();
                break;
        }
        // Returning true marks the tapped item as selected in the bottom navigation.
        return true;
    }
    private void showShimmerLayout(){
        binding.shimmerViewContainer.startShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
    }
    private void hideShimmerLayout(){
        binding.shimmerViewContainer.stopShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Clears the navigation state before leaving, as the toolbar back arrow does.
        SharedPrefManager.getInstance(this).setNavigationState(false);
        finish();
        super.onBackPressed();
    }
}

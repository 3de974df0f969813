/*
 * Shows the company's stock alerts in a paged RecyclerView and, separately, decides whether an
 * empty-state layout should replace the list. initViews reads the offline flag, company id and
 * token from shared preferences and builds the authorization header. It then wires the toolbar,
 * buttons, bottom navigation, list and pull-to-refresh, and finally calls checkProductsEmptyState
 * and setUpViewModel. checkProductsEmptyState asks Retrofit for the first page of alerts only to
 * switch between the empty layout and the list. The rows themselves come from AlertViewModel's
 * paged list, which is fed to StockAlertAdapter.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.StockAlertAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityStockAlertBinding;
import com.pelnono.keepsales.mobile.app.response.AlertResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.AlertViewModel;

import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*Activity that displays the list of products that have reached their low stock level.*/
public class StockAlertActivity extends AppCompatActivity implements
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "StockAlertActivity";
    public static int PAGE_SIZE = 40;
    /**
     * The only page the empty-state check requests.
     */
    private static final int FIRST_PAGE = 1;

    private ActivityStockAlertBinding binding;

    private boolean isOffline; //whether the app is running in offline mode

    /**
     * Built once in initViews from the stored token, in the same " Bearer " format as the product
     * detail screen.
     */
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;

    /**
     * These toolbar views are looked up with findViewById rather than through the binding.
     */
    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;

    private AlertViewModel mViewModel;
    private StockAlertAdapter mAdapter;

    /**
     * Registered in onStart and unregistered in onStop.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();//instantiate broadcast receiver for network changes


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStockAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
    }

    private void initViews(){

        isOffline = SharedPrefManager.getInstance(this).isOffline(); //check if app is "offline" or online

        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mToolbar = findViewById(R.id.mToolbar);
        mToolbar.setTitle("");
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.menu_stock_alert));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar back arrow simply finishes the activity.
        mToolbar.setNavigationOnClickListener(view -> finish());


        //set up views
        binding.mMainFAB.setOnClickListener(this);
        binding.mAllProductButton.setOnClickListener(this);

        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // Makes the first bottom item uncheckable so it is not shown as selected here.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);

        // setHasFixedSize tells RecyclerView that changes to the items do not change its own size.
        // SlideInUpAnimator animates rows as they are inserted.
        binding.mRecyclerView.setHasFixedSize(true);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mRecyclerView.setItemAnimator(new SlideInUpAnimator());

        /*set up swipe refresh layout*/
        binding.mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.niceDark,
                R.color.dark_yellow, R.color.colorAccent);
        // mViewModel is assigned later in setUpViewModel, but this listener only runs when the
        // user pulls, and by then it is set. The spinner is hidden right after refresh is
        // requested.
        binding.mRefreshLayout.setOnRefreshListener(() -> {
            mViewModel.refresh();
            binding.mRefreshLayout.setRefreshing(false);
        });


        // Runs before setUpViewModel, and the two requests load independently. The empty-state
        // check is made only here, when the activity is created.
        checkProductsEmptyState();
        setUpViewModel();
    }

    private void setUpViewModel(){
        // ViewModelProvider scoped to this activity gives back the same AlertViewModel across
        // configuration changes. initData receives the activity and the refresh layout.
        mViewModel = new ViewModelProvider(this).get(AlertViewModel.class);
        mViewModel.initData(this, binding.mRefreshLayout);
        mAdapter = new StockAlertAdapter(this);
        // Each paged list the LiveData emits is submitted to the adapter. The observer follows
        // this activity's lifecycle.
        mViewModel.alertPagedList.observe(this, alerts -> mAdapter.submitList(alerts));
        binding.mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    private void checkProductsEmptyState() {
        RetrofitClient.getInstance()
                .getApi()
                .getAllStockAlertsPaginated(mHeader, mCompanyId, FIRST_PAGE)
                .enqueue(new Callback<AlertResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AlertResponse> call, @NonNull Response<AlertResponse> response) {
                        // Only a 200 with a body changes visibility: zero alerts on the first page
                        // shows the empty layout and hides the list, and otherwise the reverse.
                        // Other codes or a failure leave the visibility the layout set.
                        if (response.code() == 200){
                            if (response.isSuccessful() && response.body() != null){
                                if (response.body().getAll_stock_alerts().size() == 0){
                                    binding.mEmptyStateLayout.setVisibility(View.VISIBLE);
                                    binding.mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    binding.mEmptyStateLayout.setVisibility(View.GONE);
                                    binding.mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AlertResponse> call, @NonNull Throwable t) {
                        // Failures are only logged; the user sees nothing.
                        Log.d(TAG, "Error: " + t.getMessage());
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The all-product button replaces this screen with the product list. The FAB opens the
            // same list but keeps this activity on the back stack.
            case R.id.mAllProductButton:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;

            case R.id.mMainFAB:
                startActivity(new Intent(this, ProductListActivity.class));
                break;


            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;

            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:
                //Run the appropriate activity depending on whether the app is offline or online
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }

                break;


            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;


        }

        // Every item, including unmatched ids, is reported as handled.
        return true;
    }


}

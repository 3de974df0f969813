/*
 * Shows a company's customers in a two-tab pager, a list tab and an add-customer tab, under a
 * toolbar whose title carries the customer count, with a bottom navigation bar and a toolbar
 * search. initView builds the shared authorization header from the stored token and company id and
 * sets up the pager. onStart then has the list fragment either search for a customer name passed
 * in the intent extras or load the count. Search text from the MaterialSearchView reaches the list
 * fragment through a Handler-posted runnable, and an empty query reloads the full list. A
 * connectivity broadcast receiver is registered in onStart and unregistered in onStop.
 */
package com.pelnono.keepsales.mobile.app.ui.customer;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.ViewPagerAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityCustomerBinding;
import com.pelnono.keepsales.mobile.app.fragment.customer.AddNewCustomerFragment;
import com.pelnono.keepsales.mobile.app.fragment.customer.MyCustomersFragment;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.AddNewProductActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.text.MessageFormat;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the fragment's buttonClick callback lets MyCustomersFragment move the pager to the
 * add tab through buttonClicked.
 */
public class CustomerActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        MyCustomersFragment.buttonClick{
    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * activity is started.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    private static final String TAG = "CustomerActivity";
    private Fragment mViewPagerFragment;
    private ActivityCustomerBinding bi;
    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;
    /**
     * These three fields are static, so all instances of this activity share one header, token and
     * company id. Each initView overwrites them from SharedPrefManager, and the values from the
     * most recently created instance stay in place.
     */
    private static HashMap<String, String> mHeader;
    private static String mToken;
    private static int mCompanyId;
    private MyCustomersFragment mCustomersFragment;
    private AddNewCustomerFragment mAddNewCustomerFragment;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Set in onStart from the is-from extra, and false when that extra is absent. When it is true,
     * navigateHome only finishes this activity instead of first reopening HomeActivity.
     */
    private boolean isFrom;
    private boolean isOffline;
    /**
     * List fragment found by the most recent page scan in the search listeners.
     * input_finish_checker searches through it, so a scan must have set it before that runnable
     * runs.
     */
    private MyCustomersFragment mFragment;
    private String mSearchText;
    /**
     * Wait in milliseconds between a non-empty query and the run of input_finish_checker.
     */
    long delay = 200;
    /**
     * Wall-clock time of the most recent non-empty query, which input_finish_checker compares
     * against the current time.
     */
    long last_text_edit = 0;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper, where
     * the fragment's views can be touched.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = ActivityCustomerBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());
        initView();
    }

    private void initView() {
        // Read once at setup; the today-sales navigation item uses it to choose between the
        // offline and online screens.
        isOffline =  SharedPrefManager.getInstance(this).isOffline();
        mToolbar = findViewById(R.id.mToolbar);
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.title_customers));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(view -> navigateHome());

        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader = new HashMap<>();
        // The value is " Bearer " followed by the token, leading space included. The list
        // fragment's requests receive this same map.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        bi.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Item 0 is made non-checkable, so tapping it cannot leave it drawn as checked.
        bi.bottomNavigation.getMenu().getItem(0).setCheckable(false);
        setUpViewPager();


    }

    /**
     * Both branches end by finishing this activity. Without the is-from flag, it first starts
     * HomeActivity so that closing this screen lands on the dashboard.
     */
    private void navigateHome() {
        if (!isFrom){
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Register the receiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        // Extras are read again on every start, so coming back to this screen repeats the name
        // search or the count load.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String customerName = bundle.getString(getString(R.string.key_customer_name));
            isFrom = bundle.getBoolean(getString(R.string.key_is_from), false);
            // The pager attaches its fragments at its first layout; a post to it runs after that.
            bi.viewPager.post(() -> mCustomersFragment.searchCustomerByName(customerName, mHeader, mToolbarTitle,true));
        }else{
            // With no extras, only the customer count is loaded into the toolbar title; the list
            // itself is left to the fragment.
            bi.viewPager.post(() -> mCustomersFragment.getTotalCustomers(mToolbarTitle, mHeader, mCompanyId));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    /**
     * Page order matters: index 0 is the customer list and index 1 is the add form, and
     * buttonClicked depends on that order.
     */
    private void setUpViewPager(){
        mCustomersFragment = new MyCustomersFragment();
        mAddNewCustomerFragment = new AddNewCustomerFragment();
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(mCustomersFragment, getString(R.string.title_my_customers));
        mViewPagerAdapter.addFragment(mAddNewCustomerFragment, getString(R.string.title_add_new));
        bi.viewPager.setAdapter(mViewPagerAdapter);
        // The tabs take their labels from the titles passed to addFragment.
        bi.tabLayout.setupWithViewPager(bi.viewPager);
    }

    /**
     * The singular label "Customer" is used only when getTotal_number_of_customer() returns 1;
     * otherwise "Customers" is used. The number in the text comes from
     * getTotal_number_of_customers(), so a count of 5 reads "5 Customers". Non-200 replies leave
     * the title unchanged, and a network failure shows its message in a Snackbar.
     */
    public void getTotalCustomers() {
        RetrofitClient.getInstance().getApi().getTotalCustomers(mHeader, mCompanyId)
                .enqueue(new Callback<CustomerListResponse>() {
                    @Override
                    public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                        if (response.code() == 200 && response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getTotal_number_of_customer() == 1){
                                    mToolbarTitle.setText(MessageFormat.format("{0} Customer",
                                            response.body().getTotal_number_of_customers()));
                                }else{
                                    mToolbarTitle.setText(MessageFormat.format("{0} Customers",
                                            response.body().getTotal_number_of_customers()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                        Snackbar.make(bi.mParentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG)
                                .show();
                    }

                });
    }

    /**
     * Asks the adapter for the page at each position. Only a MyCustomersFragment that is already
     * attached is reloaded, and the toolbar count is fetched again along with it.
     * mViewPagerFragment is left pointing at the last page checked.
     */
    public void refreshCustomersList() {
        PagerAdapter pagerAdapter = bi.viewPager.getAdapter();
        for (int i = 0; i< pagerAdapter.getCount(); i++){
            mViewPagerFragment = (Fragment) bi.viewPager.getAdapter().instantiateItem(bi.viewPager, i);
            if (mViewPagerFragment != null && mViewPagerFragment.isAdded()){
                if (mViewPagerFragment instanceof MyCustomersFragment){
                    MyCustomersFragment fragment = (MyCustomersFragment) mViewPagerFragment;
                    if (fragment != null){
                        fragment.refreshList();
                        fragment.getTotalCustomers(mToolbarTitle, mHeader, mCompanyId);
                    }
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Every branch starts its target screen. All branches also finish this one except offline
        // today-sales, which keeps this activity on the back stack.
        switch (menuItem.getItemId()){
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                if (isOffline){
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                }else{
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }

                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;
        }
        // Returning true tells the bottom bar to show the tapped item as selected.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer, menu);
        // Binding the search view to the menu's search item makes it open from that toolbar
        // action.
        MenuItem item = menu.findItem(R.id.menu_search);
        bi.searchView.setMenuItem(item);
        bi.searchView.setHint(getString(R.string.text_search));
        bi.searchView.setBackIcon(getResources().getDrawable(R.drawable.ic_back_green));
        bi.searchView.setEllipsize(true);
        bi.searchView.setSubmitOnClick(true);
        // While search is closed and the last scanned page is an attached list fragment, the
        // search-refreshed flag is cleared. mViewPagerFragment stays null until some page scan has
        // run, so on the first menu creation this branch is skipped.
        boolean searchOpen = bi.searchView.isSearchOpen();
        if (!searchOpen) {
            if (mViewPagerFragment != null && mViewPagerFragment.isAdded()) {
                if (mViewPagerFragment instanceof MyCustomersFragment) {
                    mFragment = (MyCustomersFragment) mViewPagerFragment;
                    if (mFragment != null) {
                        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
                    }
                }
            }
        }

        bi.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                PagerAdapter pagerAdapter = bi.viewPager.getAdapter();
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    mViewPagerFragment = (Fragment) bi.viewPager.getAdapter().instantiateItem(bi.viewPager, i);
                    if (mViewPagerFragment != null && mViewPagerFragment.isAdded()) {
                        if (mViewPagerFragment instanceof MyCustomersFragment) {
                            mFragment = (MyCustomersFragment) mViewPagerFragment;
                            if (mFragment != null) {
                                // An empty submit cancels any pending delayed search, sets the
                                // search-refreshed flag, and reloads the full list and the count.
                                if (TextUtils.isEmpty(query) || query.isEmpty()) {
                                    handler.removeCallbacks(input_finish_checker);
                                    SharedPrefManager.getInstance(CustomerActivity.this).setIsSearchRefreshed(true);
                                    mFragment.refreshList();
                                    mFragment.getTotalCustomers(mToolbarTitle, mHeader, mCompanyId);
                                } else {
                                    // A non-empty submit stores the text and the time, then
                                    // schedules input_finish_checker to run delay milliseconds
                                    // later.
                                    mSearchText = query;
                                    last_text_edit = System.currentTimeMillis();
                                    handler.postDelayed(input_finish_checker, delay);
                                }
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                PagerAdapter pagerAdapter = bi.viewPager.getAdapter();
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    mViewPagerFragment = (Fragment) bi.viewPager.getAdapter().instantiateItem(bi.viewPager, i);
                    if (mViewPagerFragment != null && mViewPagerFragment.isAdded()) {
                        if (mViewPagerFragment instanceof MyCustomersFragment) {
                            mFragment = (MyCustomersFragment) mViewPagerFragment;
                            if (mFragment != null) {
                                if (TextUtils.isEmpty(newText) || newText.isEmpty()) {
                                    handler.removeCallbacks(input_finish_checker);
                                    SharedPrefManager.getInstance(CustomerActivity.this).setIsSearchRefreshed(true);
                                    mFragment.refreshList();
                                    mFragment.getTotalCustomers(mToolbarTitle, mHeader, mCompanyId);

                                } else {
                                    mSearchText = newText;
                                    last_text_edit = System.currentTimeMillis();
                                    handler.postDelayed(input_finish_checker, delay);
                                }
                            }
                        }
                    }
                }
                return true;
            }
        });
        // Returning true makes the inflated menu appear.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                return true;
            case R.id.menu_product:
                startActivity(new Intent(this, AddNewProductActivity.class));
                return true;
        }
        // Returning false leaves any other item to the default handling.
        return false;
    }

    @Override
    public void onBackPressed() {
        navigateHome();
    }

    @Override
    public void buttonClicked(View v) {
        // Index 1 is the add-customer page registered second in setUpViewPager.
        bi.viewPager.setCurrentItem(1);
    }

    /**
     * Searches for mSearchText through mFragment and passes false as the last argument, where
     * onStart passes true. The threshold last_text_edit + delay - 500 equals the last edit minus
     * 300 ms when delay is 200, so the condition already holds whenever the posted runnable runs.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                mFragment.searchCustomerByName(mSearchText, mHeader,
                        mToolbarTitle, false);
            }
        }
    };
}

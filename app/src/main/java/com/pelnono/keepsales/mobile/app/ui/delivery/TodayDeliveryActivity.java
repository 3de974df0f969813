/*
 * Shows today's deliveries in five tabs (pending, packaged, on route, delivered, returned), each a
 * fragment held by a ViewPager. Picking a tab asks that tab's fragment to reload its list. The
 * toolbar, options menu, floating button and bottom navigation open other screens. The offline
 * flag is read once at creation and decides which today-sales screen opens. A connectivity
 * receiver is registered only between onStart and onStop.
 */
package com.pelnono.keepsales.mobile.app.ui.delivery;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.PendingDeliveryListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.ViewPagerAdapter;
import com.pelnono.keepsales.mobile.app.databinding.ActivityTodayDeliveryBinding;
import com.pelnono.keepsales.mobile.app.fragment.delivery.DeliveredOrderFragment;
import com.pelnono.keepsales.mobile.app.fragment.delivery.OnRouteDeliveryFragment;
import com.pelnono.keepsales.mobile.app.fragment.delivery.PackagedDeliveryFragment;
import com.pelnono.keepsales.mobile.app.fragment.delivery.PendingDeliveryFragment;
import com.pelnono.keepsales.mobile.app.fragment.delivery.ReturnedDeliveryFragment;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.List;

/**
 * The activity is its own bottom-navigation listener, wired up in initView.
 */
public class TodayDeliveryActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "TodayDeliveryActivity";

    private PendingDeliveryListAdapter mPendingDeliveryListAdapter;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private ViewPagerAdapter mViewPagerAdapter;
    private Fragment mViewPagerFragment;
    /**
     * Read once in initView, so a later change to the stored offline flag is only seen when the
     * activity is created again.
     */
    private boolean isOffline;

    /**
     * Set in onCreate and nulled in onDestroy, so any use of the binding after onDestroy throws a
     * NullPointerException.
     */
    private ActivityTodayDeliveryBinding bi;

    /**
     * Registered in onStart and unregistered in onStop; the two calls must stay paired because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = ActivityTodayDeliveryBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());

        initView();
    }

    private void initView() {
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        mToolbar = findViewById(R.id.mToolbar);
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.title_todays_deliveries));
        // The built-in title is blanked so that only the custom title view shows text.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // Set after setSupportActionBar, which installs its own navigation handler on the toolbar,
        // so this listener is the one that takes effect and closes the screen.
        mToolbar.setNavigationOnClickListener((v)-> finish());

        bi.mDeliveryHistoryFAB.setOnClickListener((v)-> startActivity(new Intent(TodayDeliveryActivity.this, NewTransactionActivity.class)));
        bi.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // Making the first item uncheckable stops it from showing as the selected entry while this
        // screen is open.
        bi.mBottomNavigation.getMenu().getItem(0).setCheckable(false);

        setUpViewPager();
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
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every matched destination finishes this activity after starting the next one, except
        // today-sales in offline mode.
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
                // In offline mode the offline sales screen opens without finish(), so this screen
                // stays on the back stack beneath it.
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                    break;
                }
                startActivity(new Intent(this, TodaySalesActivity.class));
                finish();
                break;
        }

        // Returning true marks the tapped item as selected, even for ids the switch does not
        // match.
        return true;
    }

    private void setUpViewPager(){
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // The order of these calls fixes tab positions 0 to 4, and onTabSelected relies on those
        // positions.
        mViewPagerAdapter.addFragment(new PendingDeliveryFragment(), getString(R.string.title_pending));
        mViewPagerAdapter.addFragment(new PackagedDeliveryFragment(), getString(R.string.title_packaged));
        mViewPagerAdapter.addFragment(new OnRouteDeliveryFragment(), getString(R.string.title_on_route));
        mViewPagerAdapter.addFragment(new DeliveredOrderFragment(), getString(R.string.title_delivered));
        mViewPagerAdapter.addFragment(new ReturnedDeliveryFragment(), getString(R.string.title_returned));

        // A limit of 5 with only five pages keeps every page alive, so instantiateItem below
        // returns fragments that already exist instead of making new ones.
        bi.mViewPager.setOffscreenPageLimit(5);
        bi.mViewPager.setAdapter(mViewPagerAdapter);
        // Builds one tab per adapter page and keeps tab and page selection in step in both
        // directions.
        bi.mTabLayout.setupWithViewPager(bi.mViewPager);

        // The listener is added after setupWithViewPager has already selected the first tab, so it
        // does not fire for that tab at startup.
        bi.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // For a position that already has a fragment, instantiateItem returns that
                    // fragment, here the pending one at position 0.
                    mViewPagerFragment = (Fragment) bi.mViewPager.getAdapter().instantiateItem(bi.mViewPager, 0);

                    // isAdded ensures the fragment is attached before it is asked to load. The
                    // instanceof check skips the call if the page order above no longer matches
                    // this position.
                    if (mViewPagerFragment != null && mViewPagerFragment.isAdded()) {
                        if(mViewPagerFragment instanceof PendingDeliveryFragment){
                            PendingDeliveryFragment fragment = (PendingDeliveryFragment) mViewPagerFragment;
                            if(fragment != null) {
                                fragment.loadPendingDeliveries();
                            }
                        }
                    }
                }

                if (tab.getPosition() == 1) {
                    // Position 1 is the packaged fragment; the same attach and type checks as for
                    // position 0 apply.
                    mViewPagerFragment = (Fragment) bi.mViewPager.getAdapter().instantiateItem(bi.mViewPager, 1);

                    if (mViewPagerFragment != null && mViewPagerFragment.isAdded()) {
                        if(mViewPagerFragment instanceof PackagedDeliveryFragment){
                            PackagedDeliveryFragment fragment = (PackagedDeliveryFragment) mViewPagerFragment;
                            if(fragment != null) {
                                fragment.loadPackagedDeliveries();
                            }
                        }
                    }
                }

                if (tab.getPosition() == 2) {
                    // Position 2 is the on-route fragment.
                    mViewPagerFragment = (Fragment) bi.mViewPager.getAdapter().instantiateItem(bi.mViewPager, 2);

                    if (mViewPagerFragment != null && mViewPagerFragment.isAdded()) {
                        if(mViewPagerFragment instanceof OnRouteDeliveryFragment){
                            OnRouteDeliveryFragment fragment = (OnRouteDeliveryFragment) mViewPagerFragment;
                            if(fragment != null) {
                                fragment.loadOnRouteDeliveries();
                            }
                        }
                    }
                }

                if (tab.getPosition() == 3) {
                    // Position 3 is the delivered fragment.
                    mViewPagerFragment = (Fragment) bi.mViewPager.getAdapter().instantiateItem(bi.mViewPager, 3);

                    if (mViewPagerFragment != null && mViewPagerFragment.isAdded()) {
                        if(mViewPagerFragment instanceof DeliveredOrderFragment){
                            DeliveredOrderFragment fragment = (DeliveredOrderFragment) mViewPagerFragment;
                            if(fragment != null) {
                                fragment.loadDeliveredDeliveries();
                            }
                        }
                    }
                }

                if (tab.getPosition() == 4) {
                    // Position 4 is the returned fragment, the last of the five pages.
                    mViewPagerFragment = (Fragment) bi.mViewPager.getAdapter().instantiateItem(bi.mViewPager, 4);

                    if (mViewPagerFragment != null && mViewPagerFragment.isAdded()) {
                        if(mViewPagerFragment instanceof ReturnedDeliveryFragment){
                            ReturnedDeliveryFragment fragment = (ReturnedDeliveryFragment) mViewPagerFragment;
                            if(fragment != null) {
                                fragment.loadReturnedDeliveries();
                            }
                        }
                    }
                }
            }

            // Tapping the tab that is already selected triggers no reload; only switching tabs
            // does.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Returns every fragment held by the activity's fragment manager, which includes the pager
     * pages.
     */
    public List<Fragment> getFragmentList() {
        return getSupportFragmentManager().getFragments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delivery, menu);
        // Of the menu's items, filter, reset and search are hidden here. The delivery item,
        // handled in onOptionsItemSelected, stays visible.
        menu.findItem(R.id.menu_filter).setVisible(false);
        menu.findItem(R.id.menu_reset).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens delivery history without finishing this screen. The call then still falls through
        // to super, which handles any other item such as home.
        if (item.getItemId() == R.id.menu_delivery) {
            startActivity(new Intent(TodayDeliveryActivity.this, DeliveryHistoryActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases the view hierarchy it holds once the activity is gone.
        bi = null;
    }
}

/*
 * Shows the company's products as a paged list or a two-column grid, with inventory stats, name
 * and barcode search, and a bottom-sheet filter. initViews reads the company id, token and
 * currency from SharedPrefManager and builds the bearer header that each Retrofit call here sends.
 * It then loads the paged list through ProductViewModel, fetches the overall stats and checks page
 * 1 to decide between the list and the empty state. Search replaces the paged adapters with plain
 * adapters fed from one response, while filtering and layout switching re-initialise the view
 * model and build fresh paged adapters. The IsFilterAction and IsSearchRefreshed flags in
 * SharedPrefManager record which mode is active, and the grid choice is persisted between
 * launches.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CategorySpinnerAdapter;
import com.pelnono.keepsales.mobile.app.adapter.ProductListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.ProductListAdapterVertical;
import com.pelnono.keepsales.mobile.app.adapter.ProductSearchListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.ProductSearchListAdapterVertical;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityProductListBinding;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Product_categories;
import com.pelnono.keepsales.mobile.app.response.CategoryResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.response.ProductStatsResponse;
import com.pelnono.keepsales.mobile.app.response.SubscriptionInfoResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.ProductViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the two add buttons and its own bottom navigation
 * listener, so both dispatch by view id or item id in onClick and onNavigationItemSelected.
 */
public class ProductListActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = ProductListActivity.class.getSimpleName();
    private ActivityProductListBinding binding;

    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives connectivity
     * broadcasts while the screen is started.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    /**
     * Holds the latest non-empty search result. It is cleared and refilled on each such response,
     * and the same instance is handed to the newly built search adapter.
     */
    private List<Product> mProductList;
    /**
     * These static fields are shared by every instance of this activity and are overwritten each
     * time initViews runs.
     */
    private static int mCompanyId;
    private static String mToken;

    /**
     * Built in initViews with the single authorization entry and passed as the header map to every
     * API call in this class.
     */
    private static HashMap<String, String> mHeader;
    private ProductListAdapter mProductListAdapter;
    /**
     * The last filter applied from the bottom sheet. switchRecyclerViewLayout reads them to keep
     * the same filter when the layout is toggled. They stay null until the first apply.
     */
    private String mCategoryId, mStatusValue, mAvailabilityStatusValue, mDiscountStatus, mMinPrice, mMaxPrice;
    private ProductSearchListAdapter mProductSearchListAdapter;

    /**
     * isFrom comes from the launching intent: when true, navigateBack only finishes instead of
     * opening Home. isGridView true means a two-column grid with the Vertical adapters, and false
     * means a linear list with the plain adapters.
     */
    private boolean isFrom, isGridView;

    private RadioGroup mRadioGroup;
    private RadioButton mRadioButton;

    private static boolean isRefresh;

    private CategorySpinnerAdapter mSpinnerAdapter;
    private List<Product_categories> mCategoriesList;

    /**
     * Grid-mode counterparts of mProductListAdapter and mProductSearchListAdapter. Each of the
     * four adapter fields stays null until its layout and mode has been shown once.
     */
    private ProductListAdapterVertical mProductListAdapterVertical;
    private ProductSearchListAdapterVertical mProductSearchListAdapterVertical;

    /**
     * Read once in initViews; it only decides which today-sales screen the bottom navigation
     * opens.
     */
    private boolean isOffline;
    private static String mCurrencySymbol;
    private ForbiddenAccessDialog mForbiddenAccessDialog;
    /**
     * One dialog instance is reused: openFilterDialog replaces its content each time, and
     * onDestroy cancels it and sets it to null.
     */
    private BottomSheetDialog mBottomSheetDialog = null;
    private BottomSheetBehavior mSheetBehavior;

    public ProductListActivity() {
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initViews, because initViews
        // reads its views right away.
        binding = ActivityProductListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        // The offline flag, ids, token, currency and grid preference are all read from
        // SharedPrefManager here, before any network call uses them.
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mToolbar = findViewById(R.id.mToolbar);
        mToolbar.setTitle("");

        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.title_product_list));

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar arrow goes through navigateBack, the same path as the system back button, so
        // both clear state the same way.
        mToolbar.setNavigationOnClickListener(view -> navigateBack());

        mProductList = new ArrayList<>();
        mCategoriesList = new ArrayList<>();

        binding.addButton.setOnClickListener(this);
        binding.addNewProductButton.setOnClickListener(this);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Marks the second bottom navigation item as checked when the screen opens.
        binding.bottomNavigation.getMenu().getItem(1).setChecked(true);

        binding.recyclerView.setHasFixedSize(true);
        // This linear manager is provisional; setupPaginatedProductsData replaces it with a grid
        // manager when isGridView is true.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new SlideInUpAnimator());


        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mCurrencySymbol = SharedPrefManager.getInstance(this).getUserCompanyCurrency();

        mHeader = new HashMap<>();
        // The value is the text " Bearer " followed by the token, so a token abc yields " Bearer
        // abc", with a leading space.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);


        SharedPrefManager.getInstance(this).getProductListToolTipShown();
        mForbiddenAccessDialog = new ForbiddenAccessDialog(this);

        isGridView = SharedPrefManager.getInstance(this).isGridView();

        // Both flags are reset so a freshly opened screen starts in the unfiltered, unsearched
        // mode, whatever an earlier visit left behind.
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
        SharedPrefManager.getInstance(this).setIsFilterAction(false);
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);

        // The stats panel is hidden until a stats or page-1 response makes it visible again. The
        // paged list and the empty-state probe then run as separate requests.
        checkBillingStatus();
        binding.statLayout.setVisibility(View.GONE);
        setupPaginatedProductsData();
        checkProductsEmptyState();
    }

    /**
     * Saves the subscription status to SharedPrefManager. Statuses 1, 2 and 3 are stored as
     * received and any other value is stored as 0; for example, 2 saves 2 and 7 saves 0. A non-200
     * response, an empty body or a failure stores nothing, so the previously saved status remains.
     */
    private void checkBillingStatus() {
        RetrofitClient.getInstance()
                .getApi()
                .getSubscriptionInfo(mHeader, mCompanyId)
                .enqueue(new Callback<SubscriptionInfoResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SubscriptionInfoResponse> call, @NonNull Response<SubscriptionInfoResponse> response) {
                        if (response.code() == 200) {
                            if (response.isSuccessful() && response.body() != null) {
                                int subscriptionStatus = 0;
                                if (response.body().getSubscription_status() == 1 ||
                                        response.body().getSubscription_status() == 2 || response.body().getSubscription_status() == 3) {
                                    subscriptionStatus = response.body().getSubscription_status();
                                }
                                SharedPrefManager.getInstance(ProductListActivity.this).saveSubscriptionStatus(subscriptionStatus);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SubscriptionInfoResponse> call, @NonNull Throwable t) {
                    }
                });
    }

    /**
     * Shows the shimmer, then builds the adapter and layout manager for the current layout and
     * feeds it from ProductViewModel's paged list. It ends by requesting the overall stats.
     * initViews, onCreateOptionsMenu and clearing the search text all call it.
     */
    public void setupPaginatedProductsData() {
        showShimmerLayout();
        // ViewModelProvider returns the same ProductViewModel for this activity on every call, so
        // each list setup re-initialises one shared model.
        ProductViewModel model = new ViewModelProvider(this).get(ProductViewModel.class);
        if (!isGridView) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            model.initData(this, binding.shimmerViewContainer);
            mProductListAdapter = new ProductListAdapter(this);
            // Each paged list the model emits is submitted to the current adapter. The observer is
            // bound to this activity's lifecycle.
            model.productPagedList.observe(this, orderPagedList -> mProductListAdapter.submitList(orderPagedList));
            binding.recyclerView.setAdapter(mProductListAdapter);
        } else {
            // Grid mode uses a vertical GridLayoutManager with two columns.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            model.initData(this, binding.shimmerViewContainer);
            mProductListAdapterVertical = new ProductListAdapterVertical(this);
            model.productPagedList.observe(this, orderPagedList -> mProductListAdapterVertical.submitList(orderPagedList));
            binding.recyclerView.setAdapter(mProductListAdapterVertical);
        }

        getAllProductStats();
    }

    /**
     * Does the same adapter and model setup as setupPaginatedProductsData, but without starting
     * the shimmer or fetching stats. resetProductData does both of those itself around this call.
     */
    public void refreshList() {
        ProductViewModel model = new ViewModelProvider(this).get(ProductViewModel.class);
        if (!isGridView) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            model.initData(this, binding.shimmerViewContainer);
            mProductListAdapter = new ProductListAdapter(this);
            model.productPagedList.observe(this, orderPagedList -> mProductListAdapter.submitList(orderPagedList));
            binding.recyclerView.setAdapter(mProductListAdapter);
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            model.initData(this, binding.shimmerViewContainer);
            mProductListAdapterVertical = new ProductListAdapterVertical(this);
            model.productPagedList.observe(this, orderPagedList -> mProductListAdapterVertical.submitList(orderPagedList));
            binding.recyclerView.setAdapter(mProductListAdapterVertical);
        }
    }

    /**
     * Home and new transaction finish this screen. Today's sales finishes it only when online; the
     * offline screen opens on top, so back returns here. Returning true marks the tapped item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; registering in onStart keeps the two balanced
        // across each start and stop.
        IntentFilter filter = new IntentFilter(CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);

        // onStart runs every time the activity returns to the foreground, so a launching intent
        // with extras repeats its name search each time.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFrom = bundle.getBoolean(getString(R.string.key_is_from), false);
            String productName = bundle.getString(getString(R.string.key_product_name));

            // The stats panel is hidden while search results are shown, as with typed searches.
            binding.statLayout.setVisibility(View.GONE);
            searchProductByName(productName);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must mirror the registration in onStart, since the receiver is registered again on each
        // start.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Both buttons open AddNewProductActivity. addButton keeps this screen in the back stack,
     * while addNewProductButton finishes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addButton:
                Intent intent = new Intent(this, AddNewProductActivity.class);
                startActivity(intent);
                break;
            case R.id.addNewProductButton:
                startActivity(new Intent(this, AddNewProductActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the five stat fields from the unfiltered stats endpoint. On failure it hides the
     * shimmer and shows an indefinite snackbar whose retry repeats the same request.
     */
    public void getAllProductStats() {
        RetrofitClient.getInstance()
                .getApi()
                .getProductStats(mHeader, mCompanyId)
                .enqueue(new Callback<ProductStatsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductStatsResponse> call, @NonNull Response<ProductStatsResponse> response) {
                        // onDestroy sets binding to null, so a response that arrives after the
                        // screen is gone returns here instead of touching views.
                        if (binding == null) {
                            return;
                        }
                        if (response.code() == 200) {
                            if (response.isSuccessful() && response.body() != null) {
                                // Text is only written while the activity is not finishing. The
                                // panel below is still made visible, even for a non-200 reply, in
                                // which case it shows its previous text.
                                if (!isFinishing()) {
                                    binding.uniqueItemsTV.setText(response.body().getNumber_of_unique_products());
                                    binding.inventorySizeTV.setText(response.body().getTotal_quantity_of_all_products());
                                    binding.inventoryCostTV.setText(response.body().getCurrent_inventory_cost());
                                    binding.inventoryRetailValueTV.setText(response.body().getCurrent_inventory_value_retail());
                                    binding.wholesaleValueTV.setText(response.body().getCurrent_inventory_value_wholesale());
                                }
                            }
                        }
                        binding.statLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductStatsResponse> call, @NonNull Throwable t) {
                        if (binding == null) {
                            return;
                        }
                        hideShimmerLayout();
                        Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(), BaseTransientBottomBar.LENGTH_INDEFINITE)
                                .setAction(R.string.text_retry, view -> getAllProductStats())
                                .show();
                    }
                });
    }

    /**
     * Requests page 1 of the unfiltered product list to choose between the empty-state layout and
     * the list. It handles a 403 response with the forbidden-access dialog, and on failure shows a
     * retry snackbar that reruns the check.
     */
    private void checkProductsEmptyState() {
        RetrofitClient.getInstance()
                .getApi()
                .getPaginatedProductsList(mHeader, mCompanyId, 1)
                .enqueue(new Callback<ProductListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductListResponse> call, @NonNull Response<ProductListResponse> response) {
                        if (binding == null) {
                            return;
                        }
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            if (response.body().getProducts().size() == 0) {
                                if (!isFinishing()) {
                                    binding.emptyStateLayout.setVisibility(View.VISIBLE);
                                    // INVISIBLE rather than GONE keeps the list's layout space
                                    // while the empty-state layout is shown.
                                    binding.recyclerView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (!isFinishing()) {
                                    binding.emptyStateLayout.setVisibility(View.INVISIBLE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Any successful page-1 reply shows the stats panel, whether the list
                            // is empty or not.
                            binding.statLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Only 403 gets special handling; any other error code leaves the
                            // views as they are.
                            if (response.code() == 403) {
                                if (!isFinishing()) {
                                    mForbiddenAccessDialog.showDialog();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductListResponse> call, @NonNull Throwable t) {
                        if (binding == null) {
                            return;
                        }
                        Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), BaseTransientBottomBar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry), view -> checkProductsEmptyState())
                                .show();
                    }
                });
    }

    /**
     * Inflates the filter menu and names the layout toggle after the layout it would switch to. It
     * also wires the search view to the search menu item. With search closed, it resets both mode
     * flags and sets up the paged list again, and this happens each time the menu is created or
     * recreated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        MenuItem item = menu.findItem(R.id.menu_search);

        if (!isGridView) {
            menu.findItem(R.id.menu_grid_view).setTitle(getString(R.string.action_grid_view));
        } else {
            menu.findItem(R.id.menu_grid_view).setTitle(getString(R.string.action_default_view));
        }
        binding.searchView.setMenuItem(item);
        binding.searchView.setHint(getString(R.string.text_search_product));
        binding.searchView.setHintTextColor(getResources().getColor(R.color.colorDarkGray));
        binding.searchView.setBackIcon(getResources().getDrawable(R.drawable.ic_back_green));
        binding.searchView.setEllipsize(true);
        // With submit on click enabled, tapping a suggestion submits it as a query, which goes
        // through onQueryTextSubmit.
        binding.searchView.setSubmitOnClick(true);

        if (!binding.searchView.isSearchOpen()) {
            SharedPrefManager.getInstance(this).setIsFilterAction(false);
            SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
            setupPaginatedProductsData();
        }

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submission only restores the stats panel and shows a hint snackbar; a
                // non-empty one runs a name search.
                if (!TextUtils.isEmpty(query)) {
                    binding.statLayout.setVisibility(View.GONE);
                    searchProductByName(query);
                } else {
                    binding.statLayout.setVisibility(View.VISIBLE);
                    Snackbar.make(binding.parentLayout, R.string.error_search_keyword, BaseTransientBottomBar.LENGTH_LONG).show();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text returns to the full paged list, marks the search as refreshed
                // and shows the stats again. Any non-empty text runs a new search, so each change
                // sends its own request.
                if (TextUtils.isEmpty(newText)) {
                    SharedPrefManager.getInstance(ProductListActivity.this).setIsFilterAction(false);
                    SharedPrefManager.getInstance(ProductListActivity.this).setIsSearchRefreshed(true);
                    setupPaginatedProductsData();
                    binding.noSearchResultTV.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.statLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.statLayout.setVisibility(View.GONE);
                    searchProductByName(newText);
                }
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The filter sheet is opened only while the activity is not finishing, so a dialog is
            // never attached to a closing window.
            case R.id.menu_filter:
                if (!isFinishing()) {
                    openFilterDialog();
                }
                break;
            case R.id.menu_grid_view:
                switchRecyclerViewLayout(item);
                break;
            case R.id.menu_refresh:
                resetProductData();
                break;
            case R.id.menu_scan:
                navigateToProductBarcodeScanningActivity();
                break;
            default:
                break;
        }
        // Handled items still fall through to the superclass result rather than returning true
        // directly.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles between list and grid, persists the choice and relabels the menu item after the next
     * layout. If a filter is active, the model is rebuilt with the stored filter values; otherwise
     * it reloads the unfiltered list. For example, in list mode with a filter, this builds the
     * grid adapter and calls initFilterData with mCategoryId and the other saved values.
     */
    private void switchRecyclerViewLayout(MenuItem menuItem) {
        // Marking the search as refreshed tells the rest of the app that the displayed list has
        // been rebuilt.
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);
        ProductViewModel model = new ViewModelProvider(this).get(ProductViewModel.class);
        if (SharedPrefManager.getInstance(this).getIsFilterAction()) {
            if (isGridView) {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                model.initFilterData(this, binding.shimmerViewContainer, mCategoryId, mStatusValue, mDiscountStatus, mAvailabilityStatusValue, mMinPrice, mMaxPrice);
                mProductListAdapter = new ProductListAdapter(this);
                model.productPagedList.observe(this, orderPagedList -> mProductListAdapter.submitList(orderPagedList));
                binding.recyclerView.setAdapter(mProductListAdapter);
                menuItem.setTitle(R.string.action_grid_view);
                menuItem.setIcon(R.drawable.ic_list_vertical);
                isGridView = false;
            } else {
                binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
                model.initFilterData(this, binding.shimmerViewContainer, mCategoryId, mStatusValue, mDiscountStatus, mAvailabilityStatusValue, mMinPrice, mMaxPrice);
                mProductListAdapterVertical = new ProductListAdapterVertical(this);
                model.productPagedList.observe(this, orderPagedList -> mProductListAdapterVertical.submitList(orderPagedList));
                binding.recyclerView.setAdapter(mProductListAdapterVertical);
                menuItem.setTitle(R.string.action_default_view);
                menuItem.setIcon(R.drawable.ic_list_horizontal);
                isGridView = true;
            }
            // In the filter branch the no-result text is left unchanged, so a "no products found"
            // message stays in view after the toggle.
            SharedPrefManager.getInstance(this).setIsGridView(isGridView);
        } else {
            if (isGridView) {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                model.initData(this, binding.shimmerViewContainer);
                mProductListAdapter = new ProductListAdapter(this);
                model.productPagedList.observe(this, orderPagedList -> mProductListAdapter.submitList(orderPagedList));
                binding.recyclerView.setAdapter(mProductListAdapter);
                menuItem.setTitle(R.string.action_grid_view);
                menuItem.setIcon(R.drawable.ic_list_vertical);
                isGridView = false;
            } else {
                binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
                model.initData(this, binding.shimmerViewContainer);
                mProductListAdapterVertical = new ProductListAdapterVertical(this);
                model.productPagedList.observe(this, orderPagedList -> mProductListAdapterVertical.submitList(orderPagedList));
                binding.recyclerView.setAdapter(mProductListAdapterVertical);
                menuItem.setTitle(R.string.action_default_view);
                menuItem.setIcon(R.drawable.ic_list_horizontal);
                isGridView = true;
            }
            SharedPrefManager.getInstance(this).setIsGridView(isGridView);
            // The unfiltered branch always shows the list and hides the no-result text, replacing
            // any search results shown before.
            binding.noSearchResultTV.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void navigateToProductBarcodeScanningActivity() {
        // Request code 6 is the value onActivityResult checks to pick up the scanned barcode.
        startActivityForResult(new Intent(this, ScanProductBarcodeActivity.class), 6);
    }

    /**
     * Returns to the unfiltered paged list: it hides the stats, starts the shimmer, clears the
     * filter flag, rebuilds the list and fetches fresh stats. The stats response makes the panel
     * visible again.
     */
    private void resetProductData() {
        binding.statLayout.setVisibility(View.GONE);
        showShimmerLayout();
        SharedPrefManager.getInstance(this).setIsFilterAction(false);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);
        refreshList();
        binding.noSearchResultTV.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        getAllProductStats();
    }

    /**
     * Searches by name and swaps in a search adapter that matches the current layout. An empty
     * result shows the no-result text and hides the list. An unsuccessful response changes nothing
     * but the shimmer. The name is final so the retry action can resend the same query.
     */
    private void searchProductByName(final String productName) {
        showShimmerLayout();
        RetrofitClient.getInstance()
                .getApi()
                .searchProduct(mHeader, mCompanyId, productName)
                .enqueue(new Callback<ProductListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductListResponse> call, @NonNull Response<ProductListResponse> response) {
                        if (binding == null) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getProducts().size() == 0) {
                                    binding.noSearchResultTV.setVisibility(View.VISIBLE);
                                    // GONE here, unlike the INVISIBLE used by the empty-state
                                    // check, so the no-result text takes the list's space.
                                    binding.recyclerView.setVisibility(View.GONE);
                                } else {
                                    binding.noSearchResultTV.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    // Clearing before addAll keeps only the latest results, since
                                    // the same list instance is shared with each adapter built
                                    // from it.
                                    mProductList.clear();
                                    mProductList.addAll(response.body().getProducts());
                                    // A new adapter is created for every successful search,
                                    // matching the layout that isGridView selects.
                                    if (!isGridView) {
                                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ProductListActivity.this));
                                        mProductSearchListAdapter = new ProductSearchListAdapter(ProductListActivity.this, mProductList);
                                        binding.recyclerView.setAdapter(mProductSearchListAdapter);
                                    } else {
                                        binding.recyclerView.setLayoutManager(new GridLayoutManager(ProductListActivity.this, 2, RecyclerView.VERTICAL, false));
                                        mProductSearchListAdapterVertical = new ProductSearchListAdapterVertical(ProductListActivity.this, mProductList);
                                        binding.recyclerView.setAdapter(mProductSearchListAdapterVertical);
                                    }
                                }
                            }
                        }
                        // The shimmer is hidden after any response, successful or not.
                        hideShimmerLayout();
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductListResponse> call, @NonNull Throwable t) {
                        if (binding == null) {
                            return;
                        }
                        hideShimmerLayout();
                        Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), BaseTransientBottomBar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry), view -> searchProductByName(productName))
                                .show();
                    }
                });
    }

    /**
     * Animation
     */
    private void showShimmerLayout() {
        // The animation starts before the container becomes visible, so the placeholder appears
        // already animating.
        binding.shimmerViewContainer.startShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideShimmerLayout() {
        // onDestroy calls this before setting binding to null, so this order must stay, because
        // the method reads binding.
        binding.shimmerViewContainer.stopShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Loads active categories into the filter spinner. It sends no request when the token is null
     * or the company id is 0, which leaves the spinner empty and the progress bar unchanged. A
     * non-200 reply or a failure shows a snackbar, and the failure snackbar offers a retry.
     */
    private void getProductCategories(AppCompatSpinner spinnerCategories, final ProgressBar progressBar) {
        if (mToken == null || mCompanyId == 0) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance()
                .getApi()
                .getAllActiveCategories(mHeader, mCompanyId)
                .enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                        if (response.code() == 200) {
                            mCategoriesList.clear();
                            // The placeholder at index 0 has id 0, which the apply button turns
                            // into an empty category filter. Server categories therefore start at
                            // position 1.
                            Product_categories defaultCategory = new Product_categories(0, getString(R.string.hint_select_category), getString(R.string.status_inactive));
                            mCategoriesList.add(defaultCategory);
                            mCategoriesList.addAll(response.body().getProduct_categories());
                            // A new adapter is built on every successful load over the refilled
                            // mCategoriesList, which the selection listener also reads.
                            mSpinnerAdapter = new CategorySpinnerAdapter(ProductListActivity.this, R.layout.spinner_item, mCategoriesList);
                            mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            spinnerCategories.setAdapter(mSpinnerAdapter);
                            mSpinnerAdapter.notifyDataSetChanged();
                        } else {
                            Snackbar.make(binding.parentLayout, R.string.msg_error_occurred, BaseTransientBottomBar.LENGTH_LONG).show();
                        }
                        // The progress bar is hidden for both 200 and error codes.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(), BaseTransientBottomBar.LENGTH_INDEFINITE)
                                .setAction(R.string.text_retry, view -> getProductCategories(spinnerCategories, progressBar))
                                .show();
                    }
                });
    }

    /**
     * Builds a new filter sheet each time it opens, so earlier choices are not restored into the
     * widgets, but the chosen values persist in the fields. Apply reads every control, maps the
     * visible texts to the codes the API expects and hands them to filteredProductsResults.
     */
    private void openFilterDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.product_filter_item, null);
        mBottomSheetDialog.setContentView(view);

        CoordinatorLayout parentLayout = view.findViewById(R.id.parentLayout);
        LinearLayout sheetLayout = view.findViewById(R.id.sheetLayout);
        mSheetBehavior = BottomSheetBehavior.from(sheetLayout);
        // A peek height equal to the full screen height, together with the expanded state, makes
        // the sheet open at full size at once.
        mSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(sheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(sheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        // A one-element array lets the anonymous spinner listener write a value that the apply
        // lambda later reads, since captured locals must be effectively final.
        final int[] categoryId = new int[1];
        mRadioGroup = view.findViewById(R.id.radioGroup);

        final ProgressBar spinnerProgressBar = view.findViewById(R.id.spinnerProgressBar);
        AppCompatTextView minPriceTV = view.findViewById(R.id.minPriceTV);
        AppCompatTextView maxPriceTV = view.findViewById(R.id.maxPriceTV);
        final AppCompatSpinner categorySpinner = view.findViewById(R.id.spinnerCategory);
        final AppCompatSpinner statusSpinner = view.findViewById(R.id.spinnerStatus);
        final AppCompatSpinner availableQuantitySpinner = view.findViewById(R.id.spinnerAvailableQty);
        final TextInputEditText minPriceET = view.findViewById(R.id.editTextMinPrice);
        final TextInputEditText maxPriceET = view.findViewById(R.id.editTextMaxPrice);
        AppCompatButton applyButton = view.findViewById(R.id.applyButton);
        ImageButton closeButton = view.findViewById(R.id.closeButton);

        // Each price label gets the company currency in parentheses followed by a colon, for
        // example the label text plus "(€):" for a euro currency.
        minPriceTV.setText(getString(R.string.label_min_price) + "(" + mCurrencySymbol + "):");
        maxPriceTV.setText(getString(R.string.label_max_price) + "(" + mCurrencySymbol + "):");

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Both branches read the id at the selected position, so position 0 yields the
                    // placeholder's id 0.
                    categoryId[0] = mCategoriesList.get(position).getId();
                } else {
                    categoryId[0] = mCategoriesList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Categories arrive asynchronously, so the category spinner has no items until the request
        // answers.
        getProductCategories(categorySpinner, spinnerProgressBar);

        // The status and quantity choices come from resource arrays, and the switches below
        // compare their texts with English literals. An entry that differs from those literals
        // falls through to the default branch.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.status, R.layout.spinner_item);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        statusSpinner.setAdapter(spinnerAdapter);

        ArrayAdapter<CharSequence> availableQtySpinnerAdapter = ArrayAdapter.createFromResource(this, R.array.available_quantity, R.layout.spinner_item);
        availableQtySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        availableQuantitySpinner.setAdapter(availableQtySpinnerAdapter);

        closeButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());
        applyButton.setOnClickListener(v -> {
            String selectedStatus = statusSpinner.getSelectedItem().toString().trim();
            String selectedAvailabilityStatus = availableQuantitySpinner.getSelectedItem().toString().trim();
            mMinPrice = minPriceET.getText().toString().trim();
            mMaxPrice = maxPriceET.getText().toString().trim();

            mRadioButton = view.findViewById(mRadioGroup.getCheckedRadioButtonId());

            // Category id 0 becomes an empty string, meaning no category filter; id 12 becomes
            // "12".
            if (categoryId[0] == 0) {
                mCategoryId = "";
            } else {
                mCategoryId = String.valueOf(categoryId[0]);
            }

            // Maps the status text to its code, for example "Out of Stock" to "3" and "Expired" to
            // "5". Unmatched text keeps the previous mStatusValue, which is null before any match.
            switch (selectedStatus) {
                case "Active":
                    mStatusValue = "1";
                    break;
                case "Disabled":
                    mStatusValue = "2";
                    break;
                case "Out of Stock":
                    mStatusValue = "3";
                    break;
                case "Expired":
                    mStatusValue = "5";
                    break;
                default:
                    break;
            }

            // Maps the quantity choice to its code, for example "Above Low Level Quantity" to "1"
            // and "Totally Out Of Stock" to "4". An empty item maps to an empty string, and other
            // text keeps the previous value.
            switch (selectedAvailabilityStatus) {
                case "Exactly At Low Level Quantity":
                    mAvailabilityStatusValue = "2";
                    break;
                case "Above Low Level Quantity":
                    mAvailabilityStatusValue = "1";
                    break;
                case "Less Than Low Level Quantity":
                    mAvailabilityStatusValue = "3";
                    break;
                case "Totally Out Of Stock":
                    mAvailabilityStatusValue = "4";
                    break;
                case "":
                    mAvailabilityStatusValue = "";
                    break;
                default:
                    break;
            }

            // The discount radio text maps to "1", "none" or "all", and any unrecognised text also
            // maps to "all".
            switch (mRadioButton.getText().toString()) {
                case "Only Products With Active Discounts":
                    mDiscountStatus = "1";
                    break;
                case "Only Products With NO Active Discounts":
                    mDiscountStatus = "none";
                    break;
                case "All Products":
                    mDiscountStatus = "all";
                    break;
                default:
                    mDiscountStatus = "all";
                    break;
            }

            // The sheet is dismissed before the filtered load starts, so the list and shimmer are
            // visible while it runs.
            mBottomSheetDialog.dismiss();
            filteredProductsResults(mCategoryId, mStatusValue, mDiscountStatus, mAvailabilityStatusValue, mMinPrice, mMaxPrice);
        });
        mBottomSheetDialog.show();
    }

    /**
     * Switches to filter mode: it sets the flags, requests filtered stats, rebuilds the paged list
     * for the current layout with initFilterData, shows the list and checks page 1 for an empty
     * result.
     */
    private void filteredProductsResults(String categoryId, String statusValue, String discountStatus, String availabilityStatusValue, String minPrice, String maxPrice) {
        binding.statLayout.setVisibility(View.GONE);
        // IsFilterAction true makes switchRecyclerViewLayout keep this filter on later toggles.
        SharedPrefManager.getInstance(this).setIsFilterAction(true);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);

        // The stats request goes out first; the panel hidden above reappears when it answers.
        getFilteredProductStats(mHeader, mCompanyId, categoryId, statusValue, discountStatus, availabilityStatusValue, minPrice, maxPrice);

        ProductViewModel model = new ViewModelProvider(this).get(ProductViewModel.class);
        if (!isGridView) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            model.initFilterData(this, binding.shimmerViewContainer, categoryId, statusValue, discountStatus, availabilityStatusValue, minPrice, maxPrice);
            mProductListAdapter = new ProductListAdapter(this);
            model.productPagedList.observe(this, orderPagedList -> mProductListAdapter.submitList(orderPagedList));
            binding.recyclerView.setAdapter(mProductListAdapter);
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            model.initFilterData(this, binding.shimmerViewContainer, categoryId, statusValue, discountStatus, availabilityStatusValue, minPrice, maxPrice);
            mProductListAdapterVertical = new ProductListAdapterVertical(this);
            model.productPagedList.observe(this, orderPagedList -> mProductListAdapterVertical.submitList(orderPagedList));
            binding.recyclerView.setAdapter(mProductListAdapterVertical);
        }

        // The list is shown whatever the outcome; an empty result is signalled only by the text
        // that checkIfRecordsFound toggles.
        binding.recyclerView.setVisibility(View.VISIBLE);
        checkIfRecordsFound(mHeader, mCompanyId, categoryId, statusValue, discountStatus, availabilityStatusValue, minPrice, maxPrice);
    }

    /**
     * Requests page 1 of the filtered list only to toggle the "no products found" text; the paged
     * adapter itself loads through the view model. The header parameter shadows the field, and
     * callers pass the field. Failure offers a retry with the same arguments.
     */
    private void checkIfRecordsFound(HashMap<String, String> mHeader, int companyId, String categoryId, String statusValue, String discountStatus, String availabilityStatusValue, String minPrice, String maxPrice) {
        binding.noSearchResultTV.setVisibility(View.GONE);
        showShimmerLayout();

        RetrofitClient.getInstance()
                .getApi()
                .getFilteredProducts(mHeader, companyId, categoryId, statusValue, discountStatus, availabilityStatusValue, minPrice, maxPrice, 1)
                .enqueue(new Callback<ProductListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductListResponse> call, @NonNull Response<ProductListResponse> response) {
                        // Only the body is checked here, and the shimmer is hidden in every case.
                        if (response.body() != null) {
                            if (response.body().getProducts().size() == 0) {
                                binding.noSearchResultTV.setVisibility(View.VISIBLE);
                                binding.noSearchResultTV.setText(getString(R.string.text_no_found_product));
                            } else {
                                binding.noSearchResultTV.setVisibility(View.GONE);
                            }
                        }
                        hideShimmerLayout();
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductListResponse> call, @NonNull Throwable t) {
                        hideShimmerLayout();
                        Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(), BaseTransientBottomBar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry), view ->
                                        checkIfRecordsFound(mHeader, companyId, categoryId, statusValue, discountStatus, availabilityStatusValue, minPrice, maxPrice))
                                .show();
                    }
                });
    }

    /**
     * Fills the stat fields from the filtered stats endpoint. Inventory size comes from
     * getTotal_quantity here, not the all-products getter used by getAllProductStats. The panel
     * becomes visible after any response.
     */
    private void getFilteredProductStats(HashMap<String, String> mHeader, int companyId, String categoryId, String statusValue, String discountStatus, String availabilityStatusValue, String minPrice, String maxPrice) {
        RetrofitClient.getInstance()
                .getApi()
                .getFilteredProductsStats(mHeader, companyId, categoryId, statusValue, discountStatus, availabilityStatusValue, minPrice, maxPrice)
                .enqueue(new Callback<ProductStatsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductStatsResponse> call, @NonNull Response<ProductStatsResponse> response) {
                        if (response.code() == 200) {
                            binding.uniqueItemsTV.setText(response.body().getNumber_of_unique_products());
                            binding.inventorySizeTV.setText(response.body().getTotal_quantity());
                            binding.inventoryCostTV.setText(response.body().getCurrent_inventory_cost());
                            binding.inventoryRetailValueTV.setText(response.body().getCurrent_inventory_value_retail());
                            binding.wholesaleValueTV.setText(response.body().getCurrent_inventory_value_wholesale());
                        }
                        binding.statLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductStatsResponse> call, @NonNull Throwable t) {
                        Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(), BaseTransientBottomBar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry), view -> getFilteredProductStats(mHeader, mCompanyId, categoryId, statusValue, discountStatus, availabilityStatusValue, minPrice, maxPrice))
                                .show();
                    }
                });
    }

    /**
     * Updates mRadioButton to the checked button of the discount group; apply looks up the checked
     * button again on its own.
     */
    public void onRadioButtonChecked(View view) {
        mRadioButton = view.findViewById(mRadioGroup.getCheckedRadioButtonId());
    }

    /**
     * Unless the screen was opened with isFrom true, it clears the filter and search flags and
     * opens Home first. In every case the screen finishes.
     */
    private void navigateBack() {
        if (!isFrom) {
            SharedPrefManager.getInstance(this).setIsFilterAction(false);
            SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan puts the barcode in the search view with submit set to true, which
        // runs the same path as a typed submission.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            if (data != null) {
                String productBarcode = data.getStringExtra(getString(R.string.key_barcode));
                binding.searchView.setQuery(productBarcode, true);
            }
        }
        // Only the adapters for the layouts shown so far exist
        if (mProductListAdapter != null) {
            mProductListAdapter.onActivityResult(requestCode, resultCode, data);
        }
        if (mProductListAdapterVertical != null) {
            mProductListAdapterVertical.onActivityResult(requestCode, resultCode, data);
        }
        if (mProductSearchListAdapter != null) {
            mProductSearchListAdapter.onActivityResult(requestCode, resultCode, data);
        }
        if (mProductSearchListAdapterVertical != null) {
            mProductSearchListAdapterVertical.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The dialog is cancelled and dropped, the shimmer stopped, and binding set to null last. The
     * binding checks in the Retrofit callbacks depend on that final null to ignore responses that
     * arrive later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.cancel();
            mBottomSheetDialog = null;
        }
        hideShimmerLayout();
        binding = null;
    }

    /**
     * Delegates to navigateBack so the system back button and the toolbar arrow clear state and
     * navigate the same way.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }
}

/*
 * Shows a company's delivery history as a paged list and lets the user search it by id or narrow
 * it with a bottom-sheet filter that also loads summary totals. Company id and token come from
 * SharedPrefManager and are built into an authorization header map that every Retrofit call sends.
 * The list itself comes from DeliveryHistoryViewModel: each reload re-inits it with plain or
 * filter arguments, then submits its mHistoryPagedList to a fresh DeliveryHistoryListAdapter.
 * Before each reload the isFilterAction and isSearchRefreshed flags are written to
 * SharedPrefManager, and the reset button reads isFilterAction to pick a plain or filtered
 * refresh. onDestroy nulls the binding, so most network callbacks return early when it is null.
 */
package com.pelnono.keepsales.mobile.app.ui.delivery;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CategorySpinnerAdapter;
import com.pelnono.keepsales.mobile.app.adapter.CustomerSpinnerAdapter;
import com.pelnono.keepsales.mobile.app.adapter.DeliveryHistoryListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.DeliveryHistorySearchListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.ProductSpinnerAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityDeliveryHistoryBinding;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Product_categories;
import com.pelnono.keepsales.mobile.app.response.CategoryResponse;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.response.DeliveryHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.DeliverySearchResultResponse;
import com.pelnono.keepsales.mobile.app.response.FilteredDeliveryHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.DeliveryHistoryViewModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the add and reset buttons and as the bottom navigation
 * listener, so onClick and onNavigationItemSelected take events from those views.
 */
public class DeliveryHistoryActivity extends AppCompatActivity implements View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener{

    private static final String TAG = DeliveryHistoryActivity.class.getSimpleName();
    private ActivityDeliveryHistoryBinding binding;
    private DeliveryHistoryViewModel mViewModel;
    private DeliveryHistoryListAdapter mAdapter;
    private DeliveryHistorySearchListAdapter mSearchListAdapter;
    private List<Delivery> mDeliveryList;
    private List<Delivery> mSelectionList;

    /**
     * The header map, company id and token are static, so they are shared by every instance of
     * this activity; init overwrites all three on each onCreate.
     */
    private static HashMap<String, String> mHeader;
    private static int mCompanyId;
    private static String mToken;

    private ActionMode mActionMode;
    private Menu mContextMenu;
    private boolean isMultiSelect = false;

    /**
     * Filter values kept from the last Apply in the filter sheet; refreshFilteredList sends them
     * again, so the reset button repeats the last filter. An empty string means no filter for that
     * field.
     */
    private String keyword, categoryId, productId, customerId, deliveryStatusValue, startDate, endDate,
            scheduleStartDate, scheduleEndDate, paymentMethodValue, timeSpanValue, monthValue, year, dayOfMonth;

    private List<Product_categories> mCategoriesList;
    private CategorySpinnerAdapter mCategorySpinnerAdapter;
    private List<Product> mProductList;
    private ProductSpinnerAdapter mProductSpinnerAdapter;
    private List<Customer> mCustomerList;
    private CustomerSpinnerAdapter mCustomerSpinnerAdapter;
    /**
     * Read once in init; onNavigationItemSelected uses it to choose the offline or online
     * today's-sales screen.
     */
    private boolean isOffline;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives connectivity
     * broadcasts while the activity is visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    /**
     * Today's date, stored by openDatePicker each time it opens; the picker uses it as its
     * starting selection.
     */
    private int mYear, mMonth, mDay;
    private BottomSheetBehavior mSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init and every helper reach views only
        // through it.
        binding = ActivityDeliveryHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
    }

    /**
     * Reads the stored session, sets up the toolbar, lists, recycler view and listeners, then
     * starts the paged list and a separate page-1 request for the empty state, in that order.
     */
    private void init(){
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        binding.toolbarLayout.mToolbarTitle.setText(getString(R.string.title_delivery_history));
        binding.toolbarLayout.mToolbar.setTitle("");
        setSupportActionBar(binding.toolbarLayout.mToolbar);
        binding.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar back arrow closes the screen.
        binding.toolbarLayout.mToolbar.setNavigationOnClickListener(v -> DeliveryHistoryActivity.this.finish());

        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader = new HashMap<>();
        // The header value is the token after the literal " Bearer " prefix, with its leading
        // space. The same map object is passed to every API call in this class.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mDeliveryList = new ArrayList<>();
        mSelectionList = new ArrayList<>();
        mCategoriesList = new ArrayList<>();
        mProductList = new ArrayList<>();
        mCustomerList = new ArrayList<>();

        // Fixed size, a linear layout and a slide-in animator are set once here;
        // refreshFilteredList later swaps in a DefaultItemAnimator.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new SlideInUpAnimator());

        binding.addTransactionButton.setOnClickListener(this);
        binding.resetFAB.setOnClickListener(this);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The first bottom navigation item is made non-checkable so it does not show as selected
        // on this screen.
        binding.bottomNavigation.getMenu().getItem(0).setCheckable(false);

        // Both flags start cleared, so a reset press before any filter takes the plain refresh
        // path in onClick.
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
        SharedPrefManager.getInstance(this).setIsFilterAction(false);

        setUpViewModel();
        checkHistoryEmptyState();
    }

    /**
     * Shows the shimmer, then wires the ViewModel's unfiltered paged list into a new adapter. The
     * shimmer container is handed to initData; nothing in this method hides it.
     */
    private void setUpViewModel() {
        showShimmerLayout();

        // ViewModelProvider scoped to this activity hands back the same ViewModel on every call,
        // so each reload here re-inits that one instance rather than creating a new one.
        mViewModel = new ViewModelProvider(this).get(DeliveryHistoryViewModel.class);
            mViewModel.initData(DeliveryHistoryActivity.this, binding.shimmerViewContainer);
            mAdapter = new DeliveryHistoryListAdapter(DeliveryHistoryActivity.this);
            // Each paged list the LiveData emits replaces the adapter's contents through
            // submitList.
            mViewModel.mHistoryPagedList.observe(this, deliveries -> {
                mAdapter.submitList(deliveries);
            });
            binding.recyclerView.setAdapter(mAdapter);

    }

    /**
     * Reloads the unfiltered history. The stats row is hidden because its totals only describe a
     * filtered result. The shimmer is hidden right after the adapter is set, before any page has
     * loaded.
     */
    public void refreshList(){
        showShimmerLayout();
        binding.statLayout.setVisibility(View.GONE);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);

        // Uses a local ViewModel reference, so mViewModel keeps pointing at the same
        // activity-scoped instance that the provider returns anyway.
        DeliveryHistoryViewModel viewModel = new ViewModelProvider(this).get(DeliveryHistoryViewModel.class);
        viewModel.initData(DeliveryHistoryActivity.this, binding.shimmerViewContainer);
        mAdapter = new DeliveryHistoryListAdapter(DeliveryHistoryActivity.this);
        viewModel.mHistoryPagedList.observe(this, deliveries -> {
            mAdapter.submitList(deliveries);
        });
        binding.recyclerView.setAdapter(mAdapter);

        hideShimmerLayout();
    }

    /**
     * Runs the last applied filter again from the stored fields, which makes it the reset action
     * while filter mode is active. It also marks the search as refreshed and switches to the
     * default item animator.
     */
    public void refreshFilteredList(){
        showShimmerLayout();

        SharedPrefManager.getInstance(this).setIsFilterAction(true);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mViewModel = new ViewModelProvider(this).get(DeliveryHistoryViewModel.class);
        mViewModel.initFilterData(DeliveryHistoryActivity.this, binding.shimmerViewContainer,
                keyword, categoryId, productId, customerId, deliveryStatusValue, paymentMethodValue,
                dayOfMonth, monthValue, year, startDate, endDate,  scheduleStartDate, scheduleEndDate, timeSpanValue);

        mAdapter = new DeliveryHistoryListAdapter(DeliveryHistoryActivity.this);
        mViewModel.mHistoryPagedList.observe(this, deliveries -> {
            mAdapter.submitList(deliveries);
        });
        // The recycler is forced visible because an earlier empty search result may have hidden
        // it.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setAdapter(mAdapter);

        hideShimmerLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // CONNECTIVITY_ACTION broadcasts are delivered to mReceiver; what the receiver does with
        // them is up to ConnectivityReceiver.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop matches the register in onStart; unregistering a receiver that
        // is not registered throws IllegalArgumentException, so the two must stay paired.
        unregisterReceiver(mReceiver);
    }

    /**
     * Requests page 1 of the unfiltered history only to decide between the empty-state layout and
     * the list. A 200 response with zero deliveries shows the empty state, and 403 shows the
     * forbidden-access dialog. Any other status changes nothing on screen.
     */
    private void checkHistoryEmptyState(){

        Call<DeliveryHistoryResponse> responseCall = RetrofitClient.getInstance().getApi().getPaginatedDeliveryHistoryList(mHeader, mCompanyId, 1);
        responseCall.enqueue(new Callback<DeliveryHistoryResponse>() {
            @Override
            public void onResponse(Call<DeliveryHistoryResponse> call, Response<DeliveryHistoryResponse> response) {
                // Callbacks can arrive after onDestroy has nulled the binding; returning here
                // keeps them from touching views that are gone.
                if (binding == null) return;
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getAll_deliveries().size() == 0) {
                                binding.emptyStateLayout.setVisibility(View.VISIBLE);
                                binding.recyclerView.setVisibility(View.GONE);
                            } else {
                                binding.emptyStateLayout.setVisibility(View.GONE);
                                binding.recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (response.code() == 403){
                    ForbiddenAccessDialog forbiddenAccessDialog = new ForbiddenAccessDialog(DeliveryHistoryActivity.this);
                    forbiddenAccessDialog.showDialog();
                }
            }

            @Override
            public void onFailure(Call<DeliveryHistoryResponse> call, Throwable t) {
                if (binding == null) return;
                // The indefinite snackbar stays until acted on; Retry calls this method again with
                // the same header and company id.
                Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkHistoryEmptyState();
                            }
                        }).show();
            }
        });
    }

    /**
     * Starts the animation before making the container visible; hideShimmerLayout stops it in the
     * reverse order.
     */
    private void showShimmerLayout(){
        binding.shimmerViewContainer.startShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideShimmerLayout(){
        binding.shimmerViewContainer.stopShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu, renames the deliveries item, and attaches the MaterialSearchView to
        // the search item with its hint, colors and back icon.
        getMenuInflater().inflate(R.menu.menu_delivery, menu);
        menu.findItem(R.id.menu_delivery).setTitle(getString(R.string.title_todays_deliveries));

        MenuItem menuItem = menu.findItem(R.id.menu_search);
        binding.searchView.setMenuItem(menuItem);
        binding.searchView.setHint(getString(R.string.text_search_by_id));
        binding.searchView.setHintTextColor(getResources().getColor(R.color.colorDarkGray));
        binding.searchView.setBackIcon(getResources().getDrawable(R.drawable.ic_back_green));
        binding.searchView.setEllipsize(true);
        // With submit-on-click, tapping a suggestion submits it as the query.
        binding.searchView.setSubmitOnClick(true);
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // An empty submitted query sends no request and shows the id error instead.
                if (!TextUtils.isEmpty(newText)){
                    searchDeliveryById(newText);
                } else{
                    Snackbar.make(binding.parentLayout, R.string.error_trans_id, Snackbar.LENGTH_LONG).show();
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the search box leaves search mode: filter mode is switched off and the
                // unfiltered paged list is set up again. Any non-empty change sends a search
                // request, so every keystroke starts one call.
                if (TextUtils.isEmpty(newText)){
                    SharedPrefManager.getInstance(DeliveryHistoryActivity.this).setIsFilterAction(false);
                    SharedPrefManager.getInstance(DeliveryHistoryActivity.this).setIsSearchRefreshed(true);
                    setUpViewModel();
                } else{
                    searchDeliveryById(newText);
                }

                return true;
            }
        });

        // Only the AppCompat MenuBuilder supports showing icons in the overflow menu, hence the
        // type check before the cast.
        if (menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles today's deliveries, the filter sheet and reset, then still returns the
        // superclass result for every item.
        switch (item.getItemId()){
            case R.id.menu_delivery:
                startActivity(new Intent(DeliveryHistoryActivity.this, TodayDeliveryActivity.class));
                break;
            case R.id.menu_filter:
                openFilterDialog();
                break;
            case R.id.menu_reset:
                refreshHistoryData();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up deliveries by the typed id and shows them through a separate non-paged adapter. A
     * 200 response with no results hides the list and shows the no-result text. Any other status
     * shows the server's message when one can be parsed.
     */
    public void searchDeliveryById(String deliverySearchId){
        showShimmerLayout();

        RetrofitClient.getInstance().getApi().searchDeliveryById(mHeader, mCompanyId, deliverySearchId).enqueue(new Callback<DeliverySearchResultResponse>() {
            @Override
            public void onResponse(Call<DeliverySearchResultResponse> call, Response<DeliverySearchResultResponse> response) {
                if (binding == null) return;
                if (response.code() == 200){
                    if (response.isSuccessful()){
                        if (response.body() != null){
                            if (response.body().getSearch_results().size() == 0){
                                binding.noSearchResultTV.setVisibility(View.VISIBLE);
                                binding.recyclerView.setVisibility(View.GONE);
                            } else{
                                binding.noSearchResultTV.setVisibility(View.GONE);
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                // The search adapter replaces the paged adapter on the recycler
                                // view; setUpViewModel or a refresh puts a paged adapter back.
                                mSearchListAdapter = new DeliveryHistorySearchListAdapter(DeliveryHistoryActivity.this, response.body().getSearch_results());
                                binding.recyclerView.setAdapter(mSearchListAdapter);
                            }
                        }
                    }
                } else{
                    try {
                        Gson gson = new Gson();
                        // The error body is read as text and parsed into a MessageResponse. With
                        // no error body nothing is shown. Reading can throw IOException and
                        // parsing can throw JsonSyntaxException; both are caught and only printed.
                        MessageResponse messageResponse = response.errorBody() != null
                                ? gson.fromJson(response.errorBody().string(), MessageResponse.class) : null;
                        if (messageResponse != null) {
                            Snackbar.make(binding.parentLayout, "Error: " + messageResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // Reached on every response status, so the shimmer never stays on after a reply.
                hideShimmerLayout();
            }

            @Override
            public void onFailure(Call<DeliverySearchResultResponse> call, Throwable t) {
                if (binding == null) return;
                hideShimmerLayout();
                Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry searches again with the same id that failed.
                                searchDeliveryById(deliverySearchId);
                            }
                        }).show();
            }
        });
    }

    /**
     * Builds the filter bottom sheet: fills the fixed spinners from resources, loads category,
     * product and customer spinners from the API, and on Apply turns the chosen labels into query
     * values stored in the fields. It then runs the filtered list and stats requests.
     */
    private void openFilterDialog(){
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(DeliveryHistoryActivity.this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.delivery_filter_item, null);
        mBottomSheetDialog.setContentView(sheetView);

        LinearLayout mSheetLayout = (LinearLayout) sheetView.findViewById(R.id.mSheetLayout);
        mSheetBehavior = BottomSheetBehavior.from(mSheetLayout);
        // The peek height is the full screen height in pixels, so together with the expanded state
        // the sheet opens at full height.
        int height = (Resources.getSystem().getDisplayMetrics().heightPixels);
        mSheetBehavior.setPeekHeight(height);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        // One-element arrays let the anonymous spinner listeners write the selected ids while the
        // local variables stay effectively final; the Apply lambda reads them back.
        final int[] mCategoryId = new int[1];
        final int[] mProductId = new int[1];
        final int[] mCustomerId = new int[1];

        TextInputEditText mEditTextKeyword = (TextInputEditText) sheetView.findViewById(R.id.mEditTextKeyword);
        AppCompatSpinner mSpinnerCategory = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerCategory);
        AppCompatSpinner mSpinnerProduct = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerProduct);
        AppCompatSpinner mSpinnerCustomer = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerCustomer);
        AppCompatSpinner mSpinnerStock = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerDeliveryStatus);
        AppCompatSpinner mSpinnerDay = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerDay);
        AppCompatSpinner mSpinnerMonth = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerMonth);
        AppCompatSpinner mSpinnerYear = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerYear);
        ProgressBar mCategoryProgressBar = (ProgressBar) sheetView.findViewById(R.id.mCategoryProgressBar);
        ProgressBar mProductProgressBar = (ProgressBar) sheetView.findViewById(R.id.mProductProgressBar);
        ProgressBar mCustomerProgressBar = (ProgressBar) sheetView.findViewById(R.id.mCustomerProgressBar);
        AppCompatTextView mTitle = (AppCompatTextView) sheetView.findViewById(R.id.mTitle);

        AppCompatSpinner mSpinnerPaymentMethod = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerPaymentMethod);
        AppCompatSpinner mSpinnerTimeSpan = (AppCompatSpinner) sheetView.findViewById(R.id.mSpinnerTimespan);
        AppCompatButton mApplyButton = (AppCompatButton) sheetView.findViewById(R.id.mApplyButton);
        ImageButton mCloseButton = (ImageButton) sheetView.findViewById(R.id.closeButton);

        AppCompatTextView mTVStartDate = (AppCompatTextView) sheetView.findViewById(R.id.mTVStartDate);
        AppCompatTextView mTVEndDate = (AppCompatTextView) sheetView.findViewById(R.id.mTVEndDate);

        AppCompatTextView mTVScheduleStartDate = (AppCompatTextView) sheetView.findViewById(R.id.mTVScheduleStartDate);
        AppCompatTextView mTVScheduleEndDate = (AppCompatTextView) sheetView.findViewById(R.id.mTVScheduleEndDate);

        // Status, payment method, time span, day and month choices come from string-array
        // resources; their labels must match the cases in the Apply switches below.
        ArrayAdapter<CharSequence> adapterStatus = ArrayAdapter.createFromResource(this, R.array.delivery_status, R.layout.spinner_item);
        adapterStatus.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerStock.setAdapter(adapterStatus);

        ArrayAdapter<CharSequence> adapterPaymentMethod = ArrayAdapter.createFromResource(this, R.array.payment_method, R.layout.spinner_item);
        adapterPaymentMethod.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerPaymentMethod.setAdapter(adapterPaymentMethod);

        ArrayAdapter<CharSequence> adapterTimeSpan = ArrayAdapter.createFromResource(this, R.array.timespan, R.layout.spinner_item);
        adapterTimeSpan.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerTimeSpan.setAdapter(adapterTimeSpan);

        ArrayAdapter<CharSequence> adapterDay = ArrayAdapter.createFromResource(this, R.array.birth_day, R.layout.spinner_item);
        adapterDay.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerDay.setAdapter(adapterDay);

        ArrayAdapter<CharSequence> adapterMonth = ArrayAdapter.createFromResource(this, R.array.birth_month, R.layout.spinner_item);
        adapterMonth.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerMonth.setAdapter(adapterMonth);

        // The year spinner holds "None" followed by last year and this year, three entries in all,
        // built from the device clock.
        List<String> yearList = new ArrayList<>();
        yearList.add("None");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = (thisYear - 1); i <=thisYear; i++){
            yearList.add(String.valueOf(i));
        }

        ArrayAdapter<String> adapterYear = new ArrayAdapter<>(this, R.layout.spinner_item, yearList);
        adapterYear.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerYear.setAdapter(adapterYear);

        mSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder added by getProductCategories and is stored as 0,
                // meaning no category. Any other position indexes mCategoriesList directly because
                // the adapter was built from that same list.
                if (i > 0){
                    Product_categories categories = mCategoriesList.get(i);
                    mCategoryId[0] = categories.getId();
                } else {
                    mCategoryId[0] = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSpinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same rule as the category spinner: position 0 is the placeholder and means no
                // product filter.
                if (i > 0){
                    Product product = mProductList.get(i);
                    mProductId[0] = product.getProduct_id();
                } else {
                    mProductId[0] = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSpinnerCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select customer" placeholder and maps to 0, which Apply sends
                // as an empty customer id.
                if (i > 0){
                    Customer customer = mCustomerList.get(i);
                    mCustomerId[0] = customer.getId();
                } else {
                    mCustomerId[0] = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The three requests run asynchronously; each spinner gets its adapter only when its call
        // returns 200.
        getProductCategories(mSpinnerCategory, mCategoryProgressBar);
        getProducts(mSpinnerProduct, mProductProgressBar);
        getCustomers(mSpinnerCustomer, mCustomerProgressBar);

        mCloseButton.setOnClickListener(view -> mBottomSheetDialog.dismiss());

        // Each date field opens its own picker, and the picked date is written straight into that
        // field's text.
        mTVStartDate.setOnClickListener(view -> openDatePicker(mTVStartDate));
        mTVEndDate.setOnClickListener(view -> openDatePicker(mTVEndDate));

        mTVScheduleStartDate.setOnClickListener(view -> openDatePicker(mTVScheduleStartDate));
        mTVScheduleEndDate.setOnClickListener(view -> openDatePicker(mTVScheduleEndDate));

        mApplyButton.setOnClickListener(view -> {
            String mDeliveryStatus;
            String mPaymentMethod;
            String mTimeSpan;
            String mMonth;

            // Everything is read at the moment Apply is pressed, so later spinner changes in a
            // dismissed sheet have no effect.
            keyword = mEditTextKeyword.getText().toString().trim();

            String selectedMonth = mSpinnerMonth.getSelectedItem().toString().trim();
            String selectedStatus = mSpinnerStock.getSelectedItem().toString().trim();
            String selectedPaymentMethod = mSpinnerPaymentMethod.getSelectedItem().toString().trim();
            String selectedTimeSpan = mSpinnerTimeSpan.getSelectedItem().toString().trim();

            startDate = mTVStartDate.getText().toString().trim();
            endDate = mTVEndDate.getText().toString().trim();

            scheduleStartDate = mTVScheduleStartDate.getText().toString().trim();
            scheduleEndDate = mTVScheduleEndDate.getText().toString().trim();

            // A day or year equal to the text_none string becomes empty, meaning no filter on that
            // field.
            dayOfMonth = mSpinnerDay.getSelectedItem().toString().trim().equals(getString(R.string.text_none)) ? "" : mSpinnerDay.getSelectedItem().toString().trim();
            year = mSpinnerYear.getSelectedItem().toString().trim().equals(getString(R.string.text_none)) ? "" : mSpinnerYear.getSelectedItem().toString().trim();

            // An id of 0 becomes an empty string and any other id its decimal text; for example
            // customer id 12 is sent as "12".
            categoryId = mCategoryId[0] == 0 ? "" : String.valueOf(mCategoryId[0]);
            productId = mProductId[0] == 0 ? "" : String.valueOf(mProductId[0]);
            customerId = mCustomerId[0] == 0 ? "" : String.valueOf(mCustomerId[0]);

            // Status labels become numeric codes, such as "Delivered" to "5". "None" clears the
            // value. A label matching no case leaves deliveryStatusValue as it was after the
            // previous Apply.
            switch (selectedStatus){
                case "Cancelled":
                    mDeliveryStatus = "7";
                    deliveryStatusValue = mDeliveryStatus;
                    break;
                case "Delivered":
                    mDeliveryStatus = "5";
                    deliveryStatusValue = mDeliveryStatus;
                    break;
                case "Returned":
                    mDeliveryStatus = "6";
                    deliveryStatusValue = mDeliveryStatus;
                    break;
                case "On route":
                    mDeliveryStatus = "4";
                    deliveryStatusValue = mDeliveryStatus;
                    break;
                case "Packaged":
                    mDeliveryStatus = "3";
                    deliveryStatusValue = mDeliveryStatus;
                    break;
                case "Pending":
                    mDeliveryStatus = "2";
                    deliveryStatusValue = mDeliveryStatus;
                    break;
                case "None":
                    deliveryStatusValue = "";
                    break;
            }

            // Payment labels become the lowercase method names sent to the server; "None" clears
            // the value.
            switch (selectedPaymentMethod){
                case "Card Payments":
                    mPaymentMethod = "card";
                    paymentMethodValue = mPaymentMethod;
                    break;
                case "Cash Payments":
                    mPaymentMethod = "cash";
                    paymentMethodValue = mPaymentMethod;
                    break;
                case "Mobile Money Payments":
                    mPaymentMethod = "mobile money";
                    paymentMethodValue = mPaymentMethod;
                    break;
                case "Momo plus Cash Payments":
                    mPaymentMethod = "momo plus cash";
                    paymentMethodValue = mPaymentMethod;
                    break;
                case "None":
                    paymentMethodValue = "";
                    break;
            }

            // Time spans are sent as negative minute offsets: 3 days is 3 × 1440 = 4320, a week is
            // 7 × 1440 = 10080, 24 hours is 1440, and a month is 43800, one twelfth of 365 days'
            // minutes. The time span is read from the field by the API calls, not passed as an
            // argument.
            switch (selectedTimeSpan){
                case "The Past 3 Days":
                    mTimeSpan = "-4320 minutes";
                    timeSpanValue = mTimeSpan;
                    break;
                case "The Past 1 Week":
                    mTimeSpan = "-10080 minutes";
                    timeSpanValue = mTimeSpan;
                    break;
                case "The Past 1 Month":
                    mTimeSpan = "-43800 minutes";
                    timeSpanValue = mTimeSpan;
                    break;
                case "Accounts From Last 24hrs":
                    mTimeSpan = "-1440 minutes";
                    timeSpanValue = mTimeSpan;
                    break;
                case "None":
                    timeSpanValue = "";
                    break;
            }

            // Month names become two-digit strings, such as "March" to "03". "None" and any
            // unmatched label become empty because of the default branch.
            switch (selectedMonth){
                case "January":
                    mMonth = "01";
                    monthValue = mMonth;
                    break;
                case "February":
                    mMonth = "02";
                    monthValue = mMonth;
                    break;
                case "March":
                    mMonth = "03";
                    monthValue = mMonth;
                    break;
                case "April":
                    mMonth = "04";
                    monthValue = mMonth;
                    break;
                case "May":
                    mMonth = "05";
                    monthValue = mMonth;
                    break;
                case "June":
                    mMonth = "06";
                    monthValue = mMonth;
                    break;
                case "July":
                    mMonth = "07";
                    monthValue = mMonth;
                    break;
                case "August":
                    mMonth = "08";
                    monthValue = mMonth;
                    break;
                case "September":
                    mMonth = "09";
                    monthValue = mMonth;
                    break;
                case "October":
                    mMonth = "10";
                    monthValue = mMonth;
                    break;
                case "November":
                    mMonth = "11";
                    monthValue = mMonth;
                    break;
                case "December":
                    mMonth = "12";
                    monthValue = mMonth;
                    break;
                case "None":
                    monthValue = "";
                    break;
                default:
                    monthValue = "";
                    break;
            }

            // The sheet is closed before the two requests start. Both send the same filter: the
            // first reloads the list and checks for an empty result, and the second fills the
            // stats row.
            mBottomSheetDialog.dismiss();

            filterDeliveryHistory(mHeader, mCompanyId, keyword, categoryId, productId, customerId, deliveryStatusValue, paymentMethodValue, dayOfMonth, monthValue, year, startDate, endDate, scheduleStartDate, scheduleEndDate);
            getFilterStats(mHeader, mCompanyId, keyword, categoryId, productId, customerId, deliveryStatusValue, paymentMethodValue, dayOfMonth, monthValue, year, startDate, endDate, scheduleStartDate, scheduleEndDate);
        });
        mBottomSheetDialog.show();
    }

    /**
     * Enters filter mode and re-inits the ViewModel with the filter values, then starts a separate
     * page-1 request to decide whether the no-results text shows. The parameters shadow the
     * same-named fields, so the passed values are used.
     */
    private void filterDeliveryHistory(HashMap<String, String> mHeader, int mCompanyId, String keyword, String categoryId, String productId,
                                     String customerId, String deliveryStatusValue, String paymentMethodValue,
                                     String dayOfMonth, String month, String year, String startDate, String endDate,
                                     String scheduleStartDate, String scheduleEndDate){

        SharedPrefManager.getInstance(this).setIsFilterAction(true);
        // Unlike refreshFilteredList, a fresh filter stores isSearchRefreshed as false.
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);

        mViewModel = new ViewModelProvider(this).get(DeliveryHistoryViewModel.class);
        mViewModel.initFilterData(DeliveryHistoryActivity.this, binding.shimmerViewContainer, keyword, categoryId, productId, customerId,
                deliveryStatusValue, paymentMethodValue, dayOfMonth, month, year, startDate, endDate,
                scheduleStartDate, scheduleEndDate, timeSpanValue);
        mAdapter = new DeliveryHistoryListAdapter(DeliveryHistoryActivity.this);
        mViewModel.mHistoryPagedList.observe(this, deliveries -> mAdapter.submitList(deliveries));
        binding.recyclerView.setAdapter(mAdapter);

        checkFilteredRecordsEmptyState(mHeader, mCompanyId, keyword, categoryId, productId, customerId,
                deliveryStatusValue, paymentMethodValue, dayOfMonth, month, year, startDate, endDate,
                scheduleStartDate, scheduleEndDate);
    }

    /**
     * Hides the no-result text and shows the shimmer, then asks for page 1 of the filtered
     * deliveries. The text shows only when a body arrives with zero deliveries. The status code is
     * not checked; only a non-null body counts.
     */
    private void checkFilteredRecordsEmptyState(HashMap<String, String> mHeader, int mCompanyId, String keyword,
                                                String categoryId, String productId, String customerId,
                                                String deliveryStatusValue, String paymentMethodValue,
                                                String dayOfMonth, String month, String year, String startDate,
                                                String endDate, String scheduleStartDate, String scheduleEndDate){

        binding.noSearchResultTV.setVisibility(View.GONE);
        showShimmerLayout();

        Call<FilteredDeliveryHistoryResponse> responseCall = RetrofitClient.getInstance().getApi().getFilteredDeliveries(mHeader,
                mCompanyId, keyword, categoryId, productId, customerId,
                deliveryStatusValue, paymentMethodValue, dayOfMonth, month, year, startDate,
                endDate, scheduleStartDate, scheduleEndDate, timeSpanValue, 1);
        responseCall.enqueue(new Callback<FilteredDeliveryHistoryResponse>() {
            @Override
            public void onResponse(Call<FilteredDeliveryHistoryResponse> call, Response<FilteredDeliveryHistoryResponse> response) {
                if (binding == null) return;
                if (response.body() != null){
                    if (response.body().getAll_deliveries().size() == 0){
                        binding.noSearchResultTV.setVisibility(View.VISIBLE);
                        binding.noSearchResultTV.setText(getString(R.string.text_no_results));
                    } else {
                        binding.noSearchResultTV.setVisibility(View.GONE);
                    }
                }

                // The shimmer is hidden on any reply, including one without a body.
                hideShimmerLayout();
            }

            @Override
            public void onFailure(Call<FilteredDeliveryHistoryResponse> call, Throwable t) {
                if (binding == null) return;
                hideShimmerLayout();
                Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry repeats the request with the captured parameter values,
                                // not with the current fields.
                                checkFilteredRecordsEmptyState(mHeader, mCompanyId, keyword, categoryId, productId, customerId,
                                        deliveryStatusValue, paymentMethodValue, dayOfMonth, month, year, startDate,
                                        endDate, scheduleStartDate, scheduleEndDate);
                            }
                        }).show();
            }
        });
    }

    /**
     * Fetches page 1 of the filtered deliveries only for its totals, and shows the stats row after
     * a 200 response with a body. The header and company parameters shadow the static fields of
     * the same names.
     */
    private void getFilterStats(HashMap<String, String> mHeader, int mCompanyId, String keyword, String categoryId, String productId,
                                String customerId, String deliveryStatusValue, String paymentMethodValue,
                                String dayOfMonth, String month, String year, String startDate, String endDate,
                                String scheduleStartDate, String scheduleEndDate){

        Call<FilteredDeliveryHistoryResponse> responseCall = RetrofitClient.getInstance().getApi().getFilteredDeliveries(mHeader,
                mCompanyId, keyword, categoryId, productId, customerId,
                deliveryStatusValue, paymentMethodValue, dayOfMonth, month, year, startDate,
                endDate, scheduleStartDate, scheduleEndDate, timeSpanValue, 1);
        responseCall.enqueue(new Callback<FilteredDeliveryHistoryResponse>() {
            @Override
            public void onResponse(Call<FilteredDeliveryHistoryResponse> call, Response<FilteredDeliveryHistoryResponse> response) {
                if (binding == null) return;
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The count is turned into a String first because TextView.setText
                            // with an int treats it as a string resource id.
                            binding.totalDeliveriesTV.setText(String.valueOf(response.body().getTotal_number_of_deliveries()));
                            binding.totalAmountTV.setText(response.body().getValue_of_deliveries());
                            binding.totalQuantityTV.setText(response.body().getTotal_quantity());
                            binding.statLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FilteredDeliveryHistoryResponse> call, Throwable t) {
                if (binding == null) return;
                // Shows the throwable's message when it has one, otherwise the generic network
                // error text.
                Snackbar.make(binding.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retries with the activity's current header and company id
                                getFilterStats(DeliveryHistoryActivity.mHeader, DeliveryHistoryActivity.mCompanyId,
                                        keyword, categoryId, productId, customerId,
                                        deliveryStatusValue, paymentMethodValue, dayOfMonth, month, year, startDate,
                                        endDate, scheduleStartDate, scheduleEndDate);
                            }
                        }).show();
            }
        });
    }

    /**
     * Opens a date picker preset to today and writes the picked date into the given text view as
     * yyyy-MM-dd.
     */
    private void openDatePicker(final AppCompatTextView mTVDate){
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog dateTimePickerDialog = new DatePickerDialog(DeliveryHistoryActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, so 1 is added; picking day 5 in month
                        // index 2 builds "5/3/" followed by the year, which is then reformatted to
                        // yyyy-MM-dd with "03-05" as its month and day.
                        String sProductDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year ;

                        // On a ParseException the value stays null, and setText(null) leaves the
                        // field empty, which Apply reads as no date filter.
                        String mProductDate = null;
                        try {
                            mProductDate = DateUtils.formatDateFromDateString("dd/MM/yyyy", "yyyy-MM-dd", sProductDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        mTVDate.setText(mProductDate);
                    }
                }, mYear, mMonth, mDay);
        dateTimePickerDialog.show();
    }

    /**
     * Loads the active categories into the category spinner. Without a token or with company id 0
     * it returns before showing the progress bar, and the spinner keeps no adapter.
     */
    private void getProductCategories(AppCompatSpinner mSpinnerCategory, ProgressBar mProgressBar){
        if (mToken == null || mCompanyId == 0)
            return;

        mProgressBar.setVisibility(View.VISIBLE);
        Call<CategoryResponse> responseCall = RetrofitClient.getInstance().getApi().getAllActiveCategories(mHeader, mCompanyId);
        responseCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.code() == 200){
                    // Clearing first keeps repeated openings of the sheet from stacking duplicate
                    // entries; the placeholder with id 0 is then put at position 0 so the spinner
                    // listener's index rule holds.
                    mCategoriesList.clear();
                    /** To add the 'Select category' at position zero */
                    Product_categories defaultCategory = new Product_categories(0, getString(R.string.hint_select_category), getString(R.string.status_inactive));
                    mCategoriesList.add(defaultCategory);

                    mCategoriesList.addAll(response.body().getProduct_categories());
                    mCategorySpinnerAdapter = new CategorySpinnerAdapter(DeliveryHistoryActivity.this, R.layout.spinner_item, mCategoriesList);
                    mCategorySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    mSpinnerCategory.setAdapter(mCategorySpinnerAdapter);
                    mCategorySpinnerAdapter.notifyDataSetChanged();
                }

                // The progress bar is hidden after any response status; only a 200 changes the
                // spinner.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                if (binding == null) return;
                mProgressBar.setVisibility(View.GONE);
                Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reloads into the same spinner and progress bar captured
                                // from the sheet that was open when the call failed.
                                getProductCategories(mSpinnerCategory, mProgressBar);
                            }
                        }).show();
            }
        });
    }

    /**
     * Loads the full product list into the product spinner, with the "Select product" placeholder
     * of id 0 at position 0. It skips the call when the token is null or the company id is 0.
     */
    private void getProducts(AppCompatSpinner mSpinnerProduct, ProgressBar mProductProgressBar){
        if (mToken == null || mCompanyId == 0)
            return;

        mProductProgressBar.setVisibility(View.VISIBLE);
        Call<ProductListResponse> responseCall = RetrofitClient.getInstance().getApi().getUnPaginatedProductsList(mHeader, mCompanyId);
        responseCall.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.code() == 200){
                    // The list is refilled from scratch on each 200, so the spinner indexes match
                    // mProductList exactly.
                    mProductList.clear();
                    /** To add the 'Select product' at position zero */
                    Product product = new Product(0, getString(R.string.hint_select_product));
                    mProductList.add(product);

                    mProductList.addAll(response.body().getProducts());
                    mProductSpinnerAdapter = new ProductSpinnerAdapter(DeliveryHistoryActivity.this, R.layout.spinner_item, mProductList);
                    mProductSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    mSpinnerProduct.setAdapter(mProductSpinnerAdapter);
                    mProductSpinnerAdapter.notifyDataSetChanged();
                }

                mProductProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                if (binding == null) return;
                mProductProgressBar.setVisibility(View.GONE);
                Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, view -> getProducts(mSpinnerProduct, mProductProgressBar)).show();
            }
        });
    }

    /**
     * Loads the full customer list into the customer spinner, with the placeholder of id 0 at
     * position 0. Like the other loaders, it returns early without a token or company id.
     */
    private void getCustomers(AppCompatSpinner mSpinnerCustomer, ProgressBar mCustomerProgressBar){
        if (mToken == null || mCompanyId == 0)
            return;

        mCustomerProgressBar.setVisibility(View.VISIBLE);
        Call<CustomerListResponse> responseCall = RetrofitClient.getInstance().getApi().getUnpaginatedCustomersList(mHeader, mCompanyId);
        responseCall.enqueue(new Callback<CustomerListResponse>() {
            @Override
            public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                if (response.code() == 200){
                    mCustomerList.clear();
                    /** To add the 'Select customer' at position zero */
                    Customer customer = new Customer(0, getString(R.string.hint_select_customer));
                    mCustomerList.add(customer);

                    mCustomerList.addAll(response.body().getAll_customers());
                    mCustomerSpinnerAdapter = new CustomerSpinnerAdapter(DeliveryHistoryActivity.this, R.layout.spinner_item, mCustomerList);
                    mCustomerSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    mSpinnerCustomer.setAdapter(mCustomerSpinnerAdapter);
                    mCustomerSpinnerAdapter.notifyDataSetChanged();
                }

                mCustomerProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                if (binding == null) return;
                mCustomerProgressBar.setVisibility(View.GONE);
                // Unlike the other loaders, the failure snackbar shows the throwable's own message
                // after "Error: ".
                Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getCustomers(mSpinnerCustomer, mCustomerProgressBar);
                            }
                        }).show();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home, new transaction, product list and online today's sales all close this screen after
        // starting the next one. Offline today's sales is opened on top and leaves this screen in
        // place. Returning true lets the selected item show as checked.
        switch (menuItem.getItemId()){
            case R.id.menu_home:
                startActivity(new Intent(DeliveryHistoryActivity.this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(DeliveryHistoryActivity.this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                if (isOffline){
                    startActivity(new Intent(DeliveryHistoryActivity.this, TodaySalesOfflineActivity.class));
                }else {
                    startActivity(new Intent(DeliveryHistoryActivity.this, TodaySalesActivity.class));
                    finish();
                }
                break;
            case R.id.menu_all_product:
                startActivity(new Intent(DeliveryHistoryActivity.this, ProductListActivity.class));
                finish();
                break;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.addTransactionButton) {
            startActivity(new Intent(DeliveryHistoryActivity.this, NewTransactionActivity.class));
        } else if (id == R.id.resetFAB) {
            // The stored flag decides what reset means: in filter mode it repeats the last filter,
            // otherwise it reloads the plain history.
            if (SharedPrefManager.getInstance(this).getIsFilterAction()) {
                refreshFilteredList();
            } else {
                refreshHistoryData();
            }
        }
    }

    /**
     * Leaves filter mode and reloads the unfiltered list; both the options-menu reset and the
     * reset button in plain mode come here.
     */
    private void refreshHistoryData(){
        SharedPrefManager.getInstance(DeliveryHistoryActivity.this).setIsFilterAction(false);
        SharedPrefManager.getInstance(DeliveryHistoryActivity.this).setIsSearchRefreshed(true);
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the binding is what the binding == null checks in the network callbacks rely on
        // to skip late replies.
        binding = null;
    }
}

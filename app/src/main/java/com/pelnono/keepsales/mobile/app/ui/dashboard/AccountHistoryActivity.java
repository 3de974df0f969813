/*
 * Shows a company's account history as a paged list and lets the user narrow it, either by
 * transaction id from the search bar or by a bottom-sheet filter. On create it reads the company
 * id and token into static fields and builds the auth header that every Retrofit call here sends.
 * Extras with a transaction id start a search, other extras start a product filter, and no extras
 * start the unfiltered list. Two SharedPrefManager flags, filter action and search refreshed,
 * record which list mode is active. The reset button reads the first flag, and finish clears both.
 */
package com.pelnono.keepsales.mobile.app.ui.dashboard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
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
import com.pelnono.keepsales.mobile.app.adapter.AccountHistoryListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.CategorySpinnerAdapter;
import com.pelnono.keepsales.mobile.app.adapter.CustomerSpinnerAdapter;
import com.pelnono.keepsales.mobile.app.adapter.ProductSpinnerAdapter;
import com.pelnono.keepsales.mobile.app.adapter.TransactionSearchListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityAccountHistoryBinding;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Product_categories;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.AccountHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.AccountSearchResultResponse;
import com.pelnono.keepsales.mobile.app.response.AccountStatsResponse;
import com.pelnono.keepsales.mobile.app.response.CategoryResponse;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.response.FilteredAccountHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.AccountsViewModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the reset and add-transaction buttons and as the bottom
 * navigation listener; initViews passes this activity itself to those views.
 */
public class AccountHistoryActivity extends AppCompatActivity implements View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = AccountHistoryActivity.class.getSimpleName();

    /**
     * View binding inflated in onCreate. Every view access below goes through it, so no other
     * method may run before onCreate has set it.
     */
    private ActivityAccountHistoryBinding binding;
    /**
     * Backing list of the search adapter. searchTransactionById clears it and refills it with each
     * non-empty result.
     */
    private ArrayList<Transaction> mTransactionList;
    private TransactionSearchListAdapter mSearchListAdapter;
    private AccountHistoryListAdapter mHistoryListAdapter;
    /**
     * Spinner sources filled by the three fetch methods. Once filled, index 0 holds a placeholder
     * with id 0, so a spinner position equals a list index.
     */
    private List<Product_categories> mCategoriesList;
    private CategorySpinnerAdapter mCategorySpinnerAdapter;
    private List<Product> mProductList;
    private ProductSpinnerAdapter mProductSpinnerAdapter;
    private List<Customer> mCustomerList;
    private CustomerSpinnerAdapter mCustomerSpinnerAdapter;

    /**
     * Today's date, read again each time a date picker opens and used as the picker's starting
     * day.
     */
    private int mDay, mMonth, mYear;

    /**
     * Static, so every instance of this activity shares these fields. initViews overwrites them on
     * each create, and the requests below read them.
     */
    private static int mCompanyId;
    private static String mToken;
    private static HashMap<String, String> mHeader;

    /**
     * Launch extras, or null. Whether it is null decides between the intent-driven views and the
     * unfiltered list, both in initViews and in onCreateOptionsMenu.
     */
    private Bundle mBundle;
    /**
     * Set each time the filter sheet opens. onRadioButtonChecked reads mRadioGroup, so the sheet
     * has to have been opened first.
     */
    private BottomSheetBehavior mSheetBehavior;
    private RadioGroup mRadioGroup;
    /**
     * Holds the checked status button. Apply switches on its label to choose the transaction
     * status.
     */
    private RadioButton mRadioButton;

    /**
     * Registered in onStart and unregistered in onStop, so the two calls stay paired over each
     * visible period.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    /**
     * Read once in initViews. Only the today-sales navigation item uses it.
     */
    private boolean isOffline;
    private AccountsViewModel mAccountsViewModel;

    /**
     * The last applied filter, kept as request-ready strings in which an empty string means no
     * constraint. Apply and getFilteredSalesHistory write them; refreshFilteredList sends them
     * again.
     */
    private String
            keyword,
            categoryId, productId, customerId,
            discountStatusValue, monthValue, year,
            dayOfMonth, paymentMethodValue,
            startDate, endDate, transactionStatusValue,
            timeSpanValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAccountHistoryBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initViews();

    }

    private void initViews() {

        // Offline mode, company id and token all come from SharedPrefManager. They are read before
        // any request below is built.
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        // Built once per create and passed to every API call in this class. The key comes from a
        // string resource, and the value is the token prefixed with Bearer.
        mHeader = new HashMap<>();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        // Read before the list setup at the end of this method, which branches on it.
        mBundle = getIntent().getExtras();
        binding.toolbarLayout.mToolbar.setTitle("");
        binding.toolbarLayout.mToolbarTitle.setText(getString(R.string.title_history_of_account));

        setSupportActionBar(binding.toolbarLayout.mToolbar);

        binding.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.toolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());

        // Created before any request is sent, because the callbacks and spinner listeners clear
        // these lists and index into them.
        mTransactionList = new ArrayList<>();
        mCategoriesList = new ArrayList<>();
        mProductList = new ArrayList<>();
        mCustomerList = new ArrayList<>();

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The slide-in animator is replaced by the default animator when refreshList or
        // refreshFilteredList runs.
        binding.recyclerView.setItemAnimator(new SlideInUpAnimator());
        binding.resetFAB.setOnClickListener(this);
        binding.addTransactionButton.setOnClickListener(this);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);

        Menu menu = binding.bottomNavigation.getMenu();
        // Item 0 is made non-checkable, so selecting it never shows it as the checked tab.
        menu.getItem(0).setCheckable(false);

        SharedPrefManager.getInstance(this).getAccountHistoryToolTipShown();

        // Both flags start cleared, so the reset button takes the unfiltered branch until a filter
        // is applied.
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);

        SharedPrefManager.getInstance(this).setIsFilterAction(false);

        // Runs whatever the extras hold. It asks for page 1 of the unfiltered history only to
        // choose between the empty-state layout and the list.
        checkTransactionsEmptyState();

        // A transaction id or product id in the extras replaces the default unfiltered list;
        // getIntentData decides which one applies.
        if (mBundle != null) {
            getIntentData();
        } else {
            setupPaginatedAccountHistoryData();
        }



    }

    /**
     * Shows the unfiltered paged history. It hides the stats, starts the shimmer, reinitialises
     * AccountsViewModel and binds its paged list to a fresh adapter. ViewModelProvider returns the
     * same activity-scoped view model on each call, so the same instance is reinitialised each
     * time.
     */
    public void setupPaginatedAccountHistoryData() {
        binding.statLayout.setVisibility(View.GONE);
        showShimmerLayout();
        mAccountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        mAccountsViewModel.initData(this, binding.shimmerViewContainer);
        mHistoryListAdapter = new AccountHistoryListAdapter(this);

        // Registers an observer tied to this activity's lifecycle that submits each paged list to
        // the adapter created just above.
        mAccountsViewModel.accountsPagedList.observe(this, transactions -> mHistoryListAdapter.submitList(transactions));

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setAdapter(mHistoryListAdapter);


    }

    /**
     * Only decides what is visible; the results are not kept. An HTTP 200 with an empty page-1
     * list shows the empty-state layout, and a non-empty one shows the list. A 403 opens the
     * forbidden-access dialog. Any other code, or a network failure, changes nothing on screen.
     */
    private void checkTransactionsEmptyState() {
        RetrofitClient.getInstance().getApi().getAllAccountHistory(mHeader, mCompanyId, 1).enqueue(new Callback<AccountHistoryResponse>() {
            @Override
            public void onResponse(Call<AccountHistoryResponse> call, Response<AccountHistoryResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
                    if (response.body().getAll_accounts().size() == 0) {
                        binding.emptyStateLayout.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.emptyStateLayout.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                }else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN){
                    new ForbiddenAccessDialog(AccountHistoryActivity.this).showDialog();
                }
            }

            @Override
            public void onFailure(Call<AccountHistoryResponse> call, Throwable t) {
                Log.d(TAG, "Error: " + t.getMessage());
            }
        });
    }

    /**
     * Reloads the unfiltered paged list the same way as setupPaginatedAccountHistoryData, but with
     * some differences. It marks the search as refreshed and swaps to the default item animator.
     * It does not start the shimmer or make the recycler visible.
     */
    public void refreshList() {
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.statLayout.setVisibility(View.GONE);
        mAccountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        mAccountsViewModel.initData(this, binding.shimmerViewContainer);
        mHistoryListAdapter = new AccountHistoryListAdapter(this);

        mAccountsViewModel.accountsPagedList.observe(this, transactions -> mHistoryListAdapter.submitList(transactions));

        binding.recyclerView.setAdapter(mHistoryListAdapter);

    }

    /**
     * Reuses the filter values that the last Apply stored in the fields. getFilteredSalesHistory
     * sets these fields to the values it passes.
     */
    public void refreshFilteredList() {
        // Sets the filter flag so the reset button keeps replaying this filter. Unlike
        // filteredAccountsResults, it neither reloads the stats nor rechecks the no-results
        // message.
        showShimmerLayout();
        SharedPrefManager.getInstance(this).setIsFilterAction(true);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAccountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);

        mAccountsViewModel.initFilterData(this,
                binding.shimmerViewContainer,
                keyword,
                categoryId,
                productId,
                customerId,
                discountStatusValue,
                paymentMethodValue,
                dayOfMonth,
                monthValue,
                year,
                startDate,
                endDate,
                timeSpanValue,
                transactionStatusValue);
        mHistoryListAdapter = new AccountHistoryListAdapter(this);
        mAccountsViewModel.accountsPagedList.observe(this, filteredAccounts -> mHistoryListAdapter.submitList(filteredAccounts));
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setAdapter(mHistoryListAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for connectivity-change broadcasts from here until onStop.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, intentFilter);

    }

    /**
     * Chooses the opening view from the extras. A transaction id takes precedence: the title
     * changes, a search runs for that id and the reset button is disabled. Otherwise the product
     * id is used; when it is missing it defaults to -1, which is not 0 and is therefore sent as
     * the string "-1".
     */
    private void getIntentData() {

        String transId = mBundle.getString(getString(R.string.key_trans_id), null);
        int prodId = mBundle.getInt(getString(R.string.key_product_id), -1);

        if (transId != null) {
            binding.toolbarLayout.mToolbarTitle.setText(R.string.title_purchased_prod);

            searchTransactionById(transId);
            // With the button disabled, the reset branch in onClick cannot run on this
            // single-transaction view.
            binding.resetFAB.setEnabled(false);

        } else {
            getFilteredSalesHistory(mHeader, mCompanyId, prodId);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. Unregistering a receiver that is not registered
        // throws, so the two calls must stay together.
        unregisterReceiver(mReceiver);
    }

    /**
     * Forwards results to whichever list adapters exist. Both may exist after a search, and either
     * is null until it is first created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHistoryListAdapter != null) {
            mHistoryListAdapter.onActivityResult(requestCode, resultCode, data);
        }
        if (mSearchListAdapter != null) {
            mSearchListAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each item opens another screen and finishes this one, except today sales in offline mode,
     * which leaves this activity in the back stack. The method returns true for every item,
     * marking the event as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_home:
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.menu_new_transaction:
                Intent intent1 = new Intent(this, NewTransactionActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.menu_all_product:
                Intent intent2 = new Intent(this, ProductListActivity.class);
                startActivity(intent2);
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
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addTransactionButton:
                Intent intent = new Intent(this, NewTransactionActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.resetFAB:
                // filteredAccountsResults and refreshFilteredList set this flag, and the
                // unfiltered paths clear it. It therefore tells whether the list on screen came
                // from a filter.
                boolean isFilterAction = SharedPrefManager.getInstance(this).getIsFilterAction();
                if (isFilterAction) {

                    refreshFilteredList();
                } else {
                    // refresh the list with all sales history

                    refreshAccountData();
                }

                break;
        }

    }

    /**
     * Clears the filter flag before reloading, so a later reset press takes the unfiltered branch
     * as well.
     */
    private void refreshAccountData() {
        showShimmerLayout();
        SharedPrefManager.getInstance(this).setIsFilterAction(false);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);
        setupPaginatedAccountHistoryData();
    }

    /**
     * Shown by every loader here. Each request callback or view-model setup that follows is what
     * hides it again.
     */
    private void showShimmerLayout(){
        binding.shimmerViewContainer.startShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideShimmerLayout(){
        binding.shimmerViewContainer.stopShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Looks up accounts matching the given id and shows them with the search adapter in place of
     * the paged list. The shimmer starts here, and every response path and the failure path stop
     * it. Called from getIntentData, on query submit and on each non-empty text change.
     */
    public void searchTransactionById(String transactionSearchId) {
        showShimmerLayout();

        RetrofitClient.getInstance().getApi().searchAccountHistory(mHeader, mCompanyId, transactionSearchId).enqueue(new Callback<AccountSearchResultResponse>() {
            @Override
            public void onResponse(Call<AccountSearchResultResponse> call, Response<AccountSearchResultResponse> response) {

                if (response.isSuccessful() && response.isSuccessful()) {
                    // An empty result shows the no-result text and hides the list. The previous
                    // contents of mTransactionList and the current adapter are left as they were.
                    if (response.body().getSearch_accounts_results().size() == 0) {
                        binding.noSearchResultTV.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.noSearchResultTV.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        // Clearing before adding makes the list hold exactly this response rather
                        // than the sum of earlier searches.
                        mTransactionList.clear();

                        mTransactionList.addAll(response.body().getSearch_accounts_results());
                        // A new adapter is created for each non-empty result, and onActivityResult
                        // forwards to it from then on.
                        mSearchListAdapter = new TransactionSearchListAdapter(AccountHistoryActivity.this,
                                mTransactionList);
                        binding.recyclerView.setAdapter(mSearchListAdapter);
                    }


                }else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN){
                    new ForbiddenAccessDialog(AccountHistoryActivity.this).showDialog();
                } else {
                    // For other error codes, the error body is parsed as a MessageResponse and its
                    // message is shown. If the body cannot be read or is not valid JSON, the
                    // exception is only printed and nothing appears on screen.
                    Gson gson = new Gson();
                    MessageResponse message = null;
                    try {
                        message = gson.fromJson(response.errorBody().string(), MessageResponse.class);
                        if (message != null) {
                            Snackbar.make(binding.parentLayout, "Error: " + message.getMessage(),
                                    Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }
                hideShimmerLayout();
            }

            @Override
            public void onFailure(Call<AccountSearchResultResponse> call, Throwable t) {
                // A network failure shows an indefinite snackbar whose retry action repeats the
                // search with the same id.
                hideShimmerLayout();
                Snackbar.make(binding.parentLayout,
                        getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchTransactionById(transactionSearchId);
                            }
                        }).show();
            }
        });
    }

    // app search bar for transactions
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_accounts, menu);

        // The search view attaches to the menu's search item, so it can only be set up once the
        // menu is inflated.
        MenuItem item = menu.findItem(R.id.menu_search);
        binding.searchView.setMenuItem(item);
        binding.searchView.setHint(getString(R.string.text_search_by_id));
        binding.searchView.setHintTextColor(getResources().getColor(R.color.colorDarkGray));
        binding.searchView.setBackIcon(getResources().getDrawable(R.drawable.ic_back_green));
        binding.searchView.setEllipsize(true);
        binding.searchView.setSubmitOnClick(true);

        // Whenever the menu is built with the search view closed, both flags are cleared and the
        // unfiltered paged history is set up again. The menu is built after onCreate, so a screen
        // opened on one sale or one product (extras) keeps what getIntentData set up.
        if (!binding.searchView.isSearchOpen() && mBundle == null) {
            SharedPrefManager.getInstance(this).setIsFilterAction(false);
            SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
            setupPaginatedAccountHistoryData();
        }

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit only shows an error; a non-empty one searches for that id.
                if (!TextUtils.isEmpty(query)) {
                    // do search
                    searchTransactionById(query);

                } else {
                    Snackbar.make(binding.parentLayout, R.string.error_trans_id, Snackbar.LENGTH_SHORT).show();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text clears the filter flag and returns to the unfiltered paged
                // list. Any other text runs a search on each change, so typing an id sends one
                // request per keystroke.
                if (TextUtils.isEmpty(newText)) {
                    // show all transactions
                    SharedPrefManager.getInstance(AccountHistoryActivity.this).setIsFilterAction(false);
                    SharedPrefManager.getInstance(AccountHistoryActivity.this).setIsSearchRefreshed(true);

                    setupPaginatedAccountHistoryData();
                } else {
                    // do suggestions
                    searchTransactionById(newText);
                }

                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the filter item is handled here. Every item still goes to super, and its result is
        // returned.
        if (id == R.id.menu_filter) {
            openFilterDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new filter bottom sheet each time it opens. Fixed choices come from string arrays,
     * while categories, products and customers are fetched from the server. Apply turns the
     * choices into request strings, stores them in the filter fields and calls
     * filteredAccountsResults. Nothing is sent before Apply.
     */
    private void openFilterDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.transaction_filter_item, null);
        dialog.setContentView(sheetView);

        LinearLayout bottomSheetContainer = sheetView.findViewById(R.id.mSheetLayout);
        mSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
        // The peek height equals the full display height and the sheet starts expanded, so it
        // opens at full size.
        mSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);//full screen
        BottomSheetBehavior.from(bottomSheetContainer).setFitToContents(true);
        BottomSheetBehavior.from(bottomSheetContainer).setState(BottomSheetBehavior.STATE_EXPANDED);

        // One-element arrays let the listener objects below change values that the Apply lambda
        // reads later, since captured locals must be effectively final. Each starts at 0, which
        // means no choice.
        final int[] mCategoryId = new int[1];
        final int[] mCustomerId = new int[1];
        final int[] mProductId = new int[1];

        TextInputEditText mEditTextKeyword = sheetView.findViewById(R.id.mEditTextKeyword);
        AppCompatSpinner mSpinnerCategory = sheetView.findViewById(R.id.mSpinnerCategory);
        AppCompatSpinner mSpinnerProduct = sheetView.findViewById(R.id.mSpinnerProduct);
        AppCompatSpinner mSpinnerCustomer = sheetView.findViewById(R.id.mSpinnerCustomer);
        AppCompatSpinner mSpinnerDiscountStatus = sheetView.findViewById(R.id.mSpinnerDiscountStatus);
        AppCompatSpinner mSpinnerDay = sheetView.findViewById(R.id.mSpinnerDay);
        AppCompatSpinner mSpinnerMonth = sheetView.findViewById(R.id.mSpinnerMonth);
        AppCompatSpinner mSpinnerYear = sheetView.findViewById(R.id.mSpinnerYear);

        mRadioGroup = sheetView.findViewById(R.id.radioGroup);
        ProgressBar mCategoryProgressBar = sheetView.findViewById(R.id.mCategoryProgressBar);
        ProgressBar mProductProgressBar = sheetView.findViewById(R.id.mProductProgressBar);
        ProgressBar mCustomerProgressBar = sheetView.findViewById(R.id.mCustomerProgressBar);

        // change title for accounts
        AppCompatTextView mTitle = sheetView.findViewById(R.id.mTitle);
        // The layout is shared with other filters, so the title is replaced with the accounts
        // wording.
        mTitle.setText(getString(R.string.title_filter_accounts));

        AppCompatSpinner mSpinnerPaymentMethod = sheetView.findViewById(R.id.mSpinnerPaymentMethod);
        AppCompatSpinner mSpinnerTimespan = sheetView.findViewById(R.id.mSpinnerTimespan);


        AppCompatButton mApplyButton = sheetView.findViewById(R.id.mApplyButton);
        ImageButton mCloseButton = sheetView.findViewById(R.id.closeButton);

        // date pickers
        AppCompatTextView mTVStartDate = sheetView.findViewById(R.id.mTVStartDate);
        AppCompatTextView mTVEndDate = sheetView.findViewById(R.id.mTVEndDate);

        // populate spinners
        ArrayAdapter<CharSequence> discountStatusesAdapter = ArrayAdapter.createFromResource(this,
                R.array.discount_status, R.layout.spinner_item);
        discountStatusesAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerDiscountStatus.setAdapter(discountStatusesAdapter);

        ArrayAdapter<CharSequence> paymentMethodsAdapter = ArrayAdapter.createFromResource(this,
                R.array.payment_method, R.layout.spinner_item);
        paymentMethodsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerPaymentMethod.setAdapter(paymentMethodsAdapter);

        ArrayAdapter<CharSequence> timeSpanAdapter = ArrayAdapter.createFromResource(this,
                R.array.timespan, R.layout.spinner_item);
        timeSpanAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerTimespan.setAdapter(timeSpanAdapter);

        ArrayAdapter<CharSequence> days = ArrayAdapter.createFromResource(this,
                R.array.birth_day, R.layout.spinner_item);
        days.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerDay.setAdapter(days);

        ArrayAdapter<CharSequence> months = ArrayAdapter.createFromResource(this,
                R.array.birth_month, R.layout.spinner_item);
        months.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerMonth.setAdapter(months);

        // The year choices are "None", then last year, then this year. With current year Y, the
        // loop runs for i = Y-1 and i = Y, giving None, Y-1, Y.
        List<String> years = new ArrayList<>();
        years.add("None");
        int[] yearStart = new int[1];
        yearStart[0] = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = yearStart[0] - 1; i <= yearStart[0]; i++) {
            years.add(String.valueOf(i));
        }

        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, years);
        yearsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerYear.setAdapter(yearsAdapter);

        mSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder with id 0 added in getProductCategories, so it
                // means no category. Going back to position 0 after a real choice clears the
                // earlier id.
                if (position > 0) {
                    mCategoryId[0] = mCategoriesList.get(position).getId();
                } else {
                    mCategoryId[0] = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing selected
            }
        });

        mSpinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only positions above 0 change the product id. Selecting position 0 leaves
                // whatever id was stored, which is 0 until a real product is picked.
                if (position > 0) {
                    mProductId[0] = mProductList.get(position).getProduct_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing selected
            }
        });

        mSpinnerCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Follows the same rule as products: position 0 leaves the stored customer id
                // unchanged.
                if (position > 0) {
                    mCustomerId[0] = mCustomerList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing selected
            }
        });

        // The three requests run in parallel. Each one replaces its spinner's adapter when it
        // returns, and the listeners above read the member lists those adapters were built on.
        getProductCategories(mSpinnerCategory, mCategoryProgressBar);
        getProducts(mSpinnerProduct, mProductProgressBar);
        getCustomers(mSpinnerCustomer, mCustomerProgressBar);

        // Closing drops the sheet without touching the filter fields, so the list on screen and
        // the stored filter stay as they were.
        mCloseButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Both date views use the same picker; the view that was tapped receives the chosen date.
        mTVStartDate.setOnClickListener(view -> {
            openDatePicker(mTVStartDate);
        });

        mTVEndDate.setOnClickListener(view -> {
            openDatePicker(mTVEndDate);
        });


        mApplyButton.setOnClickListener(view -> {
            //populate search variables
            keyword = mEditTextKeyword.getText().toString().trim();


            String selectedDate = mSpinnerMonth.getSelectedItem().toString().trim();
            String discountStatus = mSpinnerDiscountStatus.getSelectedItem().toString().trim();
            String paymentMethod = mSpinnerPaymentMethod.getSelectedItem().toString().trim();
            String timeSpan = mSpinnerTimespan.getSelectedItem().toString().trim();

            // The date views hold yyyy-MM-dd text written by openDatePicker, or whatever text the
            // view already held if no date was picked.
            startDate = mTVStartDate.getText().toString().trim();
            endDate = mTVEndDate.getText().toString().trim();

            //Radio Group : Transaction status
            int selectedId = mRadioGroup.getCheckedRadioButtonId();
            // Looks up the checked button within the sheet; its label picks the transaction status
            // below.
            mRadioButton = sheetView.findViewById(selectedId);

            // check if each spinner chose is empty, then convert to empty string
            dayOfMonth = mSpinnerDay.getSelectedItem().toString().trim().equals(getString(R.string.text_none)) ? "" : mSpinnerDay.getSelectedItem().toString().trim();
            year = mSpinnerYear.getSelectedItem().toString().trim().equals(getString(R.string.text_none)) ? "" : mSpinnerYear.getSelectedItem().toString().trim();
            // Id 0 means no selection and becomes an empty string; id 12, for example, becomes
            // "12".
            categoryId = mCategoryId[0] == 0 ? "" : String.valueOf(mCategoryId[0]);
            productId = mProductId[0] == 0 ? "" : String.valueOf(mProductId[0]);
            customerId = mCustomerId[0] == 0 ? "" : String.valueOf(mCustomerId[0]);

            // These switches match the exact spinner labels. A label that matches no case leaves
            // the field with its earlier value, which comes from a previous Apply or from
            // getFilteredSalesHistory, or is null if neither has run.
            switch (discountStatus) {
                case "Sales With Discounts":
                    discountStatusValue = "1";
                    break;
                case "Sales Without Discounts":
                    discountStatusValue = "0";
                    break;
                case "None":
                    discountStatusValue = "";
                    break;
            }

            switch (paymentMethod) {
                case "Cash Payments":
                    paymentMethodValue = "cash";
                    break;
                case "Momo plus Cash Payments":
                    paymentMethodValue = "momo plus cash";
                    break;
                case "Mobile Money Payments":
                    paymentMethodValue = "mobile money";
                    break;
                case "Card Payments":
                    paymentMethodValue = "card";
                    break;
                case "None":
                    paymentMethodValue = "";
                    break;
            }

            // Time spans are sent as negative minute offsets. 24 h is 24 × 60 = 1440, 3 days is 3
            // × 1440 = 4320 and a week is 7 × 1440 = 10080; the month value of 43800 is about 30.4
            // days.
            switch (timeSpan) {
                case "Accounts From Last 24hrs":
                    timeSpanValue = "-1440 minutes";
                    break;
                case "The Past 3 Days":
                    timeSpanValue = "-4320 minutes";
                    break;
                case "The Past 1 Week":
                    timeSpanValue = "-10080 minutes";
                    break;
                case "The Past 1 Month":
                    timeSpanValue = "-43800 minutes";
                    break;
                case "None":
                    timeSpanValue = "";
                    break;
            }

            // Any label other than the three listed falls back to "okay", the same status that
            // getFilteredSalesHistory sends.
            switch (mRadioButton.getText().toString()) {
                case "Both":
                    transactionStatusValue = "all";
                    break;
                case "Only Cancelled Transactions":
                    transactionStatusValue = "cancelled";
                    break;
                case "Only Okay Transactions":
                    transactionStatusValue = "okay";
                    break;
                default:
                    transactionStatusValue = "okay"; // default value
                    break;
            }

            // Month names become two-digit strings, for example "March" becomes "03"; "None" and
            // any unknown label become empty.
            switch (selectedDate) {
                case "January":
                    monthValue = "01";
                    break;
                case "February":
                    monthValue = "02";
                    break;
                case "March":
                    monthValue = "03";
                    break;
                case "April":
                    monthValue = "04";
                    break;
                case "May":
                    monthValue = "05";
                    break;
                case "June":
                    monthValue = "06";
                    break;
                case "July":
                    monthValue = "07";
                    break;
                case "August":
                    monthValue = "08";
                    break;
                case "September":
                    monthValue = "09";
                    break;
                case "October":
                    monthValue = "10";
                    break;
                case "November":
                    monthValue = "11";
                    break;
                case "December":
                    monthValue = "12";
                    break;
                case "None":
                default:
                    monthValue = "";
                    break;
            }

            // close bottom sheet
            dialog.dismiss();

            // The stored fields are passed as arguments here. refreshFilteredList sends these same
            // fields again when reset is pressed.
            filteredAccountsResults(mHeader, mCompanyId,
                    keyword,
                    categoryId,
                    productId,
                    customerId,
                    discountStatusValue,
                    paymentMethodValue,
                    dayOfMonth,
                    monthValue,
                    year,
                    startDate, endDate,
                    timeSpanValue,
                    transactionStatusValue);


        });

        dialog.show();
    }

    /**
     * Looks up the checked button inside the given view and stores it in mRadioButton. Apply later
     * overwrites this field with its own lookup from the sheet.
     */
    public void onRadioButtonChecked(View view) {
        int selectedId = mRadioGroup.getCheckedRadioButtonId();
        mRadioButton = view.findViewById(selectedId);
    }

    private void getFilteredSalesHistory(HashMap<String, String> header, int companyId, int productId) {
        // the request is hard coded to okay transactions only
        keyword = categoryId = customerId = discountStatusValue = paymentMethodValue = "";
        dayOfMonth = monthValue = year = startDate = endDate = timeSpanValue = "";
        // A product id of 0 becomes an empty string, meaning no product. The default of -1 from
        // getIntentData is kept as "-1", both in this field and in the request below.
        this.productId = productId == 0 ? "" : String.valueOf(productId);
        transactionStatusValue = "okay";

        filteredAccountsResults(header, companyId,
                "",
                "",
                productId == 0 ? "" : String.valueOf(productId),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "okay");
    }


    /**
     * Sends one filter to three consumers: getFilteredProductStats for the totals,
     * AccountsViewModel for the paged list, and checkFilteredRecordResult, whose page-1 request
     * decides the no-results text. The flags mark filter mode without a refresh. The adapter
     * exists only within this call; mHistoryListAdapter keeps whatever it held before.
     */
    private void filteredAccountsResults(HashMap<String, String> header, int companyId,
                                         String voucherCode,
                                         String categoryId,
                                         String productId,
                                         String customerId,
                                         String discountStatus,
                                         String paymentType,
                                         String dayOfMonth,
                                         String monthOfYear,
                                         String year,
                                         String startDate,
                                         String endDate,
                                         String timespan,
                                         String transactionType) {
        // The stats stay hidden until getFilteredProductStats responds and shows the layout again.
        binding.statLayout.setVisibility(View.GONE);


        SharedPrefManager.getInstance(this).setIsFilterAction(true);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
        // get product stat
        getFilteredProductStats(header, companyId,
                voucherCode,
                categoryId,
                productId,
                customerId,
                discountStatus,
                paymentType,
                dayOfMonth,
                monthOfYear,
                year, startDate, endDate,
                timespan, transactionType);

        // accounts
        mAccountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        mAccountsViewModel.initFilterData(this,
                binding.shimmerViewContainer,
                voucherCode,
                categoryId,
                productId,
                customerId,
                discountStatus,
                paymentType,
                dayOfMonth,
                monthOfYear,
                year, startDate, endDate,
                timespan, transactionType);
        AccountHistoryListAdapter filteredAccountAdapter = new AccountHistoryListAdapter(this);
        mAccountsViewModel.accountsPagedList.observe(this, filteredAccounts -> filteredAccountAdapter.submitList(filteredAccounts));
        binding.recyclerView.setAdapter(filteredAccountAdapter);

        checkFilteredRecordResult(header, companyId,
                voucherCode,
                categoryId,
                productId,
                customerId,
                discountStatus,
                paymentType,
                dayOfMonth,
                monthOfYear,
                year,
                startDate,
                endDate,
                timespan, transactionType);
    }

    /**
     * Requests page 1 of the filtered accounts only to decide whether the no-results text is
     * shown; the list itself comes from the view model. A null body leaves the text as it was.
     * Every outcome hides the shimmer, and a failure offers a retry with the same arguments.
     */
    private void checkFilteredRecordResult(HashMap<String, String> header, int companyId, String voucherCode, String categoryId, String productId, String customerId, String discountStatus, String paymentType, String dayOfMonth, String monthOfYear, String year, String startDate, String endDate, String timespan, String transactionType) {
        binding.noSearchResultTV.setVisibility(View.GONE);
        showShimmerLayout();


        RetrofitClient.getInstance().getApi().getFilteredAccounts(header, companyId, voucherCode, categoryId, productId, customerId, discountStatus, paymentType, dayOfMonth, monthOfYear, year, startDate, endDate, timespan, transactionType, 1).enqueue(new Callback<FilteredAccountHistoryResponse>() {
            @Override
            public void onResponse(Call<FilteredAccountHistoryResponse> call, Response<FilteredAccountHistoryResponse> response) {
                if (response.body() != null) {
                    if (response.body().getFiltered_accounts().size() == 0) {
                        binding.noSearchResultTV.setVisibility(View.VISIBLE);
                        binding.noSearchResultTV.setText(getString(R.string.text_no_results));
                    } else {
                        binding.noSearchResultTV.setVisibility(View.GONE);
                    }
                }
                hideShimmerLayout();
            }

            @Override
            public void onFailure(Call<FilteredAccountHistoryResponse> call, Throwable t) {
                hideShimmerLayout();
                Snackbar.make(binding.parentLayout,
                        getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkFilteredRecordResult(header, companyId, voucherCode, categoryId, productId, customerId, discountStatus, paymentType, dayOfMonth, monthOfYear, year, startDate, endDate, timespan, transactionType);
                            }
                        }).show();

            }
        });
    }

    /**
     * Fetches the totals for the filtered accounts and shows them in the stat layout.
     */
    private void getFilteredProductStats(HashMap<String, String> mHeader,
                                         int mCompanyId,
                                         String keyword,
                                         String mCategoryId,
                                         String mProductId,
                                         String mCustomerId,
                                         String discountStatus,
                                         String paymentType,
                                         String dayOfMonth,
                                         String selectedDate,
                                         String year,
                                         String startDate,
                                         String endDate,
                                         String timespan,
                                         String transactionType) {

        // The parameters named mHeader and mCompanyId shadow the static fields, so this call and
        // its retry use the values passed in. On HTTP 200, five totals fill the stat text views.
        // The stat layout is shown after any response, so a non-200 response leaves earlier values
        // visible.
        RetrofitClient.getInstance()
                .getApi()
                .getFilteredAccountStats(mHeader, mCompanyId, keyword, mCategoryId, mProductId, mCustomerId, discountStatus, paymentType, dayOfMonth, selectedDate, year, startDate, endDate, timespan, transactionType)
                .enqueue(new Callback<AccountStatsResponse>() {
                    @Override
                    public void onResponse(Call<AccountStatsResponse> call, Response<AccountStatsResponse> response) {
                        if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful()) {

                            binding.totalSalesTV.setText(response.body().getTotal_sales());
                            binding.grossMarginTV.setText(response.body().getTotal_margins_percentage());
                            binding.totalDiscountTV.setText(response.body().getTotal_discounts_given());
                            binding.grossProfitTV.setText(response.body().getTotal_margins_value());
                            binding.stockQtyTV.setText(response.body().getTotal_quantity_sold());
                        }
                        binding.statLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<AccountStatsResponse> call, Throwable t) {
                        // A failure shows the throwable's message with a retry action that resends
                        // the same filter.
                        Snackbar snackbar = Snackbar.make(binding.parentLayout,
                                t.getMessage(), Snackbar.LENGTH_SHORT);
                        snackbar.setAction(R.string.text_retry, view -> {
                            getFilteredProductStats(mHeader, mCompanyId, keyword, mCategoryId, mProductId, mCustomerId, discountStatus, paymentType, dayOfMonth, selectedDate, year, startDate, endDate, timespan, transactionType);
                        }).show();

                    }
                });
    }

    /**
     * Writes today's date in yyyy-MM-dd, the same format that openDatePicker produces.
     */
    private void getCurrentDate(final AppCompatTextView mTVDate) {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(c.getTime());
        mTVDate.setText(currentDate);
    }

    /**
     * Opens a picker that starts at today and writes the chosen date into the given text view.
     * Apply later reads that view as the start or end date.
     */
    private void openDatePicker(AppCompatTextView mTVDate) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the text view
                        String chosenDate = dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year;

                        String formattedDate = null;
                        try {
                            formattedDate = DateUtils.formatDateFromDateString("dd/MM/yyyy", "yyyy-MM-dd", chosenDate);
                        } catch (ParseException e) {
                            // On a ParseException, formattedDate stays null, and the text view is
                            // given that null.
                            e.printStackTrace();
                        }

                        mTVDate.setText(formattedDate);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Fills the category spinner with a placeholder (id 0, select-category hint) at index 0,
     * followed by the server's categories, so each spinner position maps directly to
     * mCategoriesList. No request is made without a token or a company id. A non-200 response
     * leaves the list and spinner unchanged; a failure offers an indefinite retry.
     */
    private void getProductCategories(AppCompatSpinner mSpinnerCategory, ProgressBar mProgressBar){
        // show loading progress background when fetching categories
        if (mToken != null && mCompanyId != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance().getApi()
                    .getAllActiveCategories(mHeader, mCompanyId)
                    .enqueue(new Callback<CategoryResponse>() {
                        @Override
                        public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                // Cleared first, so a retry or a later sheet does not stack a
                                // second placeholder or duplicate entries.
                                mCategoriesList.clear();
                                Product_categories product_categories = new Product_categories(0,
                                        getString(R.string.hint_select_category),
                                        getString(R.string.status_inactive));
                                mCategoriesList.add(product_categories);
                                mCategoriesList.addAll(response.body().getProduct_categories());

                                mCategorySpinnerAdapter = new CategorySpinnerAdapter(AccountHistoryActivity.this,
                                        R.layout.spinner_item, mCategoriesList);
                                mCategorySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                mSpinnerCategory.setAdapter(mCategorySpinnerAdapter);
                                mCategorySpinnerAdapter.notifyDataSetChanged();
                            }
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<CategoryResponse> call, Throwable t) {
                            mProgressBar.setVisibility(View.GONE);
                            Snackbar.make(binding.parentLayout,
                                    getString(R.string.error_msg_network_failed),
                                    Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.text_retry, view -> {
                                        getProductCategories(mSpinnerCategory, mProgressBar);
                                    }).show();

                        }
                    });
        }

    }

    /**
     * Follows the same pattern as getProductCategories for products: a placeholder with id 0 at
     * index 0, then the unpaginated product list. The spinner parameter receives the product
     * spinner from openFilterDialog.
     */
    private void getProducts(AppCompatSpinner mSpinnerCategory, ProgressBar mProgressBar){
        // show loading progress background when fetching products
        if (mToken != null && mCompanyId != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance().getApi()
                    .getUnPaginatedProductsList(mHeader, mCompanyId)
                    .enqueue(new Callback<ProductListResponse>() {
                        @Override
                        public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {

                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                // Cleared before refilling, so index 0 stays the placeholder after
                                // a retry or a reopened sheet.
                                mProductList.clear();
                                Product product = new Product(0, getString(R.string.hint_select_product));
                                mProductList.add(product);
                                mProductList.addAll(response.body().getProducts());

                                mProductSpinnerAdapter = new ProductSpinnerAdapter(AccountHistoryActivity.this,
                                        R.layout.spinner_item, mProductList);
                                mProductSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                mSpinnerCategory.setAdapter(mProductSpinnerAdapter);
                                mProductSpinnerAdapter.notifyDataSetChanged();

                            }

                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<ProductListResponse> call, Throwable t) {
                            mProgressBar.setVisibility(View.GONE);
                            Snackbar.make(binding.parentLayout,
                                    getString(R.string.error_msg_network_failed),
                                    Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.text_retry, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getProducts(mSpinnerCategory, mProgressBar);
                                        }
                                    }).show();

                        }
                    });

        }

    }

    /**
     * Follows the same pattern for customers: a placeholder with id 0, then every customer
     * returned. A failure shows the throwable's message with an indefinite retry.
     */
    private void getCustomers(AppCompatSpinner mSpinnerCategory, ProgressBar mProgressBar){
        // show loading progress background when fetching customers
        if (mToken != null && mCompanyId != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance().getApi()
                    .getUnpaginatedCustomersList(mHeader, mCompanyId)
                    .enqueue(new Callback<CustomerListResponse>() {
                        @Override
                        public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {

                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                // Cleared before refilling, so spinner positions keep matching
                                // mCustomerList indices.
                                mCustomerList.clear();
                                Customer customer = new Customer(0, getString(R.string.hint_select_customer));
                                mCustomerList.add(customer);
                                mCustomerList.addAll(response.body().getAll_customers());

                                mCustomerSpinnerAdapter = new CustomerSpinnerAdapter(AccountHistoryActivity.this,
                                        R.layout.spinner_item, mCustomerList);
                                mCustomerSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                mSpinnerCategory.setAdapter(mCustomerSpinnerAdapter);
                                mCustomerSpinnerAdapter.notifyDataSetChanged();

                            }

                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                            mProgressBar.setVisibility(View.GONE);
                            Snackbar snackbar = Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(),
                                    Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction(R.string.text_retry, view -> getCustomers(mSpinnerCategory, mProgressBar)).show();


                        }
                    });
        }

    }

    /**
     * Clears the search-refreshed flag and opens HomeActivity, finishing this screen.
     */
    private void navigateBack() {
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shimmer animation as the activity is destroyed.
        hideShimmerLayout();
    }

    /**
     * Every call to finish clears both flags after the activity is marked finishing. This covers
     * the toolbar navigation icon, the bottom navigation items and the add-transaction button.
     */
    @Override
    public void finish() {
        super.finish();
        SharedPrefManager.getInstance(this).setIsFilterAction(false);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

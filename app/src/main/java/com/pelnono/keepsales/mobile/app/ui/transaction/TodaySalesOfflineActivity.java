/*
 * Shows the sales recorded offline in the local Room table, sums them into on-screen statistics,
 * and uploads them to the server grouped by transaction generated id. initView reads session
 * values from SharedPrefManager, wires the views and starts two background loads.
 * getAllTransactions fills mTransactionList and the adapter, and its statistics pass also rebuilds
 * mTransactionGeneratedIdList. loadAllProductOffline fills mOfflineProductList. The sync menu item
 * opens createSyncDialog, then syncAllTransactionOnline sends one request per id through
 * synchronizeTransaction, whose successes delete their rows and animate the progress dialog until
 * the send counter matches the id count and the table is reloaded. Sync needs both loads finished,
 * since groups come from the id set and the product quantities.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.OfflineTransactionListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityTodaySalesOfflineBinding;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.ErrorResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.ui.dashboard.AccountHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.settings.UserSettingActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ViewAnimation;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click and bottom-navigation listener, so onClick and
 * onNavigationItemSelected dispatch on the view or item id.
 */
public class TodaySalesOfflineActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {


    /**
     * Tag for the Log.d lines written when a sync run completes.
     */
    private static final String TAG = "OfflineTransactionActiv";
    /**
     * Read once in initView; it blocks the bottom-navigation jump to the online sales screen and
     * picks which message the sync item shows when there is no connection.
     */
    private boolean isOffline;
    private OfflineTransactionListAdapter mOfflineTransactionListAdapter;
    private AppCompatTextView mToolbarTitle;
    private Toolbar mToolbar;
    /**
     * Whether the mini FAB layouts are shown; it holds the value returned by
     * ViewAnimation.rotateFab.
     */
    private boolean isRotate = false;
    private ProgressDialog mProgressDialog;
    private String mSavedPIMDeviceId;
    private String mUserName;
    private String mCompanyName;
    /**
     * Registered in onStart and unregistered in onStop; onOptionsItemSelected also asks it whether
     * the internet is connected before a sync.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    public List<Transaction> mTransactionList;
    public List<Transaction> mTransactionSearchList;
    public List<Transaction> mFinalTransactionList;
    /**
     * Distinct generated ids in first-seen order, since it is built as a LinkedHashSet by
     * calculateTransactionStatistics. Its size is the customer count on screen, the number of
     * groups a sync sends, and the divisor for the progress step.
     */
    public HashSet<String> mTransactionGeneratedIdList;
    /**
     * Products from the local table; sync reads each purchased product's available quantity from
     * here.
     */
    public List<Product> mOfflineProductList;
    /**
     * These static fields are shared by every instance and are overwritten by each initView call.
     */
    public static String mToken;
    public static String mPhone;
    public static String mTinNumber;
    /**
     * Holds the single Authorization entry that is sent with every sync request.
     */
    public static HashMap<String, String> mHeader;
    public static int mCompanyId;
    public static String mCurrencySymbol;
    public static String mCompanyLocation;
    /**
     * Set to the lowercased pending string after a non-empty load, to success by each successful
     * response, and to failed by an error code or a network failure; the delayed completion check
     * dismisses the dialog only on success.
     */
    public static String mSynchronizationStatus;
    private String mTransactionGeneratedId;
    /**
     * Counts the groups enqueued in the current sync run; clearPreviousTransaction sets it back to
     * 0 when a run completes.
     */
    private int mLastTransactionIndex = 0;
    private boolean isFromSettings = false;
    /**
     * View binding for the layout; every view is reached through it.
     */
    private ActivityTodaySalesOfflineBinding bi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initView, which reaches all views
        // through bi.
        bi = ActivityTodaySalesOfflineBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());
        initView();
    }

    private void initView() {

        // Session values come from the SharedPrefManager singleton; getUser() below is
        // dereferenced directly, so a stored user is required.
        isOffline = SharedPrefManager.getInstance(TodaySalesOfflineActivity.this).isOffline();
        mCompanyName = SharedPrefManager.getInstance(TodaySalesOfflineActivity.this).getUserCompanyName();
        mCompanyId = SharedPrefManager.getInstance(TodaySalesOfflineActivity.this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(TodaySalesOfflineActivity.this).getUserToken();
        mHeader = new HashMap<>();
        // The value is " Bearer " followed by the token, stored under the key named by the
        // resource string.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(TodaySalesOfflineActivity.this).getUserCompanyCurrency();
        mCompanyLocation = SharedPrefManager.getInstance(TodaySalesOfflineActivity.this).getUserCompanyLocation();
        mSavedPIMDeviceId = SharedPrefManager.getInstance(this).getActivatedPIMDeviceId();
        mUserName = SharedPrefManager.getInstance(this).getUser().getName();
        mPhone = SharedPrefManager.getInstance(this).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(this).getUserTin();

        // The toolbar's own title is emptied so only the custom title view shows text.
        bi.toolbarLayout.mToolbar.setTitle("");
        bi.toolbarLayout.mToolbarTitle.setText(getString(R.string.title_todays_sales_offline));
        setSupportActionBar(bi.toolbarLayout.mToolbar);
        bi.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        bi.toolbarLayout.mToolbar.setNavigationOnClickListener(v -> navigateBack());

        // The two mini FAB layouts are prepared by ViewAnimation before mainFAB toggles them with
        // showIn and showOut.
        ViewAnimation.init(bi.layoutNewTransaction);
        ViewAnimation.init(bi.layoutAccountHistory);

        bi.addTransactionButton.setOnClickListener(this);
        bi.mainFAB.setOnClickListener(this);
        bi.newTransactionFAB.setOnClickListener(this);
        bi.accountHistoryFAB.setOnClickListener(this);
        bi.layoutNewTransaction.setOnClickListener(this);
        bi.layoutAccountHistory.setOnClickListener(this);

        // The lists are created before the background loads start, because their onPostExecute
        // methods clear and fill these same objects.
        mOfflineProductList = new ArrayList<>();
        mTransactionGeneratedIdList = new LinkedHashSet<>();
        mTransactionList = new ArrayList<>();
        mTransactionSearchList = new ArrayList<>();
        mFinalTransactionList = new ArrayList<>();

        bi.recyclerView.setHasFixedSize(true);
        bi.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bi.recyclerView.setItemAnimator(new DefaultItemAnimator());

        bi.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The first bottom-navigation item is made non-checkable.
        bi.bottomNavigation.getMenu().getItem(0).setCheckable(false);

        mCompanyId = SharedPrefManager.getInstance(TodaySalesOfflineActivity.this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(TodaySalesOfflineActivity.this).getUserToken();
        mHeader = new HashMap<>();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        // Both loads run in the background and can finish in either order. Their onPostExecute
        // runs on the main thread only after initView returns, so mProgressDialog already exists
        // before any sync can start.
        getAllTransactions();
        loadAllProductOffline();
        createProgressDialog();
    }

    //Method for creating the progress dialog to be displayed during synchronization
    public void createProgressDialog() {
        // Horizontal style with a maximum of 100, so showProgressDialog can pass percentages
        // straight to setProgress.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getString(R.string.title_syncing));
        mProgressDialog.setMessage("");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMax(100);
    }

    /**
     * When the launch intent carries the key_transaction extra set to true, the settings screen is
     * opened first. The activity finishes in every case; with no extras it simply finishes.
     */
    private void navigateBack() {

        if (getIntent().getExtras() != null) {
            isFromSettings = getIntent().getExtras().getBoolean(getString(R.string.key_transaction), false);
            if (isFromSettings) {
                startActivity(new Intent(TodaySalesOfflineActivity.this, UserSettingActivity.class));
                finish();
            }
        }

        finish();
    }

    //Register the network receiver
    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the connectivity receiver
        // registered only while the screen is visible.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }


    //Unregister the network receiver
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }


    @Override
    public boolean onNavigationItemSelected(@androidx.annotation.NonNull MenuItem item) {
        // Each item opens its screen and finishes this one. The result is true in every case, so
        // the item is shown as selected.
        switch (item.getItemId()) {
            case R.id.menu_home:

                startActivity(new Intent(TodaySalesOfflineActivity.this, HomeActivity.class));
                finish();
                break;

            case R.id.menu_new_transaction:

                startActivity(new Intent(TodaySalesOfflineActivity.this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.menu_all_product:

                startActivity(new Intent(TodaySalesOfflineActivity.this, ProductListActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:

                // In offline mode the today's-sales item does nothing and the screen stays open.
                if(!isOffline) {
                    startActivity(new Intent(TodaySalesOfflineActivity.this, TodaySalesActivity.class));
                    finish();
                }
                break;

        }
        return true;
    }

    //Method for fetching all the saved transactions in the device database(room)
    public void getAllTransactions() {

        // onPreExecute and onPostExecute run on the main thread; the Room query in doInBackground
        // runs off it.
        class GetOfflineTransactions extends AsyncTask<Void, Void, List<Transaction>> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showShimmerLayout();
            }

            @Override
            protected List<Transaction> doInBackground(Void... voids) {
                return DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                        .transactionDao()
                        .getAllTransactions();
            }

            @Override
            protected void onPostExecute(List<Transaction> transactions) {
                super.onPostExecute(transactions);
                hideShimmerLayout();
                // The list is refilled in place, so the same object that is handed to the adapter
                // below also backs the sync.
                mTransactionList.clear();
                mTransactionList.addAll(transactions);
                // A non-empty result hides the empty state, shows the statistics and marks the
                // status as pending. The add button is hidden in both branches.
                if (transactions.size() > 0) {
                    mSynchronizationStatus = getString(R.string.status_pending).toLowerCase();
                    bi.emptyImage.setVisibility(View.GONE);
                    bi.noRecordsTV.setVisibility(View.GONE);
                    bi.addTransactionButton.setVisibility(View.GONE);;
                    bi.statLayout.setVisibility(View.VISIBLE);
                    // This call also rebuilds the id set, so the groups a sync sends always
                    // reflect the most recent load.
                    calculateTransactionStatistics(transactions);
                } else {
                    bi.emptyImage.setVisibility(View.VISIBLE);
                    bi.noRecordsTV.setVisibility(View.VISIBLE);
                    bi.addTransactionButton.setVisibility(View.GONE);
                    bi.statLayout.setVisibility(View.GONE);
                }

                // A new adapter is built on every load, which also replaces any adapter set by a
                // search.
                mOfflineTransactionListAdapter = new OfflineTransactionListAdapter(TodaySalesOfflineActivity.this, mTransactionList);
                bi.recyclerView.setAdapter(mOfflineTransactionListAdapter);
                mOfflineTransactionListAdapter.notifyDataSetChanged();
            }
        }
        GetOfflineTransactions getOfflineTransactions = new GetOfflineTransactions();
        getOfflineTransactions.execute();
    }


    //Method for calculating each value of the transactions retrieved
    private void calculateTransactionStatistics(List<Transaction> transactionList) {
        // Every amount is price times quantity, parsed with Double.parseDouble from string fields,
        // so a null or non-numeric stored value throws here.
        double quantitySold = 0, totalSales = 0,discountGiven = 0, cancelledSales = 0, cashPayments = 0, momoPayments = 0,
                cardPayments = 0, bankDeposits = 0;
                double momoCashPayments = 0;
        // Cleared so that only the ids in this list are counted.
        mTransactionGeneratedIdList.clear();

        for (Transaction transaction : transactionList) {
            // Example: price "2.50" and quantity "4" add 10.0 to totalSales and 4 to quantitySold.
            totalSales += (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())
                    * Double.parseDouble(transaction.getQuantity_purchased()));
            quantitySold += Double.parseDouble(transaction.getQuantity_purchased());
            // Discounts are summed as stored, not multiplied by quantity, and totalSales is not
            // reduced by discounts or cancellations.
            discountGiven += Double.parseDouble(transaction.getDiscount_value());

            // Cancelled rows are matched ignoring case, and they still count toward the total and
            // the payment sums.
            if(transaction.getStatus().equalsIgnoreCase(getString(R.string.status_cancelled))){
                cancelledSales += (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency()) *
                        Double.parseDouble(transaction.getQuantity_purchased()));
            }

            // Each payment method is compared exactly against the lowercased resource string, so a
            // row whose method matches none of the five strings adds only to the totals.
            if(transaction.getPayment_method().equals(getString(R.string.payment_method_cash).toLowerCase())){
                cashPayments += (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())
                        * Double.parseDouble(transaction.getQuantity_purchased()));
            }

            if(transaction.getPayment_method().equals(getString(R.string.payment_method_momo).toLowerCase())){
                momoPayments += (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())
                        * Double.parseDouble(transaction.getQuantity_purchased()));
            }
            if(transaction.getPayment_method().equals(getString(R.string.payment_method_momo_plus_cash).toLowerCase())){
                momoCashPayments += (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())
                        * Double.parseDouble(transaction.getQuantity_purchased()));
            }

            if(transaction.getPayment_method().equals(getString(R.string.payment_method_card).toLowerCase())){
                cardPayments += (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())
                        * Double.parseDouble(transaction.getQuantity_purchased()));
            }


            if(transaction.getPayment_method().equals(getString(R.string.payment_method_bank_deposit).toLowerCase())){
                bankDeposits += (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())
                        * Double.parseDouble(transaction.getQuantity_purchased()));
            }

            // Rows that share an id collapse into one entry, and that count is shown as the number
            // of customers.
            mTransactionGeneratedIdList.add(transaction.getTransaction_generated_id());
        }

        // Example: three rows with ids A, A and B show 3 transactions and 2 customers.
        displaySalesStatistics(quantitySold, totalSales, mTransactionList.size(), mTransactionGeneratedIdList.size(), discountGiven,
                cancelledSales, cashPayments, momoPayments, momoCashPayments, cardPayments, bankDeposits);
    }

    //Method for displaying all the transaction statistics
    @SuppressLint("SetTextI18n")
    private void displaySalesStatistics(double quantitySold, double totalSales, int noOfTransactions, int noOfCustomers,
                                        double discountGiven, double cancelledSales, double cashPayments, double momoPayments,
                                        double momoCashPayments, double cardPayments, double bankDeposits) {

        // Each amount is shown as the currency symbol followed directly by the rounded number.
        // Quantity is shown as a raw double string, such as "4.0".
        bi.totalSalesTV.setText(mCurrencySymbol + roundDecimalValue(String.valueOf(totalSales)));
        bi.quantitySoldTV.setText(String.valueOf(quantitySold));
        bi.totalTransactionsTV.setText(String.valueOf(noOfTransactions));
        bi.totalCustomersTV.setText(String.valueOf(noOfCustomers));
        bi.discountGivenTV.setText(mCurrencySymbol + roundDecimalValue(String.valueOf(discountGiven)));
        bi.cancelledSalesTV.setText(mCurrencySymbol + roundDecimalValue(String.valueOf(cancelledSales)));
        bi.cashPaymentTV.setText(mCurrencySymbol + roundDecimalValue(String.valueOf(cashPayments)));
        bi.momoPaymentTV.setText(mCurrencySymbol + roundDecimalValue(String.valueOf(momoPayments)));
        bi.momoCashPaymentTV.setText(mCurrencySymbol + roundDecimalValue(String.valueOf(momoCashPayments)));
        bi.cardPaymentTV.setText(mCurrencySymbol + roundDecimalValue(String.valueOf(cardPayments)));
        bi.bankDepositsTV.setText(mCurrencySymbol + roundDecimalValue(String.valueOf(bankDeposits)));
    }

    //Method for rounding a decimal value up to at most two decimal places
    private String roundDecimalValue(String value) {
        // "#.##" keeps at most two decimals and drops trailing zeros, and CEILING rounds toward
        // positive infinity. So 10.001 becomes "10.01", 10.5 stays "10.5" and 10.0 becomes "10".
        // DecimalFormat uses the default locale's decimal separator.
        DecimalFormat df2 = new DecimalFormat("#.##");
        df2.setRoundingMode(RoundingMode.CEILING);
        return df2.format(Double.parseDouble(value));
    }

    @Override
    public void onClick(View view) {
        // The three new-transaction views share one case. Account history opens without finishing,
        // so back returns here.
        switch (view.getId()) {
            case R.id.addTransactionButton:
            case R.id.newTransactionFAB:
            case R.id.layoutNewTransaction:
                startActivity(new Intent(TodaySalesOfflineActivity.this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.mainFAB:
                // rotateFab returns the new state, which decides whether the mini FABs animate in
                // or out.
                isRotate = ViewAnimation.rotateFab(view, !isRotate);
                if (isRotate) {
                    ViewAnimation.showIn(bi.layoutNewTransaction);
                    ViewAnimation.showIn(bi.layoutAccountHistory);
                } else {
                    ViewAnimation.showOut(bi.layoutNewTransaction);
                    ViewAnimation.showOut(bi.layoutAccountHistory);
                }
                break;

            case R.id.accountHistoryFAB:
            case R.id.layoutAccountHistory:
                startActivity(new Intent(TodaySalesOfflineActivity.this, AccountHistoryActivity.class));
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search view is bound to the search menu item, so it opens from the toolbar.
        getMenuInflater().inflate(R.menu.menu_offline_transaction, menu);

        MenuItem item = menu.findItem(R.id.menu_search);
        bi.searchView.setMenuItem(item);
        bi.searchView.setHint(getString(R.string.text_search_category));
        bi.searchView.setBackIcon(getResources().getDrawable(R.drawable.ic_back_green));
        bi.searchView.setEllipsize(true);
        bi.searchView.setSubmitOnClick(true);
        bi.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // An empty query reloads the full list from the database and rebuilds the adapter.
                // Any other text filters the loaded list in memory, on every keystroke as well as
                // on submit.
                if (TextUtils.isEmpty(s) || s.isEmpty() || s.equals("")) {
                    getAllTransactions();
                } else {
                    simpleCategorySearch(s);
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                if (TextUtils.isEmpty(s) || s.isEmpty() || s.equals("")) {
                    getAllTransactions();
                } else {
                    simpleCategorySearch(s);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_sync:
                // Sync is offered only when rows are loaded. With a connection, the confirmation
                // dialog opens whatever the offline flag. Without one, the message depends on the
                // flag: offline mode gets the check-your-connection text, otherwise the
                // stable-connection text.
                if (mTransactionList.size() > 0) {
                    if (mReceiver.isInternetConnected(this) && !isOffline ||
                            mReceiver.isInternetConnected(this) && isOffline) {
                        createSyncDialog();
                    } else if (!mReceiver.isInternetConnected(this) && isOffline) {
                        createNoInternetAlertDialog("Ooops", "You are not connected to the internet. Please check your internet connection.");
                    } else {
                        createNoInternetAlertDialog("Unable to connect", "You need a stable internet connection to continue with this synchronization process.");
                    }
                } else {
                    createNoInternetAlertDialog("Ooops", "You have not recorded sales offline at the moment.");
                }
                break;

            // Unlike the bottom-navigation item, this opens today's online sales without checking
            // isOffline and without finishing.
            case R.id.menu_today_sales:

                startActivity(new Intent(TodaySalesOfflineActivity.this, TodaySalesActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //Method for fetching all the products saved locally to the device
    private void loadAllProductOffline() {

        // Runs the Room product query off the main thread, then refills mOfflineProductList in
        // place.
        class loadProducts extends AsyncTask<Void, Void, List<Product>> {

            @Override
            protected List<Product> doInBackground(Void... voids) {
                List<Product> productList = DatabaseClient
                        .getInstance(TodaySalesOfflineActivity.this)
                        .getAppDatabase()
                        .productDao()
                        .getAllProducts();
                return productList;
            }

            @Override
            protected void onPostExecute(List<Product> productList) {
                super.onPostExecute(productList);
                mOfflineProductList.clear();
                mOfflineProductList.addAll(productList);
            }
        }

        loadProducts loadproducts = new loadProducts();
        loadproducts.execute();
    }

    //Method for handling the dialog which confirms sync operation
    protected void createSyncDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must pick proceed, which starts the sync, or
        // cancel.
        builder.setMessage("Please ensure you have a stable internet connection to proceed with this operation.")
                .setTitle("Synchronization Of Transactions")
                .setCancelable(false)
                .setPositiveButton(R.string.text_proceed, (dialog, id) -> syncAllTransactionOnline())
                .setNegativeButton(R.string.text_cancel, (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    //Method for handling the dialog shown when there is no internet connection
    protected void createNoInternetAlertDialog(String dialogTitle, String text) {
        // A single OK button dismisses the dialog; it is used for both the no-connection messages
        // and the nothing-to-sync message.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text)
                .setTitle(dialogTitle)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok, (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }


    //Method for synchronizing transactions saved in the local device
    private void syncAllTransactionOnline() {
        // The lists run in parallel: index i of each describes the group's i-th row.
        // availableQtyList is the exception, since it gets one entry per local product whose id
        // matches, so its length can differ from the others.
        List<Integer> produtIdList = new ArrayList<>();
        List<String> batchNoList = new ArrayList<>();
        List<String> availableQtyList = new ArrayList<>();
        List<String> purchasedQtyList = new ArrayList<>();
        List<String> sellingPriceList = new ArrayList<>();
        List<String> costPriceList = new ArrayList<>();
        List<String> discountTypeList = new ArrayList<>();
        List<String> discountValueList = new ArrayList<>();
        List<String> discountStatusList = new ArrayList<>();
        List<Transaction> transactionToBeDeletedList = new ArrayList<>();
        // These values are overwritten by each row of a group, so a request carries the values
        // from the group's last row in list order.
        String cashReceived = "";
        String paymentType = "";
        String createdOnDate = "";
        String transactionNote = "";
        // Each pass first sends the group collected on the previous pass, then starts new lists
        // and collects the rows of the current id. The last group is sent after the loop. With ids
        // A, B and C this makes three calls: A during B's pass, B during C's pass, and C at the
        // end. That leaves mLastTransactionIndex at 3, equal to the number of distinct ids.
        for (String transactionGeneratedId : mTransactionGeneratedIdList) {

            // On the first pass the lists are still empty, so nothing is sent.
            if(produtIdList.size()>0) {
                synchronizeTransaction(mHeader, mCompanyId, mCompanyName, produtIdList, batchNoList,
                        purchasedQtyList, availableQtyList, cashReceived, paymentType,
                        sellingPriceList, costPriceList, discountTypeList, discountValueList,
                        discountStatusList, "", "",
                        "", createdOnDate, transactionNote, "no", false,
                        transactionToBeDeletedList, 1);
                mLastTransactionIndex++;
            }

            // New lists for each group: the group just sent keeps its own, which its callback
            // deletes on success and its retry sends again.
            transactionToBeDeletedList = new ArrayList<>();
            produtIdList = new ArrayList<>();
            batchNoList = new ArrayList<>();
            availableQtyList = new ArrayList<>();
            purchasedQtyList = new ArrayList<>();
            sellingPriceList = new ArrayList<>();
            costPriceList = new ArrayList<>();
            discountTypeList = new ArrayList<>();
            discountValueList = new ArrayList<>();
            discountStatusList = new ArrayList<>();

            // The whole loaded list is scanned for each id.
            for (Transaction transaction : mTransactionList) {
                if (transactionGeneratedId.equals(transaction.getTransaction_generated_id())) {
                    if (transaction.getTransaction_generated_id().equals(transactionGeneratedId)) {
                        transactionToBeDeletedList.add(transaction);
                        produtIdList.add(transaction.getId_of_product_purchased());
                        batchNoList.add(transaction.getProduct_batch_number());

                        for (Product product : mOfflineProductList) {
                            // Available quantities come from mOfflineProductList, so if the
                            // product load has not finished, this list stays empty.
                            if (product.getProduct_id() == transaction.getId_of_product_purchased()) {
                                availableQtyList.add(product.getQuantity_available());
                            }
                        }

                        purchasedQtyList.add(transaction.getQuantity_purchased());

                        sellingPriceList.add(transaction.getSelling_price_at_time_of_purchase_without_currency());
                        costPriceList.add(transaction.getCost_price_at_time_of_purchase());
                        discountTypeList.add(transaction.getDiscount_type());
                        discountValueList.add(transaction.getDiscount_value());
                        discountStatusList.add(transaction.getDiscount_status());

                        transaction.getTransaction_generated_id();
                        cashReceived = transaction.getAmount_received_without_currency();
                        paymentType = transaction.getPayment_method();
                        transactionNote = transaction.getTransaction_notes();

                        // Reset before parsing, so a ParseException sends null instead of the
                        // previous row's date.
                        createdOnDate = null;
                        try {
                            // DateUtils is given the two patterns and the stored full date, and
                            // the request sends its result.
                            createdOnDate = DateUtils.formatDateFromDateString("E, dd/MMM, yyyy HH:mma",
                                    "yyyy-MM-dd HH:mm:ss", transaction.getCreated_on_full_date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        // The counter is raised before the last send, so it already equals the id count when any
        // later response is checked.
        mLastTransactionIndex++;
        synchronizeTransaction(mHeader, mCompanyId, mCompanyName, produtIdList, batchNoList,
                purchasedQtyList, availableQtyList, cashReceived, paymentType,
                sellingPriceList, costPriceList, discountTypeList, discountValueList,
                discountStatusList, "", "",
                "", createdOnDate, transactionNote, "no", false,
                transactionToBeDeletedList, 1);
    }

    //Method for synchronizing transactions saved in the local device
    private void synchronizeTransaction(HashMap<String, String> header, int companyId, String companyName,
                                        List<Integer> produtIdList, List<String> batchNoList, List<String> purchasedQtyList,
                                        List<String> availableQtyList, String cashReceived, String paymentType,
                                        List<String> sellingPriceList, List<String> costPriceList, List<String> discountTypeList,
                                        List<String> discountValueList, List<String> discountStatusList, String customerPhone,
                                        String cusRegName, String cusRegPhone, String createdOnDate, String transactionNote,
                                        String isWithReceipt, boolean isSellOnCredit, List<Transaction> transactionToBeDeletedList,
                                        int syncType) {
        // The dialog is shown before every enqueue, including retries.
        mProgressDialog.show();

        // The call is asynchronous, and Retrofit delivers the callbacks on the Android main
        // thread, so they can touch views directly.
        RetrofitClient.getInstance().getApi().syncTransactions(header, companyId, companyName, produtIdList, batchNoList, purchasedQtyList,
                availableQtyList, cashReceived, paymentType, sellingPriceList, costPriceList,
                discountTypeList, discountValueList, discountStatusList, customerPhone, cusRegName,
                cusRegPhone, createdOnDate, transactionNote, isWithReceipt, syncType).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Success requires code 200 and a non-null body.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    mTransactionGeneratedId = response.body().getTransaction_generated_id();
                    // The step is 100 divided by the number of groups; with 4 ids it is 25. Each
                    // success starts a new animation that climbs to 100 in steps of that size.
                    double progressUnit = (100 / (double) mTransactionGeneratedIdList.size());
                    showProgressDialog(progressUnit);
                    mSynchronizationStatus = getString(R.string.status_success);

                    //Delete the synced transactions from the database
                    for (Transaction transaction : transactionToBeDeletedList) {
                        // Each row of this group is deleted by its own background task.
                        deleteTransactionOffline(transaction);
                    }
                    // The Handler is tied to the main looper here, and its check runs 500 ms after
                    // the response.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed here once every group has been sent and
                            // the latest response set the status to success.
                            if (mLastTransactionIndex == mTransactionGeneratedIdList.size()) {
                                if(mSynchronizationStatus.equals(getString(R.string.status_success))) {
                                    mProgressDialog.dismiss();
                                    Log.d(TAG, "Snc: " + getString(R.string.status_success));
                                }
                                // status is the last progress value that showProgressDialog
                                // posted.
                                Log.d(TAG, "Status: " + status);
                            }

                            // Completion is decided by the send counter, not by how many responses
                            // have come back. Once every group has been enqueued, the next
                            // successful response that reaches this point shows the success
                            // dialog and reloads the local table, where only the groups that
                            // were not synced are left.
                            if (mLastTransactionIndex == mTransactionGeneratedIdList.size()) {
                                createSuccessDialog(response.body().getMessage(), response.body().getBalance(), isSellOnCredit);
                                // Resets the send counter to 0 so a later sync counts from
                                // scratch, and clears this group's lists. The reload that follows
                                // rebuilds the list, the statistics and the id set from what
                                // remains in the table.
                                clearPreviousTransaction(produtIdList, batchNoList, purchasedQtyList, availableQtyList,
                                        sellingPriceList, costPriceList, discountTypeList, discountValueList,
                                        discountStatusList, transactionToBeDeletedList);

                                getAllTransactions();
                            }
                        }
                    }, 500);
                } else if (response.code() == 403) {
                    // The status is left unchanged, and the forbidden-access dialog is shown.
                    mProgressDialog.dismiss();
                    new ForbiddenAccessDialog(TodaySalesOfflineActivity.this).showDialog();

                } else if (response.code() == 401) {
                    mProgressDialog.dismiss();
                    // The error body is parsed as a MessageResponse, and its message fills the
                    // unauthorized dialog.
                    try {
                        Gson gson = new Gson();
                        MessageResponse messageResponse = gson.fromJson(response.errorBody().string(), MessageResponse.class);
                        new ForbiddenAccessDialog(TodaySalesOfflineActivity.this).showUnauthorizedDialog(messageResponse.getMessage());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    mProgressDialog.dismiss();
                    mSynchronizationStatus = getString(R.string.status_failed);
                    Gson gson = new Gson();
                    ErrorResponse errorResponse = null;
                    try {
                        // Any other code marks the sync failed. The snackbar shows the last
                        // amount_received error from the parsed body, or empty text when there is
                        // none.
                        errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorResponse.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    String mErrorMessage = "";
                    if (errorResponse != null && errorResponse.getErrors() != null
                            && errorResponse.getErrors().getAmount_received() != null) {
                        for (String message : errorResponse.getErrors().getAmount_received()) {
                            mErrorMessage = message;
                        }
                    }

                    Snackbar.make(bi.parentLayout, mErrorMessage,
                            Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // On a network failure, an indefinite snackbar offers retry, which resends this
                // group's captured lists and values. The counter is not raised again, so a
                // successful retry after all groups were enqueued completes the run.
                mProgressDialog.dismiss();
                mSynchronizationStatus = getString(R.string.status_failed);
                Snackbar snackbar = Snackbar
                        .make(bi.parentLayout, R.string.error_msg_sync_failed,
                                Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                synchronizeTransaction(header, companyId, companyName, produtIdList, batchNoList, purchasedQtyList,
                                        availableQtyList, cashReceived, paymentType, sellingPriceList, costPriceList,
                                        discountTypeList, discountValueList, discountStatusList, customerPhone, cusRegName,
                                        cusRegPhone, createdOnDate, transactionNote, isWithReceipt, isSellOnCredit,
                                        transactionToBeDeletedList, syncType);
                            }
                        });
                snackbar.show();
            }
        });
    }

    /**
     * The last progress value applied on the main thread.
     */
    double status = 0;
    /**
     * Created during field initialisation on the main thread, so runnables posted from the worker
     * thread update the dialog there.
     */
    Handler handler = new Handler();

    //Method for showing synchronization progress while synchronizing products offline
    public void showProgressDialog(double progressUnit) {
        status = 0;
        // Each call starts its own thread, which sleeps 200 ms per step and posts each value. With
        // a step of 25 it posts 25, 50, 75 and 100 over about 800 ms, and the loop stops once the
        // value reaches 100.
        new Thread(() -> {
            double current = 0;
            while (current < (100)) {
                current += progressUnit;
                double value = current;
                try {
                    // Sleep for 200 milliseconds.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(() -> {
                    status = value;
                    // Math.round gives a long, which is converted to an int through its string
                    // form.
                    mProgressDialog.setProgress(Integer.parseInt(String.valueOf(Math.round(status))));
                    // When the rounded value reaches 100, the title switches to the completion
                    // text and the message asks the user to wait.
                    if (Math.round(status) == 100) {
                        if (mProgressDialog != null) {
                            mProgressDialog.setTitle(getString(R.string.msg_synchronization_complete));
                            mProgressDialog.setMessage(getString(R.string.text_please_wait));
                        }
                    }
                });
            }
        }).start();
    }

    //Method for deleting synced transactions from device database (room)
    private void deleteTransactionOffline(Transaction transaction) {

        // The Room delete runs off the main thread. The refresh afterwards redraws the adapter's
        // list, which this delete does not change; the list is rebuilt by getAllTransactions when
        // the run completes.
        class deleteTransaction extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient.getInstance(TodaySalesOfflineActivity.this).getAppDatabase()
                        .transactionDao()
                        .deleteTransaction(transaction);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mOfflineTransactionListAdapter.notifyDataSetChanged();
            }
        }

        deleteTransaction deletetransaction = new deleteTransaction();
        deletetransaction.execute();
    }

    //Method for clearing all transactions from device database (room)
    private void deleteAllTransactionOffline() {
        class deleteTransactions extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                DatabaseClient.getInstance(TodaySalesOfflineActivity.this).getAppDatabase()
                        .transactionDao()
                        .deleteAllTransactions();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mOfflineTransactionListAdapter.notifyDataSetChanged();
            }
        }
        deleteTransactions deleteTransactions = new deleteTransactions();
        deleteTransactions.execute();
    }

    //Method for handling the dialog displayed after the operation is completed without error.
    private void createSuccessDialog(String message, String balance, boolean isSellOnCredit) {

        // Inflates the custom layout and fills its title and message from resources; the OK button
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        View mView = getLayoutInflater().inflate(R.layout.custom_offline_success_dialog_item, null);
        builder.setView(mView);
        GifImageView mGifImageView = mView.findViewById(R.id.success_image);
        AppCompatTextView mTVTitle = mView.findViewById(R.id.mTVTitle);
        AppCompatTextView mTVMessage = mView.findViewById((R.id.mTVTransactionID));

        mTVTitle.setText(R.string.title_success);
        mTVMessage.setText(getString(R.string.msg_transactions_synced));
        AppCompatButton okButton = mView.findViewById(R.id.buttonOK);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        okButton.setOnClickListener(view -> alertDialog.dismiss());
    }

    //Method for clearing all the data of the previous transaction
    private void clearPreviousTransaction(List<Integer> produtIdList, List<String> batchNoList, List<String> purchasedQtyList,
                                          List<String> availableQtyList, List<String> sellingPriceList, List<String> costPriceList,
                                          List<String> discountTypeList, List<String> discountValueList,
                                          List<String> discountStatusList, List<Transaction> transactionToBeDeletedList) {
        // Empties the loaded transactions and products, then starts a fresh product load so
        // quantities match the server's update.
        mTransactionList.clear();
        mOfflineProductList.clear();
        loadAllProductOffline();
        mTransactionGeneratedId = "";
        mLastTransactionIndex = 0;
        transactionToBeDeletedList.clear();
        produtIdList.clear();
        batchNoList.clear();
        availableQtyList.clear();
        purchasedQtyList.clear();
        sellingPriceList.clear();
        costPriceList.clear();
        discountTypeList.clear();
        discountValueList.clear();
        discountStatusList.clear();
    }

    //Method for searching transactions by their generated id
    private void simpleCategorySearch(String searchTxt) {

        // Search works only on loaded rows; with none, a snackbar is shown.
        if (mTransactionList.size() > 0) {
            boolean catPresent = false;
            mTransactionSearchList.clear();
            for (Transaction transaction : mTransactionList) {
                if (transaction.getTransaction_generated_id() != null) {
                    // The query is uppercased, and the case-sensitive contains check runs against
                    // the stored id. Example: "ab1" becomes "AB1", which matches "TXAB12".
                    if (transaction.getTransaction_generated_id().contains(searchTxt.toUpperCase())) {
                        bi.noSearchResultTV.setVisibility(View.INVISIBLE);
                        bi.recyclerView.setVisibility(View.VISIBLE);
                        mTransactionSearchList.add(transaction);
                        catPresent = true;
                    }
                }

            }

            // The search list is reused and cleared on each search, and a new adapter is built
            // around it.
            mOfflineTransactionListAdapter = new OfflineTransactionListAdapter(this, mTransactionSearchList);
            bi.recyclerView.setAdapter(mOfflineTransactionListAdapter);
            mOfflineTransactionListAdapter.notifyDataSetChanged();
            // With no match, the list is hidden and the no-results text is shown; a later matching
            // search makes the list visible again.
            if (!catPresent) {

                bi.noSearchResultTV.setVisibility(View.VISIBLE);
                bi.recyclerView.setVisibility(View.INVISIBLE);
            }
        } else {
            Snackbar.make(bi.parentLayout, "Loading product list...", Snackbar.LENGTH_SHORT).show();
        }
    }

    //Start shimmer layout
    private void showShimmerLayout() {
        // Shown while getAllTransactions queries the database and hidden in its onPostExecute.
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    //Stop shimmer layout, if it is shown at that very instant
    private void hideShimmerLayout() {
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * The row adapter opens the Bluetooth scanning screen (request 115) from this activity, so the
     * result is handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the current adapter, either the full list or the search one, which
        // exists once the first load has finished.
        mOfflineTransactionListAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and navigateBack may then open the settings
        // screen.
        super.onBackPressed();

        navigateBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is cancelled and released so it is not left attached to a destroyed
        // activity.
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }
}

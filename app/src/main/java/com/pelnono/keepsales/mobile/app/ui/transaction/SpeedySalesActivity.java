/*
 * Runs a speedy-sale session: the screen loads the company's full product catalogue into the
 * static mProductList, starts ScanBarcodeActivity for scanning, and redraws the session whenever
 * it comes back to the front. Scanned units enter through the static
 * calculateTotalForScannedProducts, which adds to the shared totals and the session list, so that
 * state lives in static fields and outlives this activity instance. The session list is filtered
 * into mShownProductList by the search view and drawn by the nested adapter. The session can be
 * cleared, or printed as one receipt on the saved default printer through a Sunmi, USB or
 * Bluetooth path. A Bluetooth print with no paired printer is held until pairing returns in
 * onActivityResult.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.TextPrintable;
import com.mazenrashed.printooth.data.printer.DefaultPrinter;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivitySpeedySalesBinding;
import com.pelnono.keepsales.mobile.app.databinding.SpeedySalesProductItemBinding;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.PrinterManager;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ValueFormatter;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Speedy sale: the scanner (ScanBarcodeActivity with isFromSpeedySales) records one cash sale
 * per scan, matched against the catalogue in mProductList. This screen keeps the session: every
 * scanned product with its count and the session total, which can be printed as one receipt or
 * cleared.
 */
public class SpeedySalesActivity extends AppCompatActivity implements
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "SpeedySalesActivity";
    /**
     * Request code matched in onActivityResult to recognise the Printooth pairing screen's result.
     */
    private static final int REQUEST_CODE_PAIR_PRINTER = 115;

    /**
     * The catalogue ScanBarcodeActivity matches scans against; it empties and refills it after
     * every recorded sale.
     */
    public static List<Product> mProductList = new ArrayList<>();
    /**
     * Amount of the scans not yet recorded; ScanBarcodeActivity sends it as the cash received and
     * sets it back to zero after a recorded sale.
     */
    public static double mTotalPrice = 0;
    /**
     * Products scanned in this session, each once, with the scan count in quantity_purchased.
     */
    private static List<Product> mScannedProductList = new ArrayList<>();
    /**
     * Sum of every scan's price in this session; unlike mTotalPrice it is reset only by
     * clearSession, and being static it survives the activity being recreated.
     */
    private static double mSessionTotalPrice = 0;

    private ActivitySpeedySalesBinding binding;
    private SpeedySalesListAdapter mAdapter;
    /**
     * The exact list the adapter draws, so it is emptied and refilled in place, never replaced.
     */
    private final List<Product> mShownProductList = new ArrayList<>();
    /**
     * Trimmed search text; empty means no filter.
     */
    private String mSearchQuery = "";
    private boolean isOffline;
    private boolean isMenuCollapsed = false;
    /**
     * Authorization header sent with the catalogue request, built once in initViews.
     */
    private HashMap<String, String> mHeader;
    private String mToken;
    private int mCompanyId;
    private String mCompanyName;
    private String mCompanyLocation;
    private String mCurrencySymbol;
    private String mPhone;
    private String mTinNumber;
    /**
     * Printers saved as JSON; stays null when none were saved, which getDefaultPrinter treats as
     * no default.
     */
    private List<Printer> mPrinterList;
    /**
     * Bluetooth receipt waiting for a printer to be paired; null when nothing is waiting.
     */
    private ArrayList<Printable> mPendingReceipt;
    /**
     * Registered in onStart and unregistered in onStop, so it listens only while the screen is
     * visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    /**
     * Adds one scanned unit: the price goes into both totals and the product's count in the
     * session goes up by one.
     */
    public static void calculateTotalForScannedProducts(Product product) {
        // Grouping commas are removed before parsing, so "1,250.00" adds 1250.0 to both totals; a
        // value that is not a number throws NumberFormatException before any total changes.
        double price = Double.parseDouble(extractRealValue(product.getUnit_selling_price_without_currency()));
        mTotalPrice += price;
        mSessionTotalPrice += price;
        // Products are grouped by product_id, so scanning the same product twice grows its count
        // instead of adding a second row.
        for (Product scannedProduct : mScannedProductList) {
            if (scannedProduct.getProduct_id() == product.getProduct_id()) {
                // The count is stored as text: "2" becomes 3.0, which is rounded through
                // ValueFormatter and stored back.
                double count = Double.parseDouble(scannedProduct.getQuantity_purchased()) + 1;
                scannedProduct.setQuantity_purchased(ValueFormatter.getInstance().roundDecimalValue(String.valueOf(count)));
                return;
            }
        }
        // The first scan keeps the passed Product object itself in the session and sets its count
        // to "1".
        product.setQuantity_purchased("1");
        // A missing discount status becomes "0", which the adapter treats as no discount label.
        if (product.getDiscount_status() == null) {
            product.setDiscount_status("0");
        }
        mScannedProductList.add(product);
    }

    /**
     * Removes the grouping commas of a displayed number, so "1,250.00" becomes "1250.00".
     */
    public static String extractRealValue(String value) {
        // Only commas are removed; a null value throws NullPointerException.
        return value.replace(",", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpeedySalesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // Session and company details are read once from SharedPrefManager; they are used for the
        // request header, currency display and receipt header.
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mCompanyName = SharedPrefManager.getInstance(this).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(this).getUserCompanyLocation();
        mCurrencySymbol = SharedPrefManager.getInstance(this).getUserCompanyCurrency();
        mPhone = SharedPrefManager.getInstance(this).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(this).getUserTin();
        mHeader = new HashMap<>();
        // The token is sent with the " Bearer " prefix exactly as written, leading space included.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        // Saved printers are read before any print can be requested.
        getListOfPrinters();

        binding.mToolbarLayout.mToolbar.setTitle("");
        binding.mToolbarLayout.mToolbarTitle.setText(getString(R.string.nav_title_speedy_sales));
        setSupportActionBar(binding.mToolbarLayout.mToolbar);
        binding.mToolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.mToolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());

        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mShownProductList, so refilling that list and notifying is how rows
        // update.
        mAdapter = new SpeedySalesListAdapter(mShownProductList, mCurrencySymbol);
        binding.mRecyclerView.setAdapter(mAdapter);

        binding.mCardGenerateReceipt.setOnClickListener(this);
        binding.mCardCancelSession.setOnClickListener(this);
        binding.mAddNewProductButton.setOnClickListener(this);
        binding.mCollapseMenu.setOnClickListener(this);
        // Pull-to-refresh reloads the catalogue with isRefresh true, which adds a confirmation
        // snackbar on success.
        binding.mRefreshLayout.setOnRefreshListener(() -> loadAllProducts(true));

        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // Speedy sale is not one of the tabs, so no bottom item is shown as selected here.
        binding.mBottomNavigation.getMenu().getItem(0).setCheckable(false);

        // Offline, no catalogue request is made; the scanner then matches against whatever the
        // static mProductList still holds.
        if (isOffline) {
            Snackbar.make(binding.mParentLayout, R.string.msg_launch_offline, Snackbar.LENGTH_LONG).show();
        } else {
            loadAllProducts(false);
        }
        // Draws the session kept in static fields, which may already hold scans from an earlier
        // visit.
        showScannedProducts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for connectivity change broadcasts while the screen is started.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    /**
     * Scans happen in ScanBarcodeActivity, so the session is redrawn on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showScannedProducts();
    }

    /**
     * The catalogue the scanner matches against. Kept as the same list object, which
     * ScanBarcodeActivity also empties and refills.
     */
    private void loadAllProducts(boolean isRefresh) {
        // Requests the whole, unpaginated product list for the company.
        RetrofitClient.getInstance().getApi().getUnPaginatedProductsList(mHeader, mCompanyId).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductListResponse> call, @NonNull Response<ProductListResponse> response) {
                // The refresh spinner is stopped on both success and error replies.
                binding.mRefreshLayout.setRefreshing(false);
                if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
                    // The catalogue is cleared and refilled in place; a body with no product list
                    // leaves it empty.
                    mProductList.clear();
                    if (response.body().getProducts() != null) {
                        mProductList.addAll(response.body().getProducts());
                    }
                    // Only a pull-to-refresh confirms success; the first load on open shows
                    // nothing.
                    if (isRefresh) {
                        Snackbar.make(binding.mParentLayout, R.string.msg_changes_applied, Snackbar.LENGTH_SHORT).show();
                    }
                } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    // A 403 reply opens the forbidden-access dialog; any other error code leaves
                    // the catalogue unchanged and shows no message.
                    new ForbiddenAccessDialog(SpeedySalesActivity.this).showDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductListResponse> call, @NonNull Throwable t) {
                binding.mRefreshLayout.setRefreshing(false);
                Snackbar.make(binding.mParentLayout, R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void startScanner() {
        Intent intent = new Intent(this, ScanBarcodeActivity.class);
        // The boolean extra tells ScanBarcodeActivity to work in speedy-sale mode.
        intent.putExtra(getString(R.string.isFromSpeedySales), true);
        startActivity(intent);
    }

    /**
     * Shows the session list, filtered by the search text (name or batch number), and the
     * session total.
     */
    private void showScannedProducts() {
        mShownProductList.clear();
        // Query and fields are both upper-cased, so the match ignores case: "abc" matches a batch
        // number "XABCY".
        String upperQuery = mSearchQuery.toUpperCase();
        for (Product product : mScannedProductList) {
            // With an empty query every session product is shown; otherwise a product is kept if
            // its name or its batch number contains the query, and null fields never match.
            if (upperQuery.isEmpty()
                    || (product.getProduct_name() != null && product.getProduct_name().toUpperCase().contains(upperQuery))
                    || (product.getBatch_number() != null && product.getBatch_number().toUpperCase().contains(upperQuery))) {
                mShownProductList.add(product);
            }
        }
        mAdapter.notifyDataSetChanged();

        // Three states: an empty session shows the empty layout, a non-empty session with no match
        // shows the no-result text, and the list is hidden whenever nothing is shown.
        boolean isSessionEmpty = mScannedProductList.isEmpty();
        boolean isNoSearchResult = !isSessionEmpty && mShownProductList.isEmpty();
        binding.mEmptyStateLayout.setVisibility(isSessionEmpty ? View.VISIBLE : View.GONE);
        binding.mTVNoProducts.setVisibility(isSessionEmpty ? View.VISIBLE : View.GONE);
        binding.mTVNoSearchResult.setVisibility(isNoSearchResult ? View.VISIBLE : View.GONE);
        binding.mRecyclerView.setVisibility(mShownProductList.isEmpty() ? View.GONE : View.VISIBLE);
        // The footer shows the session total, not mTotalPrice.
        binding.mTotalPriceValue.setText(mCurrencySymbol + ValueFormatter.getInstance().roundDecimalValue(String.valueOf(mSessionTotalPrice)));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mCardGenerateReceipt) {
            printSessionReceipt();
        } else if (id == R.id.mCardCancelSession) {
            clearSession();
        } else if (id == R.id.mAddNewProductButton) {
            startScanner();
        } else if (id == R.id.mCollapseMenu) {
            // Toggles the bottom menu and sell options; the arrow is rotated 180 degrees while
            // collapsed.
            isMenuCollapsed = !isMenuCollapsed;
            binding.mBottomMenu.setVisibility(isMenuCollapsed ? View.GONE : View.VISIBLE);
            binding.mSellOptionLayout.setVisibility(isMenuCollapsed ? View.GONE : View.VISIBLE);
            binding.mCollapseMenu.setRotation(isMenuCollapsed ? 180 : 0);
        }
    }

    /**
     * Empties the session on this screen. The sales already recorded stay recorded.
     */
    private void clearSession() {
        // Only the session list and session total are reset; mTotalPrice and the catalogue are
        // left as they are.
        mScannedProductList.clear();
        mSessionTotalPrice = 0;
        showScannedProducts();
        Snackbar.make(binding.mParentLayout, R.string.msg_changes_applied, Snackbar.LENGTH_LONG).show();
    }

    private void getListOfPrinters() {
        // Printers are stored as a JSON string; the TypeToken keeps the List<Printer> element type
        // for Gson.
        String list = PrinterSharedPrefManager.getInstance(this).getPrinters();
        if (list != null) {
            Type type = new TypeToken<List<Printer>>() {}.getType();
            mPrinterList = new Gson().fromJson(list, type);
        }
    }

    private Printer getDefaultPrinter() {
        if (mPrinterList != null) {
            // The first printer flagged as default is used.
            for (Printer printer : mPrinterList) {
                if (printer.isDefaultPrinter()) {
                    return printer;
                }
            }
        }
        return null;
    }

    /**
     * One receipt for the whole session on the default printer; every scan was paid in cash at
     * its price, so the amount paid equals the session total.
     */
    private void printSessionReceipt() {
        // An empty session prints nothing and says so.
        if (mScannedProductList.isEmpty()) {
            Snackbar.make(binding.mParentLayout, R.string.text_no_product_data, Snackbar.LENGTH_LONG).show();
            return;
        }
        Printer printer = getDefaultPrinter();
        if (printer == null) {
            Snackbar.make(binding.mParentLayout, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
            return;
        }
        // A copy of the list is taken, so scans added later do not change it; the Product objects
        // themselves are shared.
        List<Product> products = new ArrayList<>(mScannedProductList);
        double total = mSessionTotalPrice;
        // Every scan was paid at its price, so the amount paid is the session total, rounded
        // through ValueFormatter.
        String cashReceived = ValueFormatter.getInstance().roundDecimalValue(String.valueOf(total));
        // Receipt number from the current time, 12 digits from year to second, so two prints in
        // the same second get the same number.
        String receiptNumber = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date());
        // The Sunmi model is checked first, whatever its interface; then USB, then Bluetooth; a
        // printer matching none of these prints nothing.
        if (getString(R.string.text_sunmi).equals(printer.getPrinterModel())) {
            new PrinterManager(this).printNTReceiptWithSunmiModel(receiptNumber, cashReceived, total, products);
        } else if (getString(R.string.text_usb).equals(printer.getPrinterInterface())) {
            new PrinterManager(this).connectAndPrintDataWithUSBPrinter(receiptNumber, cashReceived, total, products,
                    null, null, null, null, printer.getPrinterUSBInterface());
        } else if (getString(R.string.text_bluetooth).equals(printer.getPrinterInterface())) {
            // Without a paired Bluetooth printer, the pairing screen is opened and the receipt is
            // built now, so it keeps the number and products of this moment.
            if (!Printooth.INSTANCE.hasPairedPrinter()) {
                // Printed once a printer has been paired, in onActivityResult.
                mPendingReceipt = getPrintableReceipt(receiptNumber, cashReceived, total, products);
                startActivityForResult(new Intent(this, ScanningActivity.class), REQUEST_CODE_PAIR_PRINTER);
            } else {
                // A paired printer prints at once and a snackbar confirms it.
                Printooth.INSTANCE.printer().print(getPrintableReceipt(receiptNumber, cashReceived, total, products));
                Snackbar.make(binding.mParentLayout, R.string.msg_printing_receipt, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Prints the held receipt only if pairing returned OK and a printer is now paired.
        if (requestCode == REQUEST_CODE_PAIR_PRINTER && resultCode == RESULT_OK
                && mPendingReceipt != null && Printooth.INSTANCE.hasPairedPrinter()) {
            Printooth.INSTANCE.printer().print(mPendingReceipt);
            // Cleared after printing, so the same receipt is not printed again.
            mPendingReceipt = null;
        }
    }

    /**
     * Builds the Bluetooth receipt as text lines: company header, receipt number and time, one
     * block per product, then the totals and closing lines.
     */
    private ArrayList<Printable> getPrintableReceipt(String receiptNumber, String cashReceived, double total, List<Product> products) {
        ValueFormatter valueFormatter = ValueFormatter.getInstance();
        ArrayList<Printable> printables = new ArrayList<>();
        addPrintableLine(printables, "*******************************", true);
        addPrintableLine(printables, " " + mCompanyName + " ", true);
        addPrintableLine(printables, "*******************************", true);
        addPrintableLine(printables, "Location: " + mCompanyLocation, false);
        addPrintableLine(printables, "Contact us: " + mPhone, false);
        // The TIN line is printed only when a TIN is stored.
        if (mTinNumber != null) {
            addPrintableLine(printables, "TIN: " + mTinNumber, false);
        }
        addPrintableLine(printables, "Receipt No: " + receiptNumber, false);
        addPrintableLine(printables, "Date: " + new SimpleDateFormat("dd/MM/yy h:mm a", Locale.getDefault()).format(new Date()), false);
        addPrintableLine(printables, "-------------------------------", false);
        for (Product product : products) {
            String price = extractRealValue(product.getUnit_selling_price_without_currency());
            // Line subtotal is count times unit price: count "3" at "1,250.00" gives 3 × 1250 =
            // 3750.0.
            double subTotal = Double.parseDouble(product.getQuantity_purchased()) * Double.parseDouble(price);
            addPrintableLine(printables, product.getProduct_name(), true);
            // The labels are padded with spaces to line up the values on the printed line.
            addPrintableLine(printables, "Price                   " + valueFormatter.roundDecimalValue(price) + "(x" + product.getQuantity_purchased() + ")", false);
            addPrintableLine(printables, "Subtotal                " + valueFormatter.roundDecimalValue(String.valueOf(subTotal)), false);
            addPrintableLine(printables, "-------------------------------", false);
        }
        addPrintableLine(printables, "Overall Total           " + valueFormatter.roundDecimalValue(String.valueOf(total)), true);
        // Prints the cashReceived value, which printSessionReceipt sets to the session total.
        addPrintableLine(printables, "Amount Paid             " + valueFormatter.roundDecimalValue(cashReceived), false);
        addPrintableLine(printables, "-------------------------------", false);
        addPrintableLine(printables, getString(R.string.msg_thank_you), false);
        addPrintableLine(printables, getString(R.string.powered_tag), true);
        return printables;
    }

    private void addPrintableLine(List<Printable> printables, String text, boolean isBold) {
        // Each line uses the PC1252 character code, bold or normal weight, and one line feed after
        // it.
        printables.add(new TextPrintable.Builder()
                .setText(text)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(isBold ? DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD() : DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .setNewLinesAfter(1)
                .build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the menu_product_discount menu; its search item opens the MaterialSearchView.
        getMenuInflater().inflate(R.menu.menu_product_discount, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        binding.mSearchView.setMenuItem(item);
        binding.mSearchView.setHint(getString(R.string.text_search_product));
        binding.mSearchView.setEllipsize(true);
        binding.mSearchView.setSubmitOnClick(true);
        binding.mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing both filter at once; null or empty text clears the filter.
                mSearchQuery = TextUtils.isEmpty(query) ? "" : query.trim();
                showScannedProducts();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mSearchQuery = TextUtils.isEmpty(newText) ? "" : newText.trim();
                showScannedProducts();
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar scan item opens the same scanner as the add button.
        if (item.getItemId() == R.id.menu_scan) {
            startScanner();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Each tab opens its screen and closes this one, except the offline today-sales screen,
        // which is opened on top of it.
        if (itemId == R.id.menu_home) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (itemId == R.id.menu_all_product) {
            startActivity(new Intent(this, ProductListActivity.class));
            finish();
        } else if (itemId == R.id.menu_new_transaction) {
            startActivity(new Intent(this, NewTransactionActivity.class));
            finish();
        } else if (itemId == R.id.menu_today_sales) {
            if (isOffline) {
                startActivity(new Intent(this, TodaySalesOfflineActivity.class));
            } else {
                startActivity(new Intent(this, TodaySalesActivity.class));
                finish();
            }
        }
        // Returns true for every item, so any tap is reported as handled.
        return true;
    }

    /**
     * Rows of speedy_sales_product_item: one per scanned product, with its scan count on the
     * number button.
     */
    private static class SpeedySalesListAdapter extends RecyclerView.Adapter<SpeedySalesListAdapter.ViewHolder> {

        /**
         * The activity's shown list, held by reference; the adapter never changes it.
         */
        private final List<Product> mProducts;
        private final String mCurrencySymbol;

        SpeedySalesListAdapter(List<Product> products, String currencySymbol) {
            mProducts = products;
            mCurrencySymbol = currencySymbol;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SpeedySalesProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Product product = mProducts.get(position);
            ValueFormatter valueFormatter = ValueFormatter.getInstance();
            // Price has commas removed before parsing, the same way the receipt computes it, so
            // row and receipt subtotals match.
            String price = extractRealValue(product.getUnit_selling_price_without_currency());
            double subTotal = Double.parseDouble(product.getQuantity_purchased()) * Double.parseDouble(price);

            // The order number follows the row's place in the filtered list, so it can change when
            // the search changes.
            holder.binding.mOrderNumber.setText("Order " + (position + 1));
            holder.binding.mProductName.setText(product.getProduct_name());
            holder.binding.mProductCategory.setText(product.getCategory());
            holder.binding.mProductPrice.setText(mCurrencySymbol + valueFormatter.roundDecimalValue(price));
            holder.binding.mQuantityButton.setNumber(product.getQuantity_purchased(), false);
            holder.binding.mQuantityLeft.setText("Left: " + product.getQuantity_available());
            holder.binding.mSubTotalValue.setText(mCurrencySymbol + valueFormatter.roundDecimalValue(String.valueOf(subTotal)));
            // A label appears only when the status is "1": a "percentage" type shows "10% off" for
            // value 10; any other type shows the currency symbol, e.g. "$5 off" for symbol "$" and
            // value 5.
            if ("1".equals(product.getDiscount_status())) {
                String discount = "percentage".equalsIgnoreCase(product.getDiscount_type())
                        ? product.getDiscount_value() + "% off" : mCurrencySymbol + product.getDiscount_value() + " off";
                holder.binding.mDiscountValue.setText(discount);
                holder.binding.mDiscountValue.setVisibility(View.VISIBLE);
            } else {
                holder.binding.mDiscountValue.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mProducts.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Generated binding of speedy_sales_product_item, reused so binding a row does not
             * look up its views again.
             */
            final SpeedySalesProductItemBinding binding;

            ViewHolder(SpeedySalesProductItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

/*
 * Builds a sale from a cart of Product objects held in static lists, checks the payment inputs and
 * records the sale either with the server or in the local Room database. initViews reads the user,
 * company and device settings once, starts loading the catalogue from the server or the database
 * according to the offline flag, and wires the spinners, buttons and bottom sheets. Each sheet
 * keeps its own state in local arrays and lists and writes into the activity fields only on Done.
 * recordSale turns the cart into parallel per-line lists; the online send methods enqueue calls
 * whose callbacks return to onSaleResponse, while the offline path runs saveTransactionOffline.
 * After a successful sale the receipt may print, a success dialog shows, the cart and customer
 * fields are cleared and the catalogue reloads so stock figures are current.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.TextPrintable;
import com.mazenrashed.printooth.data.printer.DefaultPrinter;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CartListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityNewTransactionBinding;
import com.pelnono.keepsales.mobile.app.databinding.BottomSheetAddProductBinding;
import com.pelnono.keepsales.mobile.app.databinding.BottomSheetAddSaleCustomerBinding;
import com.pelnono.keepsales.mobile.app.databinding.BottomSheetSelectCustomerBinding;
import com.pelnono.keepsales.mobile.app.databinding.BottomSheetSellItemBinding;
import com.pelnono.keepsales.mobile.app.databinding.CustomSuccessDialogBinding;
import com.pelnono.keepsales.mobile.app.databinding.HandheldScannerSheetDialogBinding;
import com.pelnono.keepsales.mobile.app.databinding.NewTransactionCustomerDetailItemBinding;
import com.pelnono.keepsales.mobile.app.databinding.NewTransactionDetailItemBinding;
import com.pelnono.keepsales.mobile.app.databinding.NewTransactionSendPaymentLinkItemBinding;
import com.pelnono.keepsales.mobile.app.databinding.TransactionCustomerItemBinding;
import com.pelnono.keepsales.mobile.app.databinding.TransactionProductItemBinding;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.PaymentResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.AddNewProductActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.PrinterManager;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ValueFormatter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The new-sale screen. Products go into the static cart (mCartList) from the product sheet, the
 * camera scanner or a handheld scanner; CartListAdapter edits the cart lines. Online, a sale is
 * sent with sellWithNoReceipt or sellOnCredit; offline, it is written to the local database and
 * synced later from TodaySalesOfflineActivity.
 */
public class NewTransactionActivity extends AppCompatActivity implements
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "NewTransactionActivity";
    /**
     * Request code for the printer pairing screen; onActivityResult matches it to print the
     * receipt waiting in mPendingReceipt.
     */
    private static final int REQUEST_CODE_PAIR_PRINTER = 115;

    /**
     * The cart. ScanBarcodeActivity adds to it directly, so it is never null.
     */
    public static List<Product> mCartList = new ArrayList<>();
    /**
     * The online catalogue, matched by batch number in ScanBarcodeActivity. Null until loaded.
     */
    public static List<Product> mProductList;
    /**
     * The catalogue kept on the device, used while offline.
     */
    public static List<Product> mOfflineProductList;

    private ActivityNewTransactionBinding binding;
    private CartListAdapter mCartListAdapter;
    private CustomLoader mCustomLoader;
    private ValueFormatter mValueFormatter;
    /**
     * Registered in onStart and unregistered in onStop, so it listens only while the screen is
     * visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    /**
     * Authorization header map built once in initViews and passed to every API call, including
     * retries made by the sale callbacks.
     */
    private HashMap<String, String> mHeader;
    private String mToken;
    private int mCompanyId;
    private String mCompanyName;
    private String mCompanyLocation;
    private String mCurrencySymbol;
    private String mUserName;
    private String mPhone;
    private String mTinNumber;
    /**
     * Compared with the barcode_scanner string to choose between the handheld scanner sheet and
     * the camera screen.
     */
    private String mBarcodeDevice;
    /**
     * Read once in initViews; every choice between the server and the local database follows this
     * value for the life of the screen.
     */
    private boolean isOffline;
    /**
     * Shared by toggleMenu and checkIfListIsEmpty so that redrawing the cart does not reopen a
     * panel the user collapsed.
     */
    private boolean isMenuCollapsed = false;
    private List<Printer> mPrinterList;
    /**
     * A Bluetooth receipt built while no printer was paired; it waits here until the pairing
     * screen returns RESULT_OK.
     */
    private ArrayList<Printable> mPendingReceipt;

    /**
     * Written only by calculateTotalAmount; recordSale recalculates before reading it, and the
     * payment link and receipts use the unrounded value.
     */
    private double mTotalPrice = 0;
    /**
     * Receipt option strings sent to the server; printReceiptIfRequired compares with
     * mSellWithReceiptOption to tell whether the sale asked for a receipt.
     */
    private String mSellWithReceiptOption = "yes";
    private String mSellWithNoReceiptOption = "no";
    /**
     * At most one customer form is filled: an existing customer id, or a new name and phone;
     * setExistingCustomer and setNewCustomer each clear the other, and mCustomerName and
     * mCustomerPhone hold the display values for either case.
     */
    private String mExistingCustomerId = "";
    private String mNewCustomerName = "";
    private String mNewCustomerPhone = "";
    private String mCustomerName;
    private String mCustomerPhone;
    /**
     * Set only by the detail sheet's Done and emptied after each sale, so a chosen date never
     * carries over to the next sale.
     */
    private String mTransactionDate = "";
    private String mTransactionNote = "";

    /**
     * The labels shown in the payment spinner; their lower-cased text is what the sale sends as
     * the payment method.
     */
    private List<String> mPaymentMethodList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewTransactionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only a fresh start empties the static cart; after a recreation such as a rotation the
        // cart survives because it lives in a static field.
        if (savedInstanceState == null) {
            mCartList.clear();
        }
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.mToolbarTitle)).setText(getString(R.string.nav_title_new_sale));
        // All settings are read once here, so a change made elsewhere is seen only when this
        // screen is created again.
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mCompanyName = SharedPrefManager.getInstance(this).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(this).getUserCompanyLocation();
        mCurrencySymbol = SharedPrefManager.getInstance(this).getUserCompanyCurrency();
        mUserName = SharedPrefManager.getInstance(this).getUser().getName();
        mPhone = SharedPrefManager.getInstance(this).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(this).getUserTin();
        mBarcodeDevice = SharedPrefManager.getInstance(this).getBarcodeScanningDevice();
        mHeader = new HashMap<>();
        // The header value is " Bearer " followed by the token, leading space included, and every
        // request sends it as built here.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mCustomLoader = new CustomLoader(this);
        mValueFormatter = ValueFormatter.getInstance();
        // Printers are read only here, so a printer added while this screen is open is not used
        // until it is recreated.
        getListOfPrinters();

        binding.mRecyclerView.setHasFixedSize(false);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the static list itself, so adds and clears elsewhere need only
        // notifyDataSetChanged.
        mCartListAdapter = new CartListAdapter(this, mCartList);
        binding.mRecyclerView.setAdapter(mCartListAdapter);

        // getSelectedPaymentMethod sends the lower-cased label, so these resource strings are also
        // the values the server receives.
        mPaymentMethodList = new ArrayList<>();
        mPaymentMethodList.add(getString(R.string.payment_method_cash));
        mPaymentMethodList.add(getString(R.string.payment_method_momo));
        mPaymentMethodList.add(getString(R.string.payment_method_momo_plus_cash));
        mPaymentMethodList.add(getString(R.string.payment_method_card));
        mPaymentMethodList.add(getString(R.string.payment_method_bank_deposit));
        ArrayAdapter<String> paymentAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, mPaymentMethodList);
        paymentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.mSpinnerPaymentMethod.setAdapter(paymentAdapter);
        // Every change of payment method re-checks whether the payment-link choice may be shown.
        binding.mSpinnerPaymentMethod.setOnItemSelectedListener(new ItemSelectedListener(position -> showReceivePaymentOption()));

        // Position 0 is No and position 1 is Yes; other code resets the spinner to 0 to mean no
        // payment link.
        List<String> receivePaymentList = new ArrayList<>();
        receivePaymentList.add(getString(R.string.text_no));
        receivePaymentList.add(getString(R.string.text_yes));
        ArrayAdapter<String> receivePaymentAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, receivePaymentList);
        receivePaymentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerReceivePayment.setAdapter(receivePaymentAdapter);
        binding.spinnerReceivePayment.setOnItemSelectedListener(new ItemSelectedListener(position -> {
            // "Yes" sends the customer a payment link for the sale total.
            if (position == 1) {
                openSendPaymentLinkSheet();
            }
        }));
        // Called once directly so the payment-link choice starts with the right visibility before
        // any selection event arrives.
        showReceivePaymentOption();

        binding.mSelectProductButton.setOnClickListener(this);
        binding.mToggleBarcodeButton.setOnClickListener(this);
        binding.mRecordSaleButton.setOnClickListener(this);
        binding.mCardRecordSale.setOnClickListener(this);
        binding.mCollapseMenu.setOnClickListener(this);
        binding.mTextSales.setOnClickListener(this);
        binding.mCardSale.setOnClickListener(this);
        binding.mSellOnCreditCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A credit sale needs a customer, so the customer sheet opens when none is chosen yet.
            if (isChecked && !hasCustomer()) {
                openCustomerSheet();
            }
        });

        binding.mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // Marks item 2 of the bottom menu as the current screen.
        binding.mBottomNavigation.getMenu().getItem(2).setChecked(true);

        // Both loads finish after initViews returns (an AsyncTask offline, a Retrofit callback
        // online), so code that reads the catalogue has to allow for it still being null.
        if (isOffline) {
            loadAllProductOffline();
        } else {
            loadAllProducts(null);
        }

        // The cart can already hold lines here after a recreation, so the total and empty state
        // are drawn from it at once.
        calculateTotalAmount();
        checkIfListIsEmpty();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // CONNECTIVITY_ACTION broadcasts reach mReceiver only between onStart and onStop.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    /**
     * ScanBarcodeActivity writes straight into mCartList, so the cart is redrawn on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCart();
    }

    /**
     * Fills missing fields on every cart line, including ones added from outside this class, then
     * redraws the list, the total and the empty state from the same cart.
     */
    private void refreshCart() {
        for (Product product : mCartList) {
            prepareProduct(product);
        }
        mCartListAdapter.notifyDataSetChanged();
        calculateTotalAmount();
        checkIfListIsEmpty();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mSelectProductButton) {
            openAddProductSheet();
        } else if (id == R.id.mToggleBarcodeButton) {
            // A null setting falls through to the camera screen.
            if (mBarcodeDevice != null && mBarcodeDevice.equals(getString(R.string.barcode_scanner))) {
                openHandheldScannerSheet();
            } else {
                Intent intent = new Intent(this, ScanBarcodeActivity.class);
                intent.putExtra(getString(R.string.isFromSpeedySales), false);
                startActivity(intent);
            }
        } else if (id == R.id.mRecordSaleButton || id == R.id.mCardRecordSale) {
            openSellSheet();
        } else if (id == R.id.mCollapseMenu) {
            toggleMenu();
        } else if (id == R.id.mTextSales) {
            openTransactionDetailSheet();
        } else if (id == R.id.mCardSale) {
            openCustomerSheet();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_home) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (itemId == R.id.menu_all_product) {
            startActivity(new Intent(this, ProductListActivity.class));
            finish();
        } else if (itemId == R.id.menu_today_sales) {
            // Offline, today's offline sales open on top of this screen without finishing it,
            // unlike the other menu targets.
            if (isOffline) {
                startActivity(new Intent(this, TodaySalesOfflineActivity.class));
            } else {
                startActivity(new Intent(this, TodaySalesActivity.class));
                finish();
            }
        }
        // Returning true marks the tapped item as selected for every id, even one with no branch
        // above.
        return true;
    }

    /**
     * Sums quantity times the unit price stored on each cart line. That price already holds any
     * discount or wholesale price set in CartListAdapter.
     */
    public void calculateTotalAmount() {
        double total = 0;
        for (Product product : mCartList) {
            // Lines without a quantity or a price are skipped instead of counting as zero;
            // prepareProduct normally fills both.
            if (product.getQuantity_purchased() == null || product.getUnit_selling_price_without_currency() == null) {
                continue;
            }
            try {
                // Example: quantity "2" and price "3.15" add 6.3 to the total; a line whose text
                // does not parse is logged and left out of the sum.
                total += Double.parseDouble(product.getQuantity_purchased())
                        * Double.parseDouble(mValueFormatter.extractRealValue(product.getUnit_selling_price_without_currency()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        mTotalPrice = total;
        // The label shows the currency symbol before the rounded sum, while mTotalPrice keeps the
        // unrounded double for the cash check.
        binding.mTotalPriceValue.setText(mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(total)));
    }

    /**
     * Shows the empty-state picture and text with an empty cart, and the cart list and sale panel
     * otherwise. The layout holding mSelectProductButton stays visible in both cases so products
     * can always be added.
     */
    public void checkIfListIsEmpty() {
        binding.mEmptyStateLayout.setVisibility(View.VISIBLE);
        if (mCartList.isEmpty()) {
            binding.mEmptyImage.setVisibility(View.VISIBLE);
            binding.mTVNoSelectedProduct.setVisibility(View.VISIBLE);
            binding.mRecyclerView.setVisibility(View.GONE);
            binding.mCardSale.setVisibility(View.GONE);
            binding.mBottomMenu.setVisibility(View.GONE);
            binding.mSellOptionLayout.setVisibility(View.GONE);
        } else {
            binding.mEmptyImage.setVisibility(View.GONE);
            binding.mTVNoSelectedProduct.setVisibility(View.GONE);
            binding.mRecyclerView.setVisibility(View.VISIBLE);
            binding.mCardSale.setVisibility(View.VISIBLE);
            // The menu respects an earlier collapse instead of always reappearing.
            binding.mBottomMenu.setVisibility(isMenuCollapsed ? View.GONE : View.VISIBLE);
            binding.mSellOptionLayout.setVisibility(View.VISIBLE);
        }
        int count = mCartList.size();
        // The count is of cart lines, not units: two lines with quantity 5 each show "2 items",
        // and one line shows "1 item".
        binding.mItemCount.setText(count + (count == 1 ? " item" : " items"));
    }

    /**
     * Collapses the bottom panel to make room (for example for the keyboard when a cart quantity
     * gets focus), or expands it again.
     */
    public void toggleMenu() {
        isMenuCollapsed = !isMenuCollapsed;
        if (isMenuCollapsed) {
            binding.mBottomMenu.setVisibility(View.GONE);
            binding.mActionButtonLayout.setVisibility(View.GONE);
            // The collapse arrow is turned upside down so it points the way the next tap will move
            // the panel.
            binding.mCollapseMenu.setRotation(180);
        } else {
            // Expanding brings the menu back only when the cart has lines, matching
            // checkIfListIsEmpty.
            binding.mBottomMenu.setVisibility(mCartList.isEmpty() ? View.GONE : View.VISIBLE);
            binding.mActionButtonLayout.setVisibility(View.VISIBLE);
            binding.mCollapseMenu.setRotation(0);
        }
    }

    /**
     * Fills the fields CartListAdapter parses, so a product coming straight from the catalogue
     * can be shown and edited in the cart. Values already set are kept.
     */
    private void prepareProduct(Product product) {
        // An empty quantity counts as unset here, while the other fields below are filled only
        // when null.
        if (product.getQuantity_purchased() == null || product.getQuantity_purchased().isEmpty()) {
            product.setQuantity_purchased(getString(R.string.quantity_one));
        }
        if (product.getUnit_selling_price_without_currency() == null) {
            product.setUnit_selling_price_without_currency(getString(R.string.value_zero));
        }
        if (product.getOriginal_unit_selling_price_without_currency() == null) {
            // The originals are derived from the current selling price only the first time, so
            // later cart edits of unit_selling_price leave them untouched.
            product.setOriginal_unit_selling_price_without_currency(mValueFormatter.extractRealValue(product.getUnit_selling_price_without_currency()));
        }
        if (product.getOriginal_unit_selling_price() == null) {
            // Price strings with currency are the symbol followed by the plain number, such as the
            // symbol followed by "12.5".
            product.setOriginal_unit_selling_price(mCurrencySymbol + product.getOriginal_unit_selling_price_without_currency());
        }
        if (product.getUnit_selling_price() == null) {
            product.setUnit_selling_price(product.getOriginal_unit_selling_price());
        }
        // "0.0" is the server's mark of a product with no wholesale price (as ProductDetailActivity
        // reads it); such a product sells at its retail price.
        boolean noWholesalePrice = "0.0".equals(product.getUnit_wholesale_price());
        if (product.getUnit_wholesale_price_without_currency() == null || noWholesalePrice) {
            product.setUnit_wholesale_price_without_currency(product.getOriginal_unit_selling_price_without_currency());
        }
        if (product.getUnit_wholesale_price() == null || noWholesalePrice) {
            product.setUnit_wholesale_price(mCurrencySymbol + product.getUnit_wholesale_price_without_currency());
        }
        if (product.getUnit_cost_price_without_currency() == null) {
            product.setUnit_cost_price_without_currency(getString(R.string.value_zero));
        }
        if (product.getDiscount_status() == null) {
            product.setDiscount_status(getString(R.string.status_zero));
        }
        if (product.getDiscount_type() == null) {
            // The default type is the lower-cased fixed-discount label; ProductPickerAdapter
            // checks the type against "percentage" ignoring case.
            product.setDiscount_type(getString(R.string.discount_type_fixed).toLowerCase());
        }
        if (product.getDiscount_value() == null) {
            product.setDiscount_value(getString(R.string.value_zero));
        }
        if (product.getQuantity_available() == null) {
            product.setQuantity_available(getString(R.string.value_zero));
        }
        // Offline stock starts equal to the server stock; saveTransactionOffline then lowers only
        // the offline figure.
        if (product.getQuantity_available_offline() == null) {
            product.setQuantity_available_offline(product.getQuantity_available());
        }
    }

    /**
     * Offline sales lower quantity_available_offline, so stock checks made offline read that field
     * instead of the server one.
     */
    private String getAvailableQuantity(Product product) {
        return isOffline ? product.getQuantity_available_offline() : product.getQuantity_available();
    }

    private boolean isOutOfStock(Product product) {
        try {
            // Zero or negative stock blocks the product, and so does stock text that is null or
            // not a number: "0" and "-1" block, "0.5" passes.
            return Double.parseDouble(getAvailableQuantity(product)) <= 0;
        } catch (NumberFormatException | NullPointerException e) {
            return true;
        }
    }

    /**
     * Adds one unit of the product to the cart. Returns the message that tells what happened.
     */
    private String addProductToCart(Product product) {
        // Preparing first gives a fresh product default quantity and stock fields before the stock
        // check reads them.
        prepareProduct(product);
        if (isOutOfStock(product)) {
            return getString(R.string.status_product_out_of_stock) + ": " + product.getProduct_name();
        }
        // A product already in the cart is not added again and its quantity is left as it is.
        if (mCartList.contains(product)) {
            return getString(R.string.text_product_already_added);
        }
        // Reset to one because catalogue objects are shared and may still hold the quantity from
        // an earlier sale.
        product.setQuantity_purchased(getString(R.string.quantity_one));
        mCartList.add(product);
        // Redraws the cart and total while the picker sheet stays open for further picks.
        refreshCart();
        return getString(R.string.text_product_added);
    }

    /**
     * Online catalogue. onLoaded, when given, runs after a successful load.
     */
    private void loadAllProducts(Runnable onLoaded) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The whole catalogue arrives in one unpaginated call.
        RetrofitClient.getInstance().getApi().getUnPaginatedProductsList(mHeader, mCompanyId).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductListResponse> call, @NonNull Response<ProductListResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                // Only a 200 with a body replaces mProductList; any other status keeps the
                // previous catalogue, and 403 also shows the access dialog.
                if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
                    List<Product> products = new ArrayList<>();
                    if (response.body().getProducts() != null) {
                        for (Product product : response.body().getProducts()) {
                            prepareProduct(product);
                            products.add(product);
                        }
                    }
                    // The new list is swapped in whole, after every product has been prepared, so
                    // readers never see a half-filled catalogue.
                    mProductList = products;
                    if (onLoaded != null) {
                        // Retrofit runs this callback on the main thread, so onLoaded may touch
                        // sheet views directly.
                        onLoaded.run();
                    }
                } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    new ForbiddenAccessDialog(NewTransactionActivity.this).showDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductListResponse> call, @NonNull Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                // On failure mProductList keeps its earlier value, which may still be null.
                Snackbar.make(binding.mParentLayout, R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    //Method for fetching all the products saved locally to the device
    private void loadAllProductOffline() {

        // doInBackground queries Room off the main thread; onPostExecute runs on the main thread
        // and publishes the prepared list.
        class LoadProducts extends AsyncTask<Void, Void, List<Product>> {

            @Override
            protected List<Product> doInBackground(Void... voids) {
                return DatabaseClient.getInstance(getApplicationContext())
                        .getAppDatabase()
                        .productDao()
                        .getAllProducts();
            }

            @Override
            protected void onPostExecute(List<Product> productList) {
                super.onPostExecute(productList);
                List<Product> products = new ArrayList<>();
                if (productList != null) {
                    for (Product product : productList) {
                        prepareProduct(product);
                        products.add(product);
                    }
                }
                // Until this runs, mOfflineProductList keeps its earlier value, which starts as
                // null, and sheets opened before then see that value.
                mOfflineProductList = products;
            }
        }

        new LoadProducts().execute();
    }

    /**
     * Every catalogue lookup goes through here, so the offline flag alone decides which list is
     * searched.
     */
    private List<Product> getCatalogue() {
        return isOffline ? mOfflineProductList : mProductList;
    }

    private void getListOfPrinters() {
        String list = PrinterSharedPrefManager.getInstance(this).getPrinters();
        if (list != null) {
            // The printers are stored as one JSON array string; the TypeToken gives Gson the
            // generic List<Printer> type to rebuild.
            Type type = new TypeToken<List<Printer>>() {}.getType();
            mPrinterList = new Gson().fromJson(list, type);
        }
    }

    /**
     * The first printer marked default is returned; null when none is stored or none is marked.
     */
    private Printer getDefaultPrinter() {
        if (mPrinterList != null) {
            for (Printer printer : mPrinterList) {
                if (printer.isDefaultPrinter()) {
                    return printer;
                }
            }
        }
        return null;
    }

    /**
     * Every sheet on this screen is built here with the AppBottomSheetDialogTheme style.
     */
    private BottomSheetDialog createSheet(View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        return dialog;
    }

    /* ---------------------------------------------------------------------------------------
     * Adding products: the product sheet and the handheld scanner sheet
     * ------------------------------------------------------------------------------------- */

    private void openAddProductSheet() {
        BottomSheetAddProductBinding sheet = BottomSheetAddProductBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = createSheet(sheet.getRoot());

        // This list belongs to the sheet and is passed to the adapter; showProducts refills it in
        // place because the adapter keeps this very object.
        List<Product> shownProducts = new ArrayList<>();
        // Each tap tries to add the product and prints the outcome in the sheet's message card, so
        // several products can be picked before closing.
        ProductPickerAdapter adapter = new ProductPickerAdapter(shownProducts, mCurrencySymbol, isOffline, product -> {
            sheet.mMessageCard.setVisibility(View.VISIBLE);
            sheet.mTVMessage.setText(addProductToCart(product));
        });
        sheet.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sheet.mRecyclerView.setAdapter(adapter);
        sheet.mMessageCard.setVisibility(View.GONE);

        sheet.closeButton.setOnClickListener(v -> dialog.dismiss());
        // The sheet is dismissed before leaving so it is not left open over this screen.
        sheet.mAddNewProductButton.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, AddNewProductActivity.class));
        });
        // Every change of the search text runs a search with the trimmed text.
        sheet.mEditTextSearch.addTextChangedListener(new SearchTextWatcher(text -> searchProducts(sheet, adapter, shownProducts, text)));

        // Online with no catalogue yet, the shimmer shows while loading; offline with a null
        // catalogue the sheet goes straight to its empty state.
        if (getCatalogue() == null && !isOffline) {
            sheet.shimmerViewContainer.setVisibility(View.VISIBLE);
            sheet.shimmerViewContainer.startShimmerAnimation();
            // The callback reads mProductList after the load, not a value captured when the sheet
            // opened.
            loadAllProducts(() -> showProducts(sheet, adapter, shownProducts, mProductList, false));
        } else {
            showProducts(sheet, adapter, shownProducts, getCatalogue(), false);
        }
        dialog.show();
    }

    private void showProducts(BottomSheetAddProductBinding sheet, ProductPickerAdapter adapter, List<Product> shownProducts,
                              List<Product> products, boolean isSearchResult) {
        // isSearchResult picks which empty message shows: "no products" for the whole catalogue or
        // "no result" for a query.
        sheet.shimmerViewContainer.stopShimmerAnimation();
        sheet.shimmerViewContainer.setVisibility(View.GONE);
        // Refilled in place rather than replaced, because the adapter holds this same list.
        shownProducts.clear();
        if (products != null) {
            shownProducts.addAll(products);
        }
        adapter.notifyDataSetChanged();

        boolean isEmpty = shownProducts.isEmpty();
        sheet.mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        sheet.mEmptyStateLayout.setVisibility(isEmpty && !isSearchResult ? View.VISIBLE : View.GONE);
        sheet.mTVNoProducts.setVisibility(isEmpty && !isSearchResult ? View.VISIBLE : View.GONE);
        sheet.mTVNoSearchResult.setVisibility(isEmpty && isSearchResult ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty query shows the whole catalogue. Offline, the local catalogue is filtered by name
     * or batch number; online, the server searches, and results that are already in the loaded
     * catalogue are swapped for those objects so the cart can spot duplicates.
     */
    private void searchProducts(BottomSheetAddProductBinding sheet, ProductPickerAdapter adapter, List<Product> shownProducts, String query) {
        if (TextUtils.isEmpty(query)) {
            showProducts(sheet, adapter, shownProducts, getCatalogue(), false);
            return;
        }
        if (isOffline) {
            List<Product> results = new ArrayList<>();
            if (mOfflineProductList != null) {
                // The match is a case-insensitive substring test: the query "ab" finds the name
                // "Cable" and the batch "AB12".
                String upperQuery = query.toUpperCase();
                for (Product product : mOfflineProductList) {
                    if ((product.getProduct_name() != null && product.getProduct_name().toUpperCase().contains(upperQuery))
                            || (product.getBatch_number() != null && product.getBatch_number().toUpperCase().contains(upperQuery))) {
                        results.add(product);
                    }
                }
            }
            showProducts(sheet, adapter, shownProducts, results, true);
            return;
        }
        // The shimmer covers the list until the server answers.
        sheet.shimmerViewContainer.setVisibility(View.VISIBLE);
        sheet.shimmerViewContainer.startShimmerAnimation();
        RetrofitClient.getInstance().getApi().searchProductForTransaction(mHeader, mCompanyId, query).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductListResponse> call, @NonNull Response<ProductListResponse> response) {
                // Answers to earlier keystrokes are dropped once the text has changed.
                if (!query.equals(sheet.mEditTextSearch.getText().toString().trim())) {
                    return;
                }
                if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
                    List<Product> results = new ArrayList<>();
                    if (response.body().getProducts() != null) {
                        for (Product product : response.body().getProducts()) {
                            // Each result is swapped for the loaded catalogue's object when one
                            // exists.
                            results.add(findInCatalogue(product));
                        }
                    }
                    showProducts(sheet, adapter, shownProducts, results, true);
                } else {
                    // On an error status only the shimmer is cleared, and the earlier list stays
                    // on screen.
                    sheet.shimmerViewContainer.stopShimmerAnimation();
                    sheet.shimmerViewContainer.setVisibility(View.GONE);
                    if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        new ForbiddenAccessDialog(NewTransactionActivity.this).showDialog();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductListResponse> call, @NonNull Throwable t) {
                sheet.shimmerViewContainer.stopShimmerAnimation();
                sheet.shimmerViewContainer.setVisibility(View.GONE);
                // A network failure reuses the message card that also shows add-to-cart outcomes.
                sheet.mMessageCard.setVisibility(View.VISIBLE);
                sheet.mTVMessage.setText(R.string.error_msg_network_failed);
            }
        });
    }

    /**
     * Matches on product id; a product not in the loaded catalogue, or any product when none is
     * loaded, is prepared and returned as the server sent it.
     */
    private Product findInCatalogue(Product product) {
        if (mProductList != null) {
            for (Product catalogueProduct : mProductList) {
                if (catalogueProduct.getProduct_id() == product.getProduct_id()) {
                    return catalogueProduct;
                }
            }
        }
        prepareProduct(product);
        return product;
    }

    /**
     * A handheld scanner types the batch number into the field like a keyboard and ends with
     * Enter; the match is added to the cart and the field is cleared for the next scan.
     */
    private void openHandheldScannerSheet() {
        HandheldScannerSheetDialogBinding sheet = HandheldScannerSheetDialogBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = createSheet(sheet.getRoot());
        // The name line and progress stay hidden until a scan has something to show.
        sheet.nameLayout.setVisibility(View.GONE);
        sheet.progressBarLayout.setVisibility(View.GONE);
        sheet.closeButton.setOnClickListener(v -> dialog.dismiss());

        sheet.editTextBatchNumber.setOnEditorActionListener((v, actionId, event) -> {
            // Devices end a scan differently, with an IME action or a raw Enter key event that
            // arrives as UNSPECIFIED, and each of these is accepted.
            boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || isEnter) {
                // A raw Enter sends a down and an up event; only the down one is handled and the
                // up one is consumed, so one scan is not added twice.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String batchNumber = sheet.editTextBatchNumber.getText().toString().trim();
                // A lone Enter on an empty field is consumed and ignored.
                if (!batchNumber.isEmpty()) {
                    // With no online catalogue the first scan starts a full load and is matched
                    // once it finishes.
                    if (getCatalogue() == null && !isOffline) {
                        sheet.progressBarLayout.setVisibility(View.VISIBLE);
                        sheet.progressTitle.setText(R.string.title_loading_data);
                        loadAllProducts(() -> {
                            sheet.progressBarLayout.setVisibility(View.GONE);
                            addScannedProduct(sheet, batchNumber);
                        });
                    } else {
                        addScannedProduct(sheet, batchNumber);
                    }
                }
                return true;
            }
            return false;
        });
        dialog.show();
        // Focus goes to the field so a scanner's typed characters land there without a tap.
        sheet.editTextBatchNumber.requestFocus();
    }

    /**
     * Matching is exact and case-sensitive on the batch number, and the first catalogue product
     * with that batch wins.
     */
    private void addScannedProduct(HandheldScannerSheetDialogBinding sheet, String batchNumber) {
        Product match = null;
        List<Product> catalogue = getCatalogue();
        if (catalogue != null) {
            for (Product product : catalogue) {
                if (batchNumber.equals(product.getBatch_number())) {
                    match = product;
                    break;
                }
            }
        }
        sheet.nameLayout.setVisibility(View.VISIBLE);
        if (match == null) {
            // The scanned text is echoed so a misread code is visible to the user.
            sheet.mTvName.setText(getString(R.string.msg_product_not_found) + " (" + batchNumber + ")");
        } else {
            sheet.mTvName.setText(match.getProduct_name() + " - " + addProductToCart(match));
        }
        // The field is cleared and refocused after a hit or a miss, ready for the next scan.
        sheet.editTextBatchNumber.setText("");
        sheet.editTextBatchNumber.requestFocus();
    }

    /* ---------------------------------------------------------------------------------------
     * Payment inputs, sale details and customer
     * ------------------------------------------------------------------------------------- */

    private String getSelectedPaymentMethod() {
        Object selected = binding.mSpinnerPaymentMethod.getSelectedItem();
        // With nothing selected the cash label is used; the label is lower-cased to form the value
        // sent with the sale.
        String label = selected == null ? getString(R.string.payment_method_cash) : selected.toString();
        return label.toLowerCase();
    }

    private boolean isMobileMoneyPayment() {
        String method = getSelectedPaymentMethod();
        // Both mobile-money choices count, the plain one and the one combined with cash.
        return method.equals(getString(R.string.payment_method_momo).toLowerCase())
                || method.equals(getString(R.string.payment_method_momo_plus_cash).toLowerCase());
    }

    /**
     * The payment-link choice is offered online for mobile money payments only.
     */
    private void showReceivePaymentOption() {
        int visibility = !isOffline && isMobileMoneyPayment() ? View.VISIBLE : View.GONE;
        binding.receivePaymentTV.setVisibility(visibility);
        binding.spinnerReceivePayment.setVisibility(visibility);
        // Hiding the choice also resets it to No, so a hidden Yes cannot linger into the sale.
        if (visibility == View.GONE && binding.spinnerReceivePayment.getSelectedItemPosition() != 0) {
            binding.spinnerReceivePayment.setSelection(0);
        }
    }

    private void openSendPaymentLinkSheet() {
        // A link is refused for an empty cart or a zero total, and the choice flips back to No.
        if (mCartList.isEmpty() || mTotalPrice <= 0) {
            Snackbar.make(binding.mParentLayout, R.string.text_no_product_data, Snackbar.LENGTH_LONG).show();
            binding.spinnerReceivePayment.setSelection(0);
            return;
        }
        NewTransactionSendPaymentLinkItemBinding sheet = NewTransactionSendPaymentLinkItemBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = createSheet(sheet.getRoot());
        sheet.customLoadingImageView.setVisibility(View.GONE);
        // The picker reads the phone field so it can validate the number together with the chosen
        // country code.
        sheet.countryCodePicker.registerCarrierNumberEditText(sheet.editTextPhone);
        // The phone of the customer chosen for this sale is filled in ahead.
        if (!TextUtils.isEmpty(mCustomerPhone)) {
            sheet.editTextPhone.setText(mCustomerPhone);
        }
        // Closing without sending also sets the choice back to No.
        sheet.closeButton.setOnClickListener(v -> {
            binding.spinnerReceivePayment.setSelection(0);
            dialog.dismiss();
        });
        sheet.doneButton.setOnClickListener(v -> {
            if (!sheet.countryCodePicker.isValidFullNumber()) {
                sheet.editTextPhone.setError(getString(R.string.error_invalid_phone));
                sheet.editTextPhone.requestFocus();
                return;
            }
            // The number is sent in full international form with a leading plus.
            sendPaymentLink(sheet, dialog, sheet.countryCodePicker.getFullNumberWithPlus());
        });
        dialog.show();
    }

    private void sendPaymentLink(NewTransactionSendPaymentLinkItemBinding sheet, BottomSheetDialog dialog, String phone) {
        sheet.customLoadingImageView.setVisibility(View.VISIBLE);
        // Done is disabled while the request runs so a second tap does not send a second link;
        // every outcome turns it back on.
        sheet.doneButton.setEnabled(false);
        // The amount sent is the total as rounded by ValueFormatter, not the raw double.
        String amount = mValueFormatter.roundDecimalValue(String.valueOf(mTotalPrice));
        RetrofitClient.getInstance().getApi().initiateInAppPayment(mHeader, mCompanyId, getSelectedPaymentMethod(), amount, phone).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                sheet.customLoadingImageView.setVisibility(View.GONE);
                sheet.doneButton.setEnabled(true);
                if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful()) {
                    dialog.dismiss();
                    Snackbar.make(binding.mParentLayout, "Payment link sent to " + phone, Snackbar.LENGTH_LONG).show();
                } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    new ForbiddenAccessDialog(NewTransactionActivity.this).showDialog();
                } else {
                    // Other statuses show the server's message from the error body, or the generic
                    // error text.
                    Snackbar.make(sheet.getRoot(), readErrorMessage(response.errorBody()), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                sheet.customLoadingImageView.setVisibility(View.GONE);
                sheet.doneButton.setEnabled(true);
                Snackbar.make(sheet.getRoot(), R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Date and note of the sale. The date goes out as "yyyy-MM-dd HH:mm:ss" with the current
     * time of day; an empty date means now.
     */
    private void openTransactionDetailSheet() {
        NewTransactionDetailItemBinding sheet = NewTransactionDetailItemBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = createSheet(sheet.getRoot());
        // A one-slot array lets the picker lambda store the choice; it reaches mTransactionDate
        // only on Done, so closing the sheet discards a new pick.
        String[] chosenDate = {mTransactionDate};
        if (!TextUtils.isEmpty(mTransactionDate)) {
            // Only the first ten characters, the yyyy-MM-dd part, are displayed.
            sheet.mTVStartDate.setText(mTransactionDate.substring(0, 10));
        }
        sheet.mEditTextNote.setText(mTransactionNote);
        sheet.closeButton.setOnClickListener(v -> dialog.dismiss());
        sheet.mTransactionDateButton.setOnClickListener(v -> {
            // The picker always opens on today, even when another date was chosen before.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
                // Calendar.getInstance starts at the current moment and set(year, month, day)
                // changes only the date fields, so a pick made at 14:05:09 stores the chosen day
                // at 14:05:09.
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, dayOfMonth);
                // The picker's month is zero-based, as Calendar.set also expects, so it passes
                // through unchanged.
                chosenDate[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(chosen.getTime());
                sheet.mTVStartDate.setText(chosenDate[0].substring(0, 10));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        sheet.mDoneButton.setOnClickListener(v -> {
            mTransactionDate = chosenDate[0];
            // The note is trimmed, so a note of only spaces is stored as empty.
            mTransactionNote = sheet.mEditTextNote.getText() == null ? "" : sheet.mEditTextNote.getText().toString().trim();
            dialog.dismiss();
            Snackbar.make(binding.mParentLayout, R.string.msg_changes_applied, Snackbar.LENGTH_LONG).show();
        });
        dialog.show();
    }

    private boolean hasCustomer() {
        // Either an existing id or a new name counts as a customer; a phone alone does not.
        return !TextUtils.isEmpty(mExistingCustomerId) || !TextUtils.isEmpty(mNewCustomerName);
    }

    private void setExistingCustomer(Customer customer) {
        // Choosing an existing customer clears any new-customer data, so a sale never sends both
        // forms.
        mExistingCustomerId = String.valueOf(customer.getId());
        mNewCustomerName = "";
        mNewCustomerPhone = "";
        mCustomerName = customer.getCustomer_name();
        mCustomerPhone = customer.getCustomer_phone();
    }

    private void setNewCustomer(String name, String phone) {
        mExistingCustomerId = "";
        mNewCustomerName = name;
        mNewCustomerPhone = phone;
        mCustomerName = name;
        mCustomerPhone = phone;
    }

    private void openCustomerSheet() {
        if (isOffline) {
            openOfflineCustomerSheet();
        } else {
            openAddSaleCustomerSheet();
        }
    }

    /**
     * Online: pick an existing customer, or give the name and phone of a new one.
     */
    private void openAddSaleCustomerSheet() {
        BottomSheetAddSaleCustomerBinding sheet = BottomSheetAddSaleCustomerBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = createSheet(sheet.getRoot());
        // Holds the pick from the list sheet until Done; the sale is not changed before that.
        Customer[] pickedCustomer = {null};

        sheet.mProgressBar.setVisibility(View.GONE);
        sheet.mAddExistingCustomerLayout.setVisibility(View.VISIBLE);
        sheet.mAddNewCustomerLayout.setVisibility(View.GONE);
        // Reopening shows the earlier choice: the existing customer's name, or the new customer's
        // name and phone.
        if (!TextUtils.isEmpty(mExistingCustomerId) && mCustomerName != null) {
            sheet.mTvChooseCustomer.setText(mCustomerName);
        } else if (!TextUtils.isEmpty(mNewCustomerName)) {
            sheet.mEditTextName.setText(mNewCustomerName);
            sheet.mEditTextPhone.setText(mNewCustomerPhone);
        }

        sheet.closeButton.setOnClickListener(v -> dialog.dismiss());
        sheet.mAddExistingButton.setOnClickListener(v -> {
            sheet.mAddExistingCustomerLayout.setVisibility(View.VISIBLE);
            sheet.mAddNewCustomerLayout.setVisibility(View.GONE);
        });
        sheet.mAddNewButton.setOnClickListener(v -> {
            sheet.mAddExistingCustomerLayout.setVisibility(View.GONE);
            sheet.mAddNewCustomerLayout.setVisibility(View.VISIBLE);
        });
        // The same list sheet opens from the button and from the name text; its add-new action
        // switches this sheet to the new-customer form instead of opening another sheet.
        View.OnClickListener chooseListener = v -> openSelectCustomerSheet(
                customer -> {
                    pickedCustomer[0] = customer;
                    sheet.mTvChooseCustomer.setText(customer.getCustomer_name());
                },
                () -> {
                    sheet.mAddExistingCustomerLayout.setVisibility(View.GONE);
                    sheet.mAddNewCustomerLayout.setVisibility(View.VISIBLE);
                });
        sheet.mSelectButton.setOnClickListener(chooseListener);
        sheet.mTvChooseCustomer.setOnClickListener(chooseListener);
        sheet.mExistingCustomerDoneBtn.setOnClickListener(v -> {
            if (pickedCustomer[0] == null) {
                // Done with no new pick keeps a customer chosen earlier; with no customer at all
                // it asks for one and keeps the sheet open.
                if (!TextUtils.isEmpty(mExistingCustomerId)) {
                    dialog.dismiss();
                    return;
                }
                Snackbar.make(sheet.getRoot(), R.string.hint_select_customer, Snackbar.LENGTH_LONG).show();
                return;
            }
            setExistingCustomer(pickedCustomer[0]);
            dialog.dismiss();
            Snackbar.make(binding.mParentLayout, "Customer: " + mCustomerName, Snackbar.LENGTH_LONG).show();
        });
        sheet.mNewCustomerDoneBtn.setOnClickListener(v -> {
            String name = sheet.mEditTextName.getText() == null ? "" : sheet.mEditTextName.getText().toString().trim();
            String phone = sheet.mEditTextPhone.getText() == null ? "" : sheet.mEditTextPhone.getText().toString().trim();
            if (name.isEmpty()) {
                sheet.mEditTextName.setError(getString(R.string.error_customer_name));
                sheet.mEditTextName.requestFocus();
            } else if (phone.length() < 10) {
                sheet.mEditTextPhone.setError(getString(R.string.error_customer_phone));
                sheet.mEditTextPhone.requestFocus();
            } else {
                // The sale itself sends the name and phone; the server adds the customer then.
                setNewCustomer(name, phone);
                dialog.dismiss();
                Snackbar.make(binding.mParentLayout, "Customer: " + name, Snackbar.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    /**
     * Offline there is no customer list, so only a name and phone can be kept with the sale.
     */
    private void openOfflineCustomerSheet() {
        NewTransactionCustomerDetailItemBinding sheet = NewTransactionCustomerDetailItemBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = createSheet(sheet.getRoot());
        sheet.mProgressBar.setVisibility(View.GONE);
        sheet.mSelectCustomerButton.setVisibility(View.GONE);
        sheet.mTvChooseCustomer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mNewCustomerName)) {
            sheet.mEditTextCustomerName.setText(mNewCustomerName);
            sheet.mEditTextCustomerPhone.setText(mNewCustomerPhone);
        }
        sheet.closeButton.setOnClickListener(v -> dialog.dismiss());
        sheet.mDoneButton.setOnClickListener(v -> {
            String name = sheet.mEditTextCustomerName.getText() == null ? "" : sheet.mEditTextCustomerName.getText().toString().trim();
            String phone = sheet.mEditTextCustomerPhone.getText() == null ? "" : sheet.mEditTextCustomerPhone.getText().toString().trim();
            if (name.isEmpty()) {
                sheet.mEditTextCustomerName.setError(getString(R.string.error_customer_name));
                sheet.mEditTextCustomerName.requestFocus();
                return;
            }
            // Unlike the online form, the phone may be empty or of any length here.
            setNewCustomer(name, phone);
            dialog.dismiss();
            Snackbar.make(binding.mParentLayout, "Customer: " + name, Snackbar.LENGTH_LONG).show();
        });
        dialog.show();
    }

    /**
     * onPicked hands the chosen customer back and then closes the list; onAddNew runs after the
     * list has closed.
     */
    private void openSelectCustomerSheet(CustomerPickerAdapter.OnCustomerClickListener onPicked, Runnable onAddNew) {
        BottomSheetSelectCustomerBinding sheet = BottomSheetSelectCustomerBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = createSheet(sheet.getRoot());
        List<Customer> shownCustomers = new ArrayList<>();
        CustomerPickerAdapter adapter = new CustomerPickerAdapter(shownCustomers, customer -> {
            onPicked.onCustomerClick(customer);
            dialog.dismiss();
        });
        sheet.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sheet.mRecyclerView.setAdapter(adapter);
        sheet.mMessageCard.setVisibility(View.GONE);
        sheet.mEmptyStateLayout.setVisibility(View.GONE);
        sheet.mTVNoSearchResult.setVisibility(View.GONE);

        sheet.closeButton.setOnClickListener(v -> dialog.dismiss());
        sheet.mAddNewCustomerButton.setOnClickListener(v -> {
            dialog.dismiss();
            onAddNew.run();
        });
        sheet.mEditTextSearch.addTextChangedListener(new SearchTextWatcher(text -> loadCustomers(sheet, adapter, shownCustomers, text)));
        // The list starts with every customer, the same as an empty search.
        loadCustomers(sheet, adapter, shownCustomers, "");
        dialog.show();
    }

    /**
     * An empty keyword loads every customer; otherwise the server searches.
     */
    private void loadCustomers(BottomSheetSelectCustomerBinding sheet, CustomerPickerAdapter adapter, List<Customer> shownCustomers, String keyword) {
        sheet.mProgressBar.setVisibility(View.VISIBLE);
        // The search flag also decides which response field holds the list: search results or all
        // customers.
        boolean isSearch = !TextUtils.isEmpty(keyword);
        Call<CustomerListResponse> call = isSearch
                ? RetrofitClient.getInstance().getApi().searchCustomer(mHeader, mCompanyId, keyword)
                : RetrofitClient.getInstance().getApi().getUnpaginatedCustomersList(mHeader, mCompanyId);
        call.enqueue(new Callback<CustomerListResponse>() {
            @Override
            public void onResponse(@NonNull Call<CustomerListResponse> call, @NonNull Response<CustomerListResponse> response) {
                // A reply for text that has since changed is dropped, leaving the progress bar up
                // for the newer request.
                if (!keyword.equals(sheet.mEditTextSearch.getText().toString().trim())) {
                    return;
                }
                sheet.mProgressBar.setVisibility(View.GONE);
                if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
                    List<Customer> customers = isSearch ? response.body().getCustomer_search_results() : response.body().getAll_customers();
                    shownCustomers.clear();
                    if (customers != null) {
                        shownCustomers.addAll(customers);
                    }
                    adapter.notifyDataSetChanged();
                    boolean isEmpty = shownCustomers.isEmpty();
                    sheet.mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    sheet.mEmptyStateLayout.setVisibility(isEmpty && !isSearch ? View.VISIBLE : View.GONE);
                    sheet.mTVNoCustomers.setVisibility(isEmpty && !isSearch ? View.VISIBLE : View.GONE);
                    sheet.mTVNoSearchResult.setVisibility(isEmpty && isSearch ? View.VISIBLE : View.GONE);
                } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    new ForbiddenAccessDialog(NewTransactionActivity.this).showDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerListResponse> call, @NonNull Throwable t) {
                sheet.mProgressBar.setVisibility(View.GONE);
                sheet.mMessageCard.setVisibility(View.VISIBLE);
                sheet.mTVMessage.setText(R.string.error_msg_network_failed);
            }
        });
    }

    /* ---------------------------------------------------------------------------------------
     * Recording the sale
     * ------------------------------------------------------------------------------------- */

    private void openSellSheet() {
        // Selling needs at least one cart line.
        if (mCartList.isEmpty()) {
            Snackbar.make(binding.mParentLayout, R.string.text_no_product_data, Snackbar.LENGTH_LONG).show();
            return;
        }
        BottomSheetSellItemBinding sheet = BottomSheetSellItemBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = createSheet(sheet.getRoot());
        // The with-receipt and no-receipt cards follow the credit check box, while the credit card
        // always sells on credit without a receipt; each closes the sheet only when recordSale
        // accepts the inputs.
        sheet.cardWithReceipt.setOnClickListener(v -> {
            if (recordSale(mSellWithReceiptOption, binding.mSellOnCreditCheckBox.isChecked())) {
                dialog.dismiss();
            }
        });
        sheet.cardWithNoReceipt.setOnClickListener(v -> {
            if (recordSale(mSellWithNoReceiptOption, binding.mSellOnCreditCheckBox.isChecked())) {
                dialog.dismiss();
            }
        });
        sheet.cardSellOnCredit.setOnClickListener(v -> {
            if (recordSale(mSellWithNoReceiptOption, true)) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks the inputs, builds the parallel per-line lists in cart order and records the sale.
     * Returns false when an input is missing, so the sheet stays open.
     */
    private boolean recordSale(String receiptOption, boolean isSellOnCredit) {
        // The total is recomputed first so the cash check compares against the cart as it is now.
        calculateTotalAmount();
        String cashText = binding.mEditTextCashReceived.getText() == null ? "" : binding.mEditTextCashReceived.getText().toString().trim();
        String cashReceived = mValueFormatter.extractRealValue(cashText);
        if (cashReceived.isEmpty()) {
            // Empty cash is allowed only on credit, where it becomes zero.
            if (!isSellOnCredit) {
                binding.mEditTextCashReceived.setError(getString(R.string.error_empty_field));
                binding.mEditTextCashReceived.requestFocus();
                Snackbar.make(binding.mParentLayout, R.string.error_empty_field, Snackbar.LENGTH_LONG).show();
                return false;
            }
            cashReceived = getString(R.string.value_zero);
        }
        double cash;
        try {
            cash = Double.parseDouble(cashReceived);
        } catch (NumberFormatException e) {
            binding.mEditTextCashReceived.setError(getString(R.string.error_empty_field));
            return false;
        }
        // A small tolerance keeps floating-point remainders of the total (6.300000000000001) from
        // rejecting an exact payment.
        if (!isSellOnCredit && cash < mTotalPrice - 0.001) {
            String message = "The amount received is less than the total of " + mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(mTotalPrice));
            binding.mEditTextCashReceived.setError(message);
            Snackbar.make(binding.mParentLayout, message, Snackbar.LENGTH_LONG).show();
            return false;
        }
        // A credit sale without a customer opens the customer sheet and leaves the sell sheet
        // open.
        if (isSellOnCredit && !hasCustomer()) {
            Snackbar.make(binding.mParentLayout, R.string.hint_select_customer, Snackbar.LENGTH_LONG).show();
            openCustomerSheet();
            return false;
        }

        // Nine lists, one entry per cart line in the same order, so index i of each list describes
        // line i.
        List<Integer> productIdList = new ArrayList<>();
        List<String> productBatchNumberList = new ArrayList<>();
        List<String> quantityPurchasedList = new ArrayList<>();
        List<String> quantityAvailableList = new ArrayList<>();
        List<String> unitSellingPriceList = new ArrayList<>();
        List<String> unitCostPriceList = new ArrayList<>();
        List<String> discountTypeList = new ArrayList<>();
        List<String> discountValueList = new ArrayList<>();
        List<String> discountStatusList = new ArrayList<>();
        for (Product product : mCartList) {
            productIdList.add(product.getProduct_id());
            productBatchNumberList.add(product.getBatch_number());
            quantityPurchasedList.add(product.getQuantity_purchased());
            // The lists are used only by the server branches, where the offline flag is false, so
            // this sends quantity_available.
            quantityAvailableList.add(getAvailableQuantity(product));
            unitSellingPriceList.add(SpeedySalesActivity.extractRealValue(product.getUnit_selling_price_without_currency()));
            unitCostPriceList.add(SpeedySalesActivity.extractRealValue(product.getUnit_cost_price_without_currency()));
            discountTypeList.add(product.getDiscount_type());
            discountValueList.add(product.getDiscount_value());
            discountStatusList.add(product.getDiscount_status());
        }
        String paymentMethod = getSelectedPaymentMethod();

        // Offline comes first: an offline credit sale is saved locally with the credit flag, not
        // sent.
        if (isOffline) {
            saveTransactionOffline(cashReceived, paymentMethod, receiptOption, isSellOnCredit);
        } else if (isSellOnCredit) {
            sellOnCredit(mHeader, mCompanyId, mCompanyName, productIdList, productBatchNumberList, quantityPurchasedList,
                    quantityAvailableList, cashReceived, paymentMethod, unitSellingPriceList, unitCostPriceList,
                    discountTypeList, discountValueList, discountStatusList, mExistingCustomerId, mNewCustomerName,
                    mNewCustomerPhone, mTransactionDate, mTransactionNote, receiptOption, true);
        } else {
            sellWithNoReceipt(mHeader, mCompanyId, mCompanyName, productIdList, productBatchNumberList, quantityPurchasedList,
                    quantityAvailableList, cashReceived, paymentMethod, unitSellingPriceList, unitCostPriceList,
                    discountTypeList, discountValueList, discountStatusList, mExistingCustomerId, mNewCustomerName,
                    mNewCustomerPhone, mTransactionDate, mTransactionNote, receiptOption, false);
        }
        // True means the sale was handed off; its result arrives later through a callback or the
        // AsyncTask.
        return true;
    }

    /**
     * Sale with or without receipt (receiptOption "yes" or "no"). The callback is
     * SaleCallback, whose Retry sends the same values again.
     */
    void sellWithNoReceipt(HashMap<String, String> header, int companyId, String companyName, List<Integer> productIdList,
                           List<String> productBatchNumberList, List<String> quantityPurchasedList, List<String> quantityAvailableList,
                           String cashReceived, String paymentMethod, List<String> unitSellingPriceList, List<String> unitCostPriceList,
                           List<String> discountTypeList, List<String> discountValueList, List<String> discountStatusList,
                           String existingCustomerId, String newCustomerName, String newCustomerPhone, String transactionDate,
                           String transactionNote, String receiptOption, boolean isSellOnCredit) {
        // The loader stays up until onSaleResponse or the callback's failure path hides it.
        mCustomLoader.showDialog(getString(R.string.title_recording_trans));
        RetrofitClient.getInstance().getApi().sellWithNoReceipt(header, companyId, companyName, productIdList, productBatchNumberList,
                quantityPurchasedList, quantityAvailableList, cashReceived, paymentMethod, unitSellingPriceList, unitCostPriceList,
                discountTypeList, discountValueList, discountStatusList, existingCustomerId, newCustomerName, newCustomerPhone,
                transactionDate, transactionNote, receiptOption).enqueue(new SaleCallback(this, header, companyId,
                companyName, productIdList, productBatchNumberList, quantityPurchasedList, quantityAvailableList, cashReceived,
                paymentMethod, unitSellingPriceList, unitCostPriceList, discountTypeList, discountValueList, discountStatusList,
                existingCustomerId, newCustomerName, newCustomerPhone, transactionDate, transactionNote, receiptOption, isSellOnCredit));
    }

    /**
     * Sale on credit. The callback is CreditSaleCallback, whose Retry sends the same values
     * again.
     */
    void sellOnCredit(HashMap<String, String> header, int companyId, String companyName, List<Integer> productIdList,
                      List<String> productBatchNumberList, List<String> quantityPurchasedList, List<String> quantityAvailableList,
                      String cashReceived, String paymentMethod, List<String> unitSellingPriceList, List<String> unitCostPriceList,
                      List<String> discountTypeList, List<String> discountValueList, List<String> discountStatusList,
                      String existingCustomerId, String newCustomerName, String newCustomerPhone, String transactionDate,
                      String transactionNote, String receiptOption, boolean isSellOnCredit) {
        mCustomLoader.showDialog(getString(R.string.title_recording_trans));
        RetrofitClient.getInstance().getApi().sellOnCredit(header, companyId, companyName, productIdList, productBatchNumberList,
                quantityPurchasedList, quantityAvailableList, cashReceived, paymentMethod, unitSellingPriceList, unitCostPriceList,
                discountTypeList, discountValueList, discountStatusList, existingCustomerId, newCustomerName, newCustomerPhone,
                transactionDate, transactionNote, receiptOption).enqueue(new CreditSaleCallback(this, header, companyId,
                companyName, productIdList, productBatchNumberList, quantityPurchasedList, quantityAvailableList, cashReceived,
                paymentMethod, unitSellingPriceList, unitCostPriceList, discountTypeList, discountValueList, discountStatusList,
                existingCustomerId, newCustomerName, newCustomerPhone, transactionDate, transactionNote, receiptOption, isSellOnCredit));
    }

    /**
     * Lets the sale callbacks anchor their snackbars on this screen's root layout.
     */
    View getParentLayout() {
        return binding.mParentLayout;
    }

    /**
     * Used by CreditSaleCallback when the request fails, because onSaleResponse is not called
     * then.
     */
    void hideLoader() {
        mCustomLoader.hideDialog();
    }

    /**
     * Shared by both sale callbacks. Success shows the dialog, prints when the default printer
     * asks for it, clears the cart and reloads the catalogue.
     */
    void onSaleResponse(Response<MessageResponse> response, String cashReceived, String receiptOption, boolean isSellOnCredit) {
        // Hidden for every status, since CreditSaleCallback.onResponse passes every code here.
        mCustomLoader.hideDialog();
        if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
            MessageResponse body = response.body();
            // The cart is copied before clearPreviousTransaction empties it, so the receipt still
            // has the sold lines.
            List<Product> soldProducts = new ArrayList<>(mCartList);
            // The receipt and dialog use mTotalPrice before clearing recomputes it to zero.
            printReceiptIfRequired(body.getTransaction_generated_id(), cashReceived, mTotalPrice, soldProducts, receiptOption);
            createSuccessDialog(body.getMessage(), body.getTransaction_generated_id(), body.getBalance(), isSellOnCredit);
            clearPreviousTransaction();
            // The catalogue reloads so the next sale sees the stock the server has lowered.
            loadAllProducts(null);
        } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            new ForbiddenAccessDialog(this).showDialog();
        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // A 401 shows the server's own message in the unauthorized dialog.
            new ForbiddenAccessDialog(this).showUnauthorizedDialog(readErrorMessage(response.errorBody()));
        } else {
            Snackbar.make(binding.mParentLayout, readErrorMessage(response.errorBody()), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The error body is read once as JSON and its message is used; a null body, unreadable JSON or
     * a body without a message all fall back to the generic error text.
     */
    private String readErrorMessage(okhttp3.ResponseBody errorBody) {
        String message = null;
        if (errorBody != null) {
            try {
                MessageResponse messageResponse = new Gson().fromJson(errorBody.string(), MessageResponse.class);
                if (messageResponse != null) {
                    message = messageResponse.getMessage();
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return message != null ? message : getString(R.string.error_msg);
    }

    //Method for handling the dialog displayed after the sale is recorded
    private void createSuccessDialog(String message, String transactionId, String balance, boolean isSellOnCredit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        CustomSuccessDialogBinding dialogBinding = CustomSuccessDialogBinding.inflate(getLayoutInflater());
        builder.setView(dialogBinding.getRoot());
        // Not cancelable, so only the OK button closes the dialog.
        builder.setCancelable(false);

        dialogBinding.mTVSuccess.setText(message != null ? message : getString(R.string.title_success));
        dialogBinding.mTVTransactionID.setText("Transaction ID: #" + transactionId);
        // A null balance is shown as zero.
        String balanceValue = balance == null ? getString(R.string.value_zero) : mValueFormatter.extractRealValue(balance);
        String balanceText = "Balance: " + mCurrencySymbol + balanceValue;
        try {
            double balanceAmount = Double.parseDouble(balanceValue);
            // On credit the balance is what the customer still owes, whichever sign it comes with.
            if (isSellOnCredit) {
                // Example: a balance of -40 or 40 both read as amount owed 40.
                balanceText = "Amount owed: " + mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(Math.abs(balanceAmount)));
            } else {
                // Outside credit the balance keeps its sign and is only rounded.
                balanceText = "Balance: " + mCurrencySymbol + mValueFormatter.roundDecimalValue(balanceValue);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        dialogBinding.mTVBalance.setText(balanceText);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialogBinding.mButtonOk.setOnClickListener(view -> alertDialog.dismiss());
    }

    //Method for clearing all the data of the previous transaction
    private void clearPreviousTransaction() {
        // Resets everything the sale used, including customer, date, note and payment-link choice,
        // so the next sale starts blank; the catalogue reload is left to the caller.
        mCartList.clear();
        mCartListAdapter.notifyDataSetChanged();
        binding.mEditTextCashReceived.setText("");
        // Unchecking does not open the customer sheet, because the listener reacts only to
        // checking.
        binding.mSellOnCreditCheckBox.setChecked(false);
        binding.spinnerReceivePayment.setSelection(0);
        mExistingCustomerId = "";
        mNewCustomerName = "";
        mNewCustomerPhone = "";
        mCustomerName = null;
        mCustomerPhone = null;
        mTransactionDate = "";
        mTransactionNote = "";
        calculateTotalAmount();
        checkIfListIsEmpty();
    }

    /**
     * Offline sale: one Room row per cart line, all sharing one upper-case generated id, and the
     * offline stock of each product lowered. TodaySalesOfflineActivity syncs the rows later.
     */
    private void saveTransactionOffline(String cashReceived, String paymentMethod, String receiptOption, boolean isSellOnCredit) {
        // Ten characters of a random UUID without dashes, upper-cased with Locale.ROOT so the
        // result does not depend on the device language.
        String transactionGeneratedId = UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase(Locale.ROOT);
        Date createdOn = new Date();
        if (!TextUtils.isEmpty(mTransactionDate)) {
            try {
                // A stored date that fails to parse leaves createdOn at the current moment.
                createdOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(mTransactionDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Three renderings of the same moment are stored on every row.
        String fullDate = new SimpleDateFormat("E, dd/MMM, yyyy HH:mma", Locale.getDefault()).format(createdOn);
        String exactTime = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(createdOn);
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(createdOn);
        // Captured now so the receipt and balance use this sale's total even though
        // clearPreviousTransaction later recomputes mTotalPrice.
        double totalPrice = mTotalPrice;

        List<Transaction> transactions = new ArrayList<>();
        for (Product product : mCartList) {
            // Parsing relies on every line having numeric quantity and prices, which
            // prepareProduct defaults to one and zero.
            double quantity = Double.parseDouble(product.getQuantity_purchased());
            String sellingPrice = mValueFormatter.extractRealValue(product.getUnit_selling_price_without_currency());
            String costPrice = mValueFormatter.extractRealValue(product.getUnit_cost_price_without_currency());
            double price = Double.parseDouble(sellingPrice);
            double cost = Double.parseDouble(costPrice);
            // Example: quantity 2, price 10, cost 8 give line total 20, margin (10 - 8) × 2 = 4
            // and margin percentage (10 - 8) / 8 × 100 = 25; a zero cost gives a zero percentage
            // instead of a division by zero.
            String lineTotal = mValueFormatter.roundDecimalValue(String.valueOf(quantity * price));
            String margin = mValueFormatter.roundDecimalValue(String.valueOf((price - cost) * quantity));
            String marginPercentage = cost > 0 ? mValueFormatter.roundDecimalValue(String.valueOf((price - cost) / cost * 100)) : getString(R.string.value_zero);

            Transaction transaction = new Transaction();
            transaction.setTransaction_generated_id(transactionGeneratedId);
            transaction.setId_of_product_purchased(product.getProduct_id());
            transaction.setName_of_product_purchased(product.getProduct_name());
            transaction.setProduct_batch_number(product.getBatch_number());
            transaction.setQuantity_purchased(product.getQuantity_purchased());
            transaction.setSelling_price_at_time_of_purchase(mCurrencySymbol + sellingPrice);
            transaction.setSelling_price_at_time_of_purchase_without_currency(sellingPrice);
            transaction.setCost_price_at_time_of_purchase(costPrice);
            transaction.setTotal_amount(lineTotal);
            transaction.setTotal_amount_without_currency(lineTotal);
            // Every row carries the full amount received for the whole sale, not a share per line.
            transaction.setAmount_received(mCurrencySymbol + cashReceived);
            transaction.setAmount_received_without_currency(cashReceived);
            transaction.setDiscount_status(product.getDiscount_status());
            transaction.setDiscount_type(product.getDiscount_type());
            transaction.setDiscount_value(mValueFormatter.extractRealValue(product.getDiscount_value()));
            transaction.setDiscount_value_without_currency(mValueFormatter.extractRealValue(product.getDiscount_value()));
            transaction.setMargin_value(mCurrencySymbol + margin);
            transaction.setMargin_value_without_currency(margin);
            transaction.setMargin_percentage(marginPercentage);
            transaction.setPayment_method(paymentMethod);
            // These are the display values, so a chosen customer and a typed one are stored the
            // same way.
            transaction.setCustomer_name(mCustomerName);
            transaction.setCustomer_phone(mCustomerPhone);
            transaction.setCreated_by(mUserName);
            transaction.setCreated_on_timestamp(timestamp);
            transaction.setCreated_on_full_date(fullDate);
            transaction.setCreated_on_exact_time(exactTime);
            transaction.setTransaction_notes(mTransactionNote);
            transaction.setStatus(getString(R.string.status_okay));
            transactions.add(transaction);
        }
        // Copied before clearing, as on the online path, so printing still has the sold lines.
        List<Product> soldProducts = new ArrayList<>(mCartList);
        // Cash minus total: 50 received on 42.5 gives 7.5, and a credit sale with no cash gives
        // -42.5, which the dialog shows as owed 42.5.
        String balance = String.valueOf(Double.parseDouble(cashReceived) - totalPrice);

        class SaveTransaction extends AsyncTask<Void, Void, Void> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the main thread, so the loader shows before the background
                // work starts.
                mCustomLoader.showDialog(getString(R.string.title_recording_trans));
            }

            @Override
            protected Void doInBackground(Void... voids) {
                for (Transaction transaction : transactions) {
                    // Each cart line becomes its own row, and all rows share
                    // transactionGeneratedId.
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .transactionDao()
                            .insertTransaction(transaction);
                }
                // The stored copies are updated, not the cart objects, so cart-only changes such
                // as a discounted price never reach the local catalogue.
                List<Product> storedProducts = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                        .productDao()
                        .getAllProducts();
                // Each transaction is matched to the stored products by id, so two lines of the
                // same product each lower its stock.
                for (Transaction transaction : transactions) {
                    for (Product storedProduct : storedProducts) {
                        if (storedProduct.getProduct_id() == transaction.getId_of_product_purchased()) {
                            String available = storedProduct.getQuantity_available_offline() != null
                                    ? storedProduct.getQuantity_available_offline() : storedProduct.getQuantity_available();
                            // Stock falls back from the offline figure to the server figure and
                            // then to 0: 5 available with 2 sold leaves 3.
                            double left = (available == null ? 0 : Double.parseDouble(available))
                                    - Double.parseDouble(transaction.getQuantity_purchased());
                            storedProduct.setQuantity_available_offline(mValueFormatter.roundDecimalValue(String.valueOf(left)));
                            DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                                    .productDao()
                                    .updateProduct(storedProduct);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread after every insert and update, so the
                // dialog and the cart reset happen only once the data is stored.
                mCustomLoader.hideDialog();
                printReceiptIfRequired(transactionGeneratedId, cashReceived, totalPrice, soldProducts, receiptOption);
                createSuccessDialog(getString(R.string.title_success), transactionGeneratedId, balance, isSellOnCredit);
                clearPreviousTransaction();
                // The local catalogue reloads so the sheets show the lowered offline stock.
                loadAllProductOffline();
            }
        }

        new SaveTransaction().execute();
    }

    /* ---------------------------------------------------------------------------------------
     * Receipt printing
     * ------------------------------------------------------------------------------------- */

    /**
     * Prints the new-sale receipt on the default printer when that printer prints receipts, and
     * either the sale asked for a receipt or the printer prints every sale automatically.
     */
    private void printReceiptIfRequired(String transactionGeneratedId, String cashReceived, double totalPrice,
                                        List<Product> products, String receiptOption) {
        boolean isReceiptRequested = mSellWithReceiptOption.equals(receiptOption);
        Printer printer = getDefaultPrinter();
        // Without a default printer, only a sale that asked for a receipt shows a warning;
        // otherwise nothing happens.
        if (printer == null) {
            if (isReceiptRequested) {
                Snackbar.make(binding.mParentLayout, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
            }
            return;
        }
        // Printing needs printReceipts turned on, and then either a requested receipt or automatic
        // printing.
        if (!printer.isPrintReceipts() || (!isReceiptRequested && !printer.isAutomaticallyPrintReceipts())) {
            return;
        }
        // A null id prints as an empty receipt number.
        String receiptId = transactionGeneratedId == null ? "" : transactionGeneratedId;
        // The model is checked before the interface, so a printer of that model uses its own path
        // whatever its interface is.
        if (getString(R.string.text_sunmi).equals(printer.getPrinterModel())) {
            new PrinterManager(this).printNTReceiptWithSunmiModel(receiptId, cashReceived, totalPrice, products);
        } else if (getString(R.string.text_usb).equals(printer.getPrinterInterface())) {
            new PrinterManager(this).connectAndPrintDataWithUSBPrinter(receiptId, cashReceived, totalPrice, products,
                    null, null, null, null, printer.getPrinterUSBInterface());
        } else if (getString(R.string.text_bluetooth).equals(printer.getPrinterInterface())) {
            if (!Printooth.INSTANCE.hasPairedPrinter()) {
                // Printed once a printer has been paired, in onActivityResult.
                mPendingReceipt = getPrintableReceipt(receiptId, cashReceived, totalPrice, products);
                startActivityForResult(new Intent(this, ScanningActivity.class), REQUEST_CODE_PAIR_PRINTER);
            } else {
                Printooth.INSTANCE.printer().print(getPrintableReceipt(receiptId, cashReceived, totalPrice, products));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The waiting receipt prints only when pairing returned OK and a printer is now paired,
        // and it is cleared afterwards so it cannot print twice.
        if (requestCode == REQUEST_CODE_PAIR_PRINTER && resultCode == RESULT_OK
                && mPendingReceipt != null && Printooth.INSTANCE.hasPairedPrinter()) {
            Printooth.INSTANCE.printer().print(mPendingReceipt);
            mPendingReceipt = null;
        }
    }

    /**
     * Builds fixed-width text lines in which labels are padded with spaces to line up the amounts,
     * with bold used for headings and totals.
     */
    private ArrayList<Printable> getPrintableReceipt(String transactionGeneratedId, String cashReceived, double totalPrice, List<Product> products) {
        ArrayList<Printable> printables = new ArrayList<>();
        addPrintableLine(printables, "*******************************", true);
        addPrintableLine(printables, " " + mCompanyName + " ", true);
        addPrintableLine(printables, "*******************************", true);
        addPrintableLine(printables, "Location: " + mCompanyLocation, false);
        addPrintableLine(printables, "Contact us: " + mPhone, false);
        // The TIN line is left out when no TIN is stored.
        if (mTinNumber != null) {
            addPrintableLine(printables, "TIN: " + mTinNumber, false);
        }
        addPrintableLine(printables, "Receipt No: " + transactionGeneratedId, false);
        // The printed date is the moment of printing, not a sale date chosen in the detail sheet.
        addPrintableLine(printables, "Date: " + new SimpleDateFormat("dd/MM/yy h:mm a", Locale.getDefault()).format(new Date()), false);
        addPrintableLine(printables, "-------------------------------", false);
        for (Product product : products) {
            String price = mValueFormatter.extractRealValue(product.getUnit_selling_price_without_currency());
            // Example: quantity 3 at 2.5 prints a subtotal of 7.5.
            double subTotal = Double.parseDouble(product.getQuantity_purchased()) * Double.parseDouble(price);
            addPrintableLine(printables, product.getProduct_name(), true);
            addPrintableLine(printables, "Price                   " + mValueFormatter.roundDecimalValue(price) + "(x" + product.getQuantity_purchased() + ")", false);
            addPrintableLine(printables, "Subtotal                " + mValueFormatter.roundDecimalValue(String.valueOf(subTotal)), false);
            addPrintableLine(printables, "-------------------------------", false);
        }
        // Cash minus total, so a credit sale with no cash prints a negative balance.
        double balance = Double.parseDouble(cashReceived) - totalPrice;
        addPrintableLine(printables, "Overall Total           " + mValueFormatter.roundDecimalValue(String.valueOf(totalPrice)), true);
        addPrintableLine(printables, "Amount Paid             " + mValueFormatter.roundDecimalValue(cashReceived), false);
        addPrintableLine(printables, "Balance                 " + mValueFormatter.roundDecimalValue(String.valueOf(balance)), false);
        addPrintableLine(printables, "-------------------------------", false);
        addPrintableLine(printables, getString(R.string.msg_thank_you), false);
        addPrintableLine(printables, getString(R.string.powered_tag), true);
        return printables;
    }

    private void addPrintableLine(List<Printable> printables, String text, boolean isBold) {
        // Every line uses the PC1252 code page, bold or normal emphasis, and one line feed after
        // it.
        printables.add(new TextPrintable.Builder()
                .setText(text)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(isBold ? DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD() : DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .setNewLinesAfter(1)
                .build());
    }

    /* ---------------------------------------------------------------------------------------
     * Small helpers: text watcher, spinner listener and the two picker adapters
     * ------------------------------------------------------------------------------------- */

    private static class SearchTextWatcher implements TextWatcher {

        interface OnSearchListener {
            void onSearch(String text);
        }

        private final OnSearchListener mListener;

        SearchTextWatcher(OnSearchListener listener) {
            mListener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only afterTextChanged reports, with trimmed text, so typing a trailing space runs
            // the same query again.
            mListener.onSearch(editable.toString().trim());
        }
    }

    private static class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        interface OnSelectedListener {
            void onSelected(int position);
        }

        private final OnSelectedListener mListener;

        ItemSelectedListener(OnSelectedListener listener) {
            mListener = listener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only the position is passed on; the parent, row view and id are not needed by the
            // callers.
            mListener.onSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Rows of transaction_product_item in the product sheet.
     */
    private static class ProductPickerAdapter extends RecyclerView.Adapter<ProductPickerAdapter.ProductViewHolder> {

        interface OnProductClickListener {
            void onProductClick(Product product);
        }

        private final List<Product> mProducts;
        private final String mCurrencySymbol;
        private final boolean isOffline;
        private final OnProductClickListener mListener;

        ProductPickerAdapter(List<Product> products, String currencySymbol, boolean isOffline, OnProductClickListener listener) {
            mProducts = products;
            mCurrencySymbol = currencySymbol;
            this.isOffline = isOffline;
            mListener = listener;
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(TransactionProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            Product product = mProducts.get(position);
            // The original catalogue price is shown when known, so a discount set in the cart on
            // this shared object does not change the listing.
            String price = product.getOriginal_unit_selling_price_without_currency() != null
                    ? product.getOriginal_unit_selling_price_without_currency() : product.getUnit_selling_price_without_currency();
            holder.binding.mNamePriceText.setText(product.getProduct_name() + " - " + mCurrencySymbol + price);
            String available = isOffline ? product.getQuantity_available_offline() : product.getQuantity_available();
            holder.binding.mQuantityBatchText.setText("Qty: " + available + " | #" + product.getBatch_number());
            // Discount status "1" marks an active discount; a "percentage" type shows as, for
            // example, "10% off", and any other type as the currency symbol, the amount and "off".
            if ("1".equals(product.getDiscount_status())) {
                String discount = "percentage".equalsIgnoreCase(product.getDiscount_type())
                        ? product.getDiscount_value() + "% off" : mCurrencySymbol + product.getDiscount_value() + " off";
                holder.binding.mDiscountValueText.setText(discount);
                holder.binding.mDiscountValueText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.mDiscountValueText.setVisibility(View.GONE);
            }
            // The click passes the bound object itself, so the cart receives the same instance the
            // catalogue holds.
            holder.itemView.setOnClickListener(v -> mListener.onProductClick(product));
        }

        @Override
        public int getItemCount() {
            return mProducts.size();
        }

        static class ProductViewHolder extends RecyclerView.ViewHolder {
            final TransactionProductItemBinding binding;

            ProductViewHolder(TransactionProductItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Rows of transaction_customer_item in the customer sheet.
     */
    private static class CustomerPickerAdapter extends RecyclerView.Adapter<CustomerPickerAdapter.CustomerViewHolder> {

        interface OnCustomerClickListener {
            void onCustomerClick(Customer customer);
        }

        private final List<Customer> mCustomers;
        private final OnCustomerClickListener mListener;

        CustomerPickerAdapter(List<Customer> customers, OnCustomerClickListener listener) {
            mCustomers = customers;
            mListener = listener;
        }

        @NonNull
        @Override
        public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CustomerViewHolder(TransactionCustomerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
            Customer customer = mCustomers.get(position);
            holder.binding.nameTV.setText(customer.getCustomer_name());
            // A null loyalty id shows nothing rather than "#null".
            holder.binding.loyaltyIDTV.setText(customer.getCustomer_loyalty_id() == null ? "" : "#" + customer.getCustomer_loyalty_id());
            holder.binding.phoneTV.setText(customer.getCustomer_phone());
            holder.binding.locationTV.setText(customer.getDelivery_location());
            holder.binding.occupationTV.setText(customer.getCustomer_occupation());
            // The click hands the whole Customer to the sheet, which keeps it until Done.
            holder.itemView.setOnClickListener(v -> mListener.onCustomerClick(customer));
        }

        @Override
        public int getItemCount() {
            return mCustomers.size();
        }

        static class CustomerViewHolder extends RecyclerView.ViewHolder {
            final TransactionCustomerItemBinding binding;

            CustomerViewHolder(TransactionCustomerItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

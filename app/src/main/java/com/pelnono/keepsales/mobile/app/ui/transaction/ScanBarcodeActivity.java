/*
 * Runs a full-screen camera barcode scanner that looks up each scanned batch number in a product
 * list held by another screen. A match is either added to a shared cart or, in speedy-sales mode,
 * recorded at once as a cash sale. onCreate copies company and user details into static fields and
 * builds the auth header, and onResume registers this activity as the result handler and starts
 * the camera. Each scan runs handleResult, then retrieveScannedProduct, then addToCartList, and a
 * delayed callback re-arms the preview afterwards. In speedy-sales mode the product is appended to
 * parallel per-field lists that are posted to the server; on success the lists and the
 * speedy-sales product list are emptied and the products are fetched again.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import android.app.Activity;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.util.FocusHandler;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanBarcodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private static final String TAG = "ScanBarcodeActivity";
    /**
     * Every onCreate overwrites the company, token, header, currency, location, phone and TIN
     * fields from SharedPrefManager. Nothing here assigns the customer, date, note or
     * receipt-option fields, so each speedy sale sends whatever values they currently hold.
     */
    public static int mCompanyId;
    public static String mCompanyLocation;
    public static String mCompanyName;
    public static String mCurrencySymbol;
    public static String mExistingCustomerId = "";
    public static HashMap<String, String> mHeader;
    public static String mNewCustomerName = "";
    public static String mPhone;
    public static String mSellWithNoReceiptOption = "no";
    public static String mTinNumber;
    public static String mToken;
    public static String mTransactionDate = "";
    public static String mTransactionNote = "";

    private ZXingScannerView mScannerView;
    /**
     * Holds indices into ZXingScannerView.ALL_FORMATS; setupFormats treats an empty or null list
     * as "every format".
     */
    private ArrayList<Integer> mSelectedIndices;
    int PERMISSION_REQUEST_CAMERA = 0;

    private Toast mToast;
    Snackbar defaultSnackBar = null;
    private boolean isFromSpeedySales;
    private boolean isOffline;

    private CustomLoader mCustomLoader;

    private FocusHandler mFocusHandler;
    Snackbar goBackSnackBar = null;
    /**
     * These lists run in parallel: position i of each list describes the same scanned product.
     * They grow by one entry per speedy-sales scan and are only emptied by
     * clearPreviousTransaction after a successful sale. So after two scans with no successful sale
     * in between, each list holds two entries and both products go into the next request.
     */
    private List<Integer> productIdList = new ArrayList();
    private List<String> productBatchNumberList = new ArrayList();
    private List<String> quantityAvailableList = new ArrayList();
    private List<String> quantityPurchasedList = new ArrayList();
    private List<String> unitSellingPriceList = new ArrayList();
    private List<String> unitCostPriceList = new ArrayList();
    private List<String> discountTypeList = new ArrayList();
    private List<String> discountValueList = new ArrayList();
    private List<String> discountStatusList = new ArrayList();
    private String mTransactionGeneratedId = null;
    private String mSellWithReceiptOption = "yes";
    private String mNewCustomerPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isOffline = SharedPrefManager.getInstance(this).isOffline();
        mCompanyName = SharedPrefManager.getInstance(this).getUserCompanyName();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader = new HashMap<>();
        // The header value is the literal " Bearer " (spaces on both sides) followed by the stored
        // token.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(this).getUserCompanyCurrency();
        mCompanyLocation = SharedPrefManager.getInstance(this).getUserCompanyLocation();
        mPhone = SharedPrefManager.getInstance(this).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(this).getUserTin();
        initZXingScannerView();
        // Relies on initZXingScannerView having run first; the scanner view's context is this
        // activity, so the loader is attached to it.
        this.mCustomLoader = new CustomLoader((Activity) this.mScannerView.getContext());
        // The Go back action closes this scanner screen.
        this.goBackSnackBar = Snackbar.make(this.mScannerView, "Are you done here?", -2).setActionTextColor(ContextCompat.getColor(this, R.color.dark_yellow)).setAction("Go back", view -> finish());
        this.goBackSnackBar.show();
    }

    /**
     * The scanner view is created before setupFormats so that setFormats reaches a real view.
     * mSelectedIndices is reset to empty first, which makes setupFormats select every format.
     */
    private void initZXingScannerView() {
        this.mScannerView = new ZXingScannerView(this);
        this.mSelectedIndices = new ArrayList<>();
        setupFormats();
        this.mFocusHandler = new FocusHandler(new Handler(), this.mScannerView);
        setContentView(this.mScannerView);
    }

    /**
     * Builds the format list from mSelectedIndices in list order. For example, if ALL_FORMATS has
     * n entries and nothing is selected, the indices become 0 to n-1 and all n formats are
     * applied. When mScannerView is still null, the indices are still filled but nothing is
     * applied.
     */
    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        ArrayList<Integer> arrayList = this.mSelectedIndices;
        if (arrayList == null || arrayList.isEmpty()) {
            this.mSelectedIndices = new ArrayList<>();
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                this.mSelectedIndices.add(Integer.valueOf(i));
            }
        }
        Iterator<Integer> it = this.mSelectedIndices.iterator();
        while (it.hasNext()) {
            formats.add(ZXingScannerView.ALL_FORMATS.get(it.next().intValue()));
        }
        ZXingScannerView zXingScannerView = this.mScannerView;
        if (zXingScannerView != null) {
            zXingScannerView.setFormats(formats);
        }
    }

    /**
     * The view's own autofocus is switched off, and the FocusHandler is started only after the
     * camera.
     */
    private void startCameraAutoFocus() {
        this.mScannerView.setAutoFocus(false);
        this.mScannerView.startCamera();
        this.mFocusHandler.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The mode is read again on every start. When there are no extras, the field keeps its
        // earlier value, which is false on first use.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.isFromSpeedySales = extras.getBoolean(getString(R.string.isFromSpeedySales), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission request does not block, so the camera start below runs in the same call
        // whether or not permission has been granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, this.PERMISSION_REQUEST_CAMERA);
        }
        this.mScannerView.setResultHandler(this);
        startCameraAutoFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops both the camera and the focus handler; onResume starts both again.
        this.mScannerView.stopCamera();
        this.mFocusHandler.stop();
    }

    /**
     * Picks the list to search: the speedy-sales list in speedy mode; otherwise the offline or
     * online list from NewTransactionActivity, depending on isOffline. Every matching product is
     * passed to addToCartList, not just the first one, so a list holding two matching entries
     * produces two adds or two sales. A not-found toast appears only when nothing matched, and the
     * loader is hidden in every case.
     */
    private void retrieveScannedProduct(String productBatchNumber) {
        boolean productFound = false;
        if (!this.isFromSpeedySales) {
            if (this.isOffline) {
                if (NewTransactionActivity.mOfflineProductList != null) {
                    for (Product product : NewTransactionActivity.mOfflineProductList) {
                        // Both the batch number and the stock check are plain string equality, so
                        // a product whose available-quantity string equals status_zero is skipped
                        // as out of stock.
                        if (product.getBatch_number().equals(productBatchNumber) && !product.getQuantity_available().equals(getString(R.string.status_zero))) {
                            addToCartList(product);
                            productFound = true;
                        }
                    }
                }
            } else if (NewTransactionActivity.mProductList != null) {
                for (Product product2 : NewTransactionActivity.mProductList) {
                    if (product2.getBatch_number().equals(productBatchNumber) && !product2.getQuantity_available().equals(getString(R.string.status_zero))) {
                        addToCartList(product2);
                        productFound = true;
                    }
                }
            }
        } else {
            for (Product product3 : SpeedySalesActivity.mProductList) {
                if (product3.getBatch_number().equals(productBatchNumber) && !product3.getQuantity_available().equals(getString(R.string.status_zero))) {
                    addToCartList(product3);
                    productFound = true;
                }
            }
        }
        if (!productFound) {
            showToastMessage(getString(R.string.msg_product_not_found), R.drawable.toast_background_black);
        }
        this.mCustomLoader.hideDialog();
    }

    /**
     * The color argument is used as a background drawable resource. getView can return null on
     * newer Android versions, and the toast is then shown without the custom styling. mToast
     * always points at the most recent toast.
     */
    private void showToastMessage(String message, int color) {
        this.mToast = Toast.makeText(this, message, 0);
        View toastView = this.mToast.getView();
        if (toastView != null) {
            toastView.setBackgroundResource(color);
            toastView.setPadding(10, 6, 10, 6);
            ((TextView) toastView.findViewById(16908299)).setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }
        this.mToast.show();
    }

    /**
     * The duplicate check relies on List.contains, so it depends on Product.equals. In speedy mode
     * the cart is skipped and each match is sold immediately.
     */
    private void addToCartList(Product product) {
        if (!this.isFromSpeedySales) {
            if (!NewTransactionActivity.mCartList.contains(product)) {
                NewTransactionActivity.mCartList.add(product);
                showToastMessage(getString(R.string.text_product_added), R.drawable.toast_background_green);
                return;
            }
            showToastMessage(getString(R.string.text_product_already_added), R.drawable.toast_background_red);
            return;
        }
        performSpeedySalesTransaction(product);
    }

    @Override
    public void handleResult(Result rawResult) {
        String scanContent = rawResult.getText();
        String scanFormat = rawResult.getBarcodeFormat().toString();
        rawResult.getTimestamp();
        // A failure to play the sound is swallowed so that the product lookup still runs.
        try {
            Uri notification = RingtoneManager.getDefaultUri(2);
            RingtoneManager.getRingtone(getApplicationContext(), notification).play();
        } catch (Exception e) {
        }
        // Trimming removes surrounding whitespace, so a code read with stray spaces still matches
        // the stored batch number.
        retrieveScannedProduct(scanContent.trim());
        // The scanner delivers no further results until resumeCameraPreview is called. The delay
        // (1500 ms for the cart, 500 ms for speedy sales) keeps a barcode that is still in view
        // from being read again right away.
        if (!this.isFromSpeedySales) {
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    ScanBarcodeActivity.this.resumeCameraPreviewForCart();
                }
            }, 1500);
        } else {
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    ScanBarcodeActivity.this.resumeCameraPreviewForSpeedySales();
                }
            }, 500);
        }
    }

    private void resumeCameraPreviewForCart() {
        // Passing this registers the activity again as the handler for the next result.
        this.mScannerView.resumeCameraPreview(this);
    }

    private void resumeCameraPreviewForSpeedySales() {
        this.mScannerView.resumeCameraPreview(this);
    }

    /**
     * The running total is updated before the lists grow, and that total is sent as the cash
     * received with payment method "Cash". Each entry records a quantity of quantity_one; prices
     * go through extractRealValue and the discount fields are copied as they are.
     */
    private void performSpeedySalesTransaction(Product product) {
        SpeedySalesActivity.calculateTotalForScannedProducts(product);
        this.productIdList.add(Integer.valueOf(product.getProduct_id()));
        this.productBatchNumberList.add(product.getBatch_number());
        this.quantityAvailableList.add(product.getQuantity_available());
        this.quantityPurchasedList.add(getString(R.string.quantity_one));
        this.unitSellingPriceList.add(SpeedySalesActivity.extractRealValue(product.getUnit_selling_price_without_currency()));
        this.unitCostPriceList.add(SpeedySalesActivity.extractRealValue(product.getUnit_cost_price_without_currency()));
        this.discountTypeList.add(product.getDiscount_type());
        this.discountValueList.add(product.getDiscount_value());
        this.discountStatusList.add(product.getDiscount_status());
        sellWithNoReceipt(mHeader, mCompanyId, mCompanyName, this.productIdList, this.productBatchNumberList, this.quantityPurchasedList, this.quantityAvailableList, String.valueOf(SpeedySalesActivity.mTotalPrice), "Cash", this.unitSellingPriceList, this.unitCostPriceList, this.discountTypeList, this.discountValueList, this.discountStatusList, mExistingCustomerId, mNewCustomerName, this.mNewCustomerPhone, mTransactionDate, mTransactionNote, mSellWithNoReceiptOption);
    }

    /**
     * The call is asynchronous. On success (HTTP 200 with a body), the lists are cleared, the
     * products are reloaded, the returned transaction id is stored and the server message is
     * shown. A 403 opens the forbidden-access dialog, and any other status shows the message
     * parsed from the JSON error body. The loader is hidden on every path, including network
     * failure.
     */
    private void sellWithNoReceipt(HashMap<String, String> header, int companyId, String companyName, List<Integer> productId, List<String> productBatchNumber, List<String> quantityPurchased, List<String> quantityAvailable, String cashReceived, String paymentMethod, List<String> unitSellingPrice, List<String> unitCostPrice, List<String> discountTypeList, List<String> discountValueList, List<String> discountStatusList, String existingCustomerId, String newCustomerName, String newCustomerPhone, String transactionDate, String transactionNote, String receiptOption) {
        this.mCustomLoader.showDialog(getString(R.string.title_recording_trans));
        RetrofitClient.getInstance().getApi().sellWithNoReceipt(header, companyId, companyName, productId, productBatchNumber, quantityPurchased, quantityAvailable, cashReceived, paymentMethod, unitSellingPrice, unitCostPrice, discountTypeList, discountValueList, discountStatusList, existingCustomerId, newCustomerName, newCustomerPhone, transactionDate, transactionNote, receiptOption).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    ScanBarcodeActivity.this.clearPreviousTransaction(productId, productBatchNumber, quantityPurchased, quantityAvailable, cashReceived, unitSellingPrice, unitCostPrice, discountTypeList, discountValueList, discountStatusList, existingCustomerId, newCustomerName, newCustomerPhone, transactionDate, transactionNote);
                    ScanBarcodeActivity.this.loadAllProducts();
                    ScanBarcodeActivity.this.mTransactionGeneratedId = response.body().getTransaction_generated_id();
                    ScanBarcodeActivity.this.showToastMessage(response.body().getMessage(), R.drawable.toast_background_green);
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(ScanBarcodeActivity.this).showDialog();
                } else {
                    try {
                        // If reading the error body throws IOException, the trace is only printed
                        // and no toast appears.
                        ScanBarcodeActivity.this.showToastMessage(new Gson().fromJson(response.errorBody().string(), MessageResponse.class).getMessage(), R.drawable.toast_background_red);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ScanBarcodeActivity.this.mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                ScanBarcodeActivity.this.mCustomLoader.hideDialog();
                ScanBarcodeActivity.this.showToastMessage(ScanBarcodeActivity.this.getString(R.string.error_msg_network_failed), R.drawable.toast_background_red);
            }
        });
    }

    /**
     * The list parameters are the same objects as this activity's fields, so clearing them empties
     * the fields for the next scan. The total is reset to zero and
     * SpeedySalesActivity.mProductList is emptied, which lets loadAllProducts pass its size check.
     */
    private void clearPreviousTransaction(List<Integer> productIdList, List<String> productBatchNumberList, List<String> quantityPurchasedList, List<String> quantityAvailableList, String cashReceivedList, List<String> unitSellingPriceList, List<String> unitCostPriceList, List<String> discountTypeList, List<String> discountValueList, List<String> discountStatusList, String existingCustomerId, String newCustomerName, String newCustomerPhone, String transactionDate, String transactionNote) {
        SpeedySalesActivity.mTotalPrice = 0.0d;
        SpeedySalesActivity.mProductList.clear();
        productIdList.clear();
        productBatchNumberList.clear();
        quantityAvailableList.clear();
        quantityPurchasedList.clear();
        unitSellingPriceList.clear();
        unitCostPriceList.clear();
        discountTypeList.clear();
        discountValueList.clear();
        discountStatusList.clear();
    }

    /**
     * Fetches only while the speedy-sales product list is empty, and on success replaces its
     * contents. Until the response arrives, speedy-mode scans find no product and show the
     * not-found toast. Non-200 responses leave the list empty without any message, while a network
     * failure shows a toast.
     */
    private void loadAllProducts() {
        if (SpeedySalesActivity.mProductList.size() == 0) {
            RetrofitClient.getInstance().getApi().getUnPaginatedProductsList(mHeader, mCompanyId).enqueue(new Callback<ProductListResponse>() {
                @Override
                public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                    if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                        SpeedySalesActivity.mProductList.clear();
                        SpeedySalesActivity.mProductList.addAll(response.body().getProducts());
                    }
                }

                @Override
                public void onFailure(Call<ProductListResponse> call, Throwable t) {
                    ScanBarcodeActivity.this.showToastMessage(ScanBarcodeActivity.this.getString(R.string.error_msg_network_failed), R.drawable.toast_background_red);
                }
            });
        }
    }
}

/*
 * Builds an on-screen sales receipt from a transaction and its line items passed in the launching
 * intent, then lets the user share it as an image or have the server send a receipt link. init
 * reads company, user and token values from SharedPrefManager; after a two-second loader, the
 * intent extras are read and generateReceipt fills the table and totals. generateReceipt also
 * starts an asynchronous settings request that may later change the tagline, thank-you text and
 * TIN row. Sharing and the preview menu item both render bi.linearLayout to a bitmap, held in the
 * shared mBitmap field; the link sheet posts the chosen options with the company and transaction
 * ids.
 */
package com.pelnono.keepsales.mobile.app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityGenerateReceiptBinding;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.UserSettingsResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.io.ByteArrayOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the click listener for the two action buttons, so onClick dispatches on view id.
 */
public class GenerateReceiptActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "GenerateReceiptActivity";
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; any other
     * request code is ignored there.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 120;
    private ActivityGenerateReceiptBinding bi;
    /**
     * Overwritten by every viewToBitmap call, so the preview and the shared image both replace
     * whatever the previous render left here.
     */
    private Bitmap mBitmap;
    /**
     * Line items of the sale, each rendered as one table row; the last item also supplies the
     * amount paid and the customer details.
     */
    private ArrayList<Transaction> mTransactionList;
    private String mToken, mCurrencySymbol, mCompanyLogo, mCompanyName, mCompanyLocation;
    private String mTinNumber, mPhone;
    /**
     * Authorization header map built once in init and passed to both network calls in this class.
     */
    private HashMap<String, String> mHeader;
    private CustomLoader mCustomLoader;
    private int mCompanyId;
    /**
     * Chooses how a discounted item's label is written: offline items get a currency amount,
     * online items show the raw discount value.
     */
    private boolean isOffline;
    /**
     * The sale being printed; its generated id becomes the receipt number, the link request id and
     * part of the saved image title.
     */
    private Transaction mTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = ActivityGenerateReceiptBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());
        // init must run after setContentView because it configures views reached through the
        // binding.
        init();
    }

    private void init() {
        // Read before generateReceipt runs, since the discount label format depends on it.
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        bi.toolbarLayout.mToolbar.setTitle("");
        bi.toolbarLayout.mToolbarTitle.setText(getString(R.string.title_receipt));
        setSupportActionBar(bi.toolbarLayout.mToolbar);
        bi.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        bi.toolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());
        bi.tableLayout.setStretchAllColumns(true);
        bi.sendSMSReceiptLinkButton.setOnClickListener(this);
        bi.shareButton.setOnClickListener(this);
        mCustomLoader = new CustomLoader(this);
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        // Every request in this class sends this header, so the token must be loaded before any
        // call is enqueued.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(this).getUserCompanyCurrency();
        mCompanyLogo = SharedPrefManager.getInstance(this).getUserCompanyLogo();
        mCompanyName = SharedPrefManager.getInstance(this).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(this).getUserCompanyLocation();
        mPhone = SharedPrefManager.getInstance(this).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(this).getUserTin();
        // Starts the delayed load; everything below only fills fields and views and does not
        // depend on the intent extras.
        startReceiptGeneration();
    }

    private void startReceiptGeneration() {
        // The loader is shown for a fixed delay rather than for the length of any work; the extras
        // are only read once it closes.
        mCustomLoader.showDialog(getString(R.string.title_gen_receipt));
        // A Handler built with no arguments posts to the looper of the thread creating it, so the
        // callback runs on the main thread where views may be touched.
        new Handler().postDelayed(() -> {
            mCustomLoader.hideDialog();
            getTransactionList();
        }, 2000);
    }

    private void getTransactionList() {
        // With no extras at all, nothing is rendered and the activity stays open with the receipt
        // layout in its default state.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTransaction = bundle.getParcelable(getString(R.string.key_transaction));
            mTransactionList = bundle.getParcelableArrayList(getString(R.string.key_transaction_list));
            // Both extras are required: the single transaction supplies header fields and the list
            // supplies rows, so missing either closes the screen.
            if (mTransaction == null || mTransactionList == null) {
                finish();
            } else {
                generateReceipt();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendSMSReceiptLinkButton:
                openShareReceiptLinkDialog(this, mTransaction);
                break;
            case R.id.shareButton:
                requestStoragePermission();
                break;
        }
    }

    /**
     * Opens a bottom sheet where the user picks a receipt type and, for any type but the first, a
     * terms option, then sends both with the transaction to the server.
     */
    private void openShareReceiptLinkDialog(Context context, Transaction transaction) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.reciept_link_item, null);
        bottomSheetDialog.setContentView(view);
        LinearLayout mSheetLayout = view.findViewById(R.id.mSheetLayout);
        // Peek height is set to the full screen height and the sheet is forced expanded, so it
        // opens fully instead of stopping at a partial height.
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);
        AppCompatButton sendButton = view.findViewById(R.id.sendButton);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        AppCompatSpinner spinnerReceiptType = view.findViewById(R.id.spinnerReceiptType);
        LinearLayout layoutTermsConditions = view.findViewById(R.id.layoutTermsConditions);
        AppCompatSpinner spinnerTermsConditions = view.findViewById(R.id.spinnerTermsConditions);

        ArrayAdapter<CharSequence> setOutOfStockAdapter = ArrayAdapter.createFromResource(context, R.array.receipt_type, R.layout.spinner_item);
        setOutOfStockAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerReceiptType.setAdapter(setOutOfStockAdapter);

        spinnerReceiptType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry in the receipt_type array hides the terms selector; every later
                // entry shows it.
                if (position > 0) {
                    layoutTermsConditions.setVisibility(View.VISIBLE);
                } else {
                    layoutTermsConditions.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> setTermsConditionsAdapter = ArrayAdapter.createFromResource(context, R.array.terms_conditions, R.layout.spinner_item);
        setTermsConditionsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerTermsConditions.setAdapter(setTermsConditionsAdapter);

        closeButton.setOnClickListener(view12 -> bottomSheetDialog.dismiss());
        sendButton.setOnClickListener(view1 -> {
            // The type label is lowercased before being sent, so the request carries the text of
            // the array entry rather than its position.
            String selectedReceiptType = spinnerReceiptType.getSelectedItem().toString().toLowerCase();
            String selectedTermsConditions = spinnerTermsConditions.getSelectedItem().toString();
            String paymentTerm;
            // Maps the terms label to a numeric code; any label outside the six listed cases falls
            // back to "1". The code is computed even when the terms row is hidden.
            switch (selectedTermsConditions) {
                case "Option 1":
                    paymentTerm = "1";
                    break;
                case "Option 2":
                    paymentTerm = "2";
                    break;
                case "Option 3":
                    paymentTerm = "3";
                    break;
                case "Option 4":
                    paymentTerm = "4";
                    break;
                case "Option 5":
                    paymentTerm = "5";
                    break;
                case "Option 6":
                    paymentTerm = "6";
                    break;
                default:
                    paymentTerm = "1";
            }
            generateReceiptLink(context, transaction, selectedReceiptType, paymentTerm, bottomSheetDialog, sendButton, progressBar);
        });
        bottomSheetDialog.show();
    }

    /**
     * Sends the receipt-link request and reports the result in a snackbar on the activity's parent
     * layout.
     */
    private void generateReceiptLink(Context context, Transaction transaction, String receiptType, String paymentTerm, BottomSheetDialog bottomSheetDialog, AppCompatButton sendButton, ProgressBar progressBar) {
        // The send button is hidden while the call runs so it cannot be pressed again until a
        // response or failure restores it.
        progressBar.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        RetrofitClient.getInstance().getApi().sendAfterSaleReceiptLinkManual(mHeader, mCompanyId, mCompanyName, transaction.getTransaction_generated_id(), receiptType, paymentTerm).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.mParentLayout, context.getString(R.string.msg_thank_you_sms), Snackbar.LENGTH_LONG).show();
                } else {
                    // A non-success response is read as a MessageResponse JSON body so the
                    // server's message can be shown; if parsing yields null, no snackbar appears.
                    MessageResponse errorBody = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                    if (errorBody != null) {
                        Snackbar.make(bi.mParentLayout, errorBody.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                }
                progressBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                // After any HTTP response, success or not, the sheet closes; only a network
                // failure leaves it open.
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                // The snackbar stays until acted on, and Retry calls this method again with the
                // same arguments, reusing the same sheet, button and progress bar.
                Snackbar.make(bi.mParentLayout, context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> generateReceiptLink(context, transaction, receiptType, paymentTerm, bottomSheetDialog, sendButton, progressBar)).show();
            }
        });
    }

    /**
     * Gates image sharing on storage access for API 23 and up; below that, runtime permission does
     * not exist and sharing proceeds directly.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // When the system reports the user already declined once, an explanation dialog is
                // shown first and only its accept button re-requests.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionRationale();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
                }
            } else {
                convertViewToImageAndShare();
            }
        } else {
            convertViewToImageAndShare();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // Only the first result, the read permission, is checked; a denial or an empty result
            // closes the whole activity rather than just cancelling the share.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                convertViewToImageAndShare();
            } else {
                finish();
            }
        }
    }

    private void showPermissionRationale() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.title_perm_required));
        alertDialog.setMessage(getString(R.string.storage_perm));
        alertDialog.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
        }).setNegativeButton(R.string.text_reject, (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out, since Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap viewToBitmap(final View view) {
        mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        view.draw(canvas);
        return mBitmap;
    }

    private void convertViewToImageAndShare() {
        // Renders the receipt container, the same view used by the preview menu item, so the
        // shared image matches the preview.
        mBitmap = viewToBitmap(bi.linearLayout);
        if (mBitmap != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // insertImage stores the bitmap in the media store titled "Receipt" plus the
            // transaction id and returns a content URI string, or null when the insert fails, in
            // which case nothing is shared.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "Receipt" + mTransaction.getTransaction_generated_id(), null);
            if (path != null) {
                Uri imageUri = Uri.parse(path);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Wrapping in a chooser lets the user pick the target app every time instead of
                // reusing a default.
                startActivity(Intent.createChooser(shareIntent, "Share With"));
            }
        }
    }

    /**
     * Shows the given view rendered as a bitmap in a full-height bottom sheet; the image is a
     * snapshot and does not update if the receipt later changes.
     */
    private void showReceiptPreview(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.receipt_image_item, null);
        bottomSheetDialog.setContentView(view);
        LinearLayout mSheetLayout = view.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);
        AppCompatImageView mImageView = view.findViewById(R.id.mImageView);
        closeButton.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
        mImageView.setImageBitmap(viewToBitmap(v));
        bottomSheetDialog.show();
    }

    /**
     * Fetches company settings and, on a 200 response with a body, overwrites the tagline,
     * thank-you message and TIN row visibility. A failure leaves the layout defaults in place.
     */
    private void checkTinNumberDisplayOption() {
        RetrofitClient.getInstance().getApi().getCurrentCompanyUserSettings(mHeader, mCompanyId).enqueue(new Callback<UserSettingsResponse>() {
            @Override
            public void onResponse(Call<UserSettingsResponse> call, Response<UserSettingsResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    UserSettingsResponse.CompanySettings settings = response.body().getCurrent_company_settings();
                    bi.tagTV.setText(settings.getBusiness_tagline());
                    bi.thankYouMessageTV.setText(settings.getReceipt_thankyou_message());
                    // The TIN row is shown only when the setting equals exactly 1; any other value
                    // hides it.
                    bi.mTinNumberLayout.setVisibility(settings.getDisplay_tin_number() == 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UserSettingsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Fills the header, one table row per line item, and the totals. Runs once after the delay;
     * calling it again would append a second set of rows to the table.
     */
    private void generateReceipt() {
        bi.receiptLayout.setVisibility(View.VISIBLE);
        // With no stored logo the image view is hidden; the placeholder load that follows still
        // targets the hidden view.
        if (mCompanyLogo != null) {
            Glide.with(this).load(mCompanyLogo).placeholder(R.drawable.placeholder_bg).into(bi.imageViewCompanyLogo);
        } else {
            bi.imageViewCompanyLogo.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.avatar_placeholder).placeholder(R.drawable.placeholder_bg).into(bi.imageViewCompanyLogo);
        }

        bi.companyNameTV.setText(mCompanyName.toUpperCase());
        bi.locationTV.setText(mCompanyLocation);
        bi.contactUsTV.setText(mPhone);
        bi.tinNumberTV.setText(mTinNumber);
        // The settings response arrives asynchronously, so an image shared before it returns keeps
        // the layout's default tagline, message and TIN visibility.
        checkTinNumberDisplayOption();
        bi.transactionDateTV.setText(mTransaction.getCreated_on_full_date());
        bi.receiptNumberTV.setText(mTransaction.getTransaction_generated_id());
        double total, subTotal = 0, balance;
        String amountPaidValue = null;

        // With no currency symbol the currency column is removed entirely rather than left blank.
        if (mCurrencySymbol == null) {
            bi.mTableColumnCurrency.setVisibility(View.GONE);
        } else {
            bi.columnCurrencySymbolTV.setText(mCurrencySymbol);
        }
        for (Transaction income : mTransactionList) {
            TableRow row = (TableRow) LayoutInflater.from(this).inflate(R.layout.table_row_item, null);
            AppCompatTextView rowItem = row.findViewById(R.id.row_item);
            // Product names are shown with only the first letter upper case, e.g. "rICE BAG"
            // becomes "Rice bag".
            String productName = income.getName_of_product_purchased().substring(0, 1).toUpperCase() + income.getName_of_product_purchased().substring(1).toLowerCase();
            // Names over 25 characters are cut to their first 24 plus "...", so a 30-character
            // name shows as 27 characters before any discount suffix.
            if (productName.length() > 25) {
                String name = productName.substring(0, 24) + "...";
                // Items whose discount status matches status_zero get no suffix; others get a
                // discount label whose format depends on isOffline.
                if (income.getDiscount_status().equals(getString(R.string.status_zero))) {
                    ((AppCompatTextView) row.findViewById(R.id.row_item))
                            .setText(name);
                } else if (isOffline) {
                    applyDiscountToTransactionsWithDiscountApplied(income, rowItem, name);
                } else {
                    ((AppCompatTextView) row.findViewById(R.id.row_item))
                            .setText(name + "(" + income.getDiscount_value() + " Off)");
                }
            } else {
                if (income.getDiscount_status().equals(getString(R.string.status_zero))) {
                    ((AppCompatTextView) row.findViewById(R.id.row_item))
                            .setText(productName);
                } else if (isOffline) {
                    applyDiscountToTransactionsWithDiscountApplied(income, rowItem, productName);
                } else {
                    ((AppCompatTextView) row.findViewById(R.id.row_item))
                            .setText(productName + "(" + income.getDiscount_value() + " Off)");
                }
            }
            ((AppCompatTextView) row.findViewById(R.id.row_unit_price))
                    .setText(income.getSelling_price_at_time_of_purchase_without_currency() +
                            " (X" +
                            income.getQuantity_purchased() + ")");
            // Line total is unit price times quantity after removing the first comma, e.g.
            // "1,200.50" x "3" gives 3601.5.
            total = (Double.parseDouble(extractRealValue(income.getSelling_price_at_time_of_purchase_without_currency())))
                    * Double.parseDouble(income.getQuantity_purchased());
            ((AppCompatTextView) row.findViewById(R.id.row_amount))
                    .setText(roundDecimalValue(String.valueOf(total)));
            // The subtotal adds the unrounded line totals; rounding happens only when values are
            // shown or the balance is taken.
            subTotal = subTotal + total;
            bi.tableLayout.addView(row);
            // Each row overwrites this, so the amount paid on the receipt is the last line item's
            // value.
            amountPaidValue = income.getAmount_received_without_currency();
            // Customer details are also decided row by row, so the last row's customer name
            // controls whether the block is shown and what it contains. A sale kept offline with
            // no customer has no name at all.
            if (income.getCustomer_name() == null || income.getCustomer_name().equals(getString(R.string.text_not_applicable))) {
                bi.customerDetailLayout.setVisibility(View.GONE);
            } else {
                bi.customerDetailLayout.setVisibility(View.VISIBLE);
                bi.customerNameTV.setText(income.getCustomer_name());
                bi.customerPhoneTV.setText(income.getCustomer_phone());
                bi.customerLocationTV.setText(income.getCustomer_location());
                Log.d(TAG, "generateReceipt: " + income.getCustomer_location());
            }
        }
        // Balance subtracts the rounded subtotal from the amount paid, e.g. paid 5000 and subtotal
        // 3601.5 gives 1398.5.
        balance = Double.parseDouble(amountPaidValue) - Double.parseDouble(roundDecimalValue(String.valueOf(subTotal)));
        bi.subTotalTV.setText(roundDecimalValue(String.valueOf(subTotal)));
        // The overall total is the same subtotal; no tax or receipt-level adjustment is applied
        // here.
        bi.overallTotalTV.setText(roundDecimalValue(String.valueOf(subTotal)));
        bi.amountPaidTV.setText(roundDecimalValue(amountPaidValue));
        bi.balanceTV.setText(roundDecimalValue(String.valueOf(balance)));
        // Asks for a new layout pass so the rows added in the loop are measured before the receipt
        // is shown or captured.
        bi.tableLayout.requestLayout();
    }

    /**
     * Writes an offline item's discount as a currency amount. Percentage discounts are turned into
     * a total amount across the whole quantity; any other type shows the stored value after the
     * currency symbol.
     */
    private void applyDiscountToTransactionsWithDiscountApplied(Transaction income, AppCompatTextView appCompatTextView, String name) {
        // The stored type is compared with the lowercased resource string, so the stored value
        // must itself be lowercase to match.
        if (income.getDiscount_type().equals(getString(R.string.discount_type_percentage).toLowerCase())) {
            // recover the pre-discount total from the discounted unit price
            double discountRate = 1.0 - Double.parseDouble(income.getDiscount_value()) / 100.0;
            // Example: 20 percent off, discounted price 80, quantity 2 gives rate 0.8, unit cost
            // 100, cumulative 200, and 0.2 x 200 = 40 shown as the amount off.
            double unitCost = Double.parseDouble(income.getSelling_price_at_time_of_purchase_without_currency()) / discountRate;
            double costCumulativeTotal = unitCost * Double.parseDouble(income.getQuantity_purchased());
            double full = Double.parseDouble(income.getDiscount_value()) / 100.0;
            double discountTotal = full * costCumulativeTotal;
            appCompatTextView.setText(name + "(" + mCurrencySymbol + roundDecimalValue(String.valueOf(discountTotal)) + " Off)");

        } else {
            appCompatTextView.setText(name + "(" + mCurrencySymbol + income.getDiscount_value() + " Off)");
        }

    }

    /**
     * Removes only the first comma before parsing, so "1,250.50" becomes "1250.50"; a value with
     * no comma is returned unchanged.
     */
    private String extractRealValue(String value) {
        if (value.contains(",")) {
            int commaIndex = value.indexOf(",");
            String modified = value.substring(0, commaIndex) + value.substring(commaIndex + 1);
            return modified;
        } else {
            return value;
        }
    }

    /**
     * Formats to at most two decimals, rounding toward positive infinity and dropping trailing
     * zeros: 12.341 gives "12.35", 5.0 gives "5", and -3.001 gives "-3".
     */
    private String roundDecimalValue(String value) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.CEILING);
        return df.format(Double.parseDouble(value));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_receipt_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_show_preview) {
            // The preview renders the same container that sharing captures.
            showReceiptPreview(bi.linearLayout);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding reference once the activity is destroyed so the view tree is not held
        // by this field.
        bi = null;
    }
}

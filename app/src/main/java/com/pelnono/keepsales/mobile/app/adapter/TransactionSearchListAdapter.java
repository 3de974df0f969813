/*
 * Binds a list of sales transactions to RecyclerView rows and gives each row a bottom-sheet menu
 * to view the product, reprint or generate a receipt, send a receipt link, edit the sale or cancel
 * it. Opening a menu gathers the receipt's line items into mTransactionSearchList, from loaded
 * rows with the same generated id or from an account-history search, and the receipt, reprint and
 * Bluetooth print paths all read that list. Server calls go through RetrofitClient with a bearer
 * header built in onCreateViewHolder. After an edit or cancel succeeds, the hosting
 * TodaySalesActivity or AccountHistoryActivity is asked to reload, and Printooth print progress
 * comes back through this adapter's PrintingCallback methods as snackbars.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.RawPrintable;
import com.mazenrashed.printooth.data.printable.TextPrintable;
import com.mazenrashed.printooth.data.printer.DefaultPrinter;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.mazenrashed.printooth.utilities.PrintingCallback;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.model.Printer;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.AccountSearchResultResponse;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.GenerateReceiptActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.AccountHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductDetailActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TransactionDetailActivity;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.PrinterManager;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ValueFormatter;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import maes.tech.intentanim.CustomIntent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionSearchListAdapter extends RecyclerView.Adapter<TransactionSearchListAdapter.ProductViewHolder> implements PrintingCallback {

    private static final String TAG = "TransactionSearchListAd";
    /**
     * Must be an Activity: the constructor and onCreateViewHolder cast it, and the edit, cancel
     * and Bluetooth paths cast it further to TodaySalesActivity or AccountHistoryActivity.
     */
    private Context mContext;
    /**
     * Root view of the host window, used as the anchor for every snackbar this adapter shows,
     * including those raised from network and printer callbacks.
     */
    private View mParentView;
    /**
     * Line items of the receipt for the menu opened most recently. openMenu replaces it on each
     * open, searchTransactionById fills it, and generateReceipt, reprintReceiptTransaction and
     * getPrintableText read it.
     */
    private ArrayList<Transaction> mTransactionSearchList;
    private ValueFormatter mValueFormatter;
    private String mCurrencySymbol;
    private String mCompanyName;
    private String mCompanyLocation;
    private String mPhone;
    private String mTinNumber;
    private CustomLoader mCustomLoader;
    /**
     * Request headers sent with every API call, holding the authorization entry built from the
     * stored user token.
     */
    private HashMap<String, String> mHeader;
    private String mToken;
    private int mCompanyId;
    /**
     * Only used to seed the date picker with today's date each time it opens.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private CustomerSpinnerAdapter mCustomerSpinnerAdapter;
    /**
     * Spinner data for the edit dialog: a placeholder customer at index 0, followed by the
     * customers returned by the server.
     */
    private List<Customer> mCustomerList;
    /**
     * Id of the customer picked in the edit dialog, sent by applyChanges. It stays an empty string
     * when no real customer has been picked.
     */
    private String mCustomerID = "";
    /**
     * Printers read from printer preferences. It stays null when none are stored, and
     * reprintReceiptTransaction treats that as no printer added.
     */
    private List<Printer> mPrinterList;
    private PrinterManager mPrinterManager;
    /**
     * Printooth printer handle. It stays null until a paired Bluetooth printer exists, and every
     * print call checks for null before using it.
     */
    private Printing mPrinting = null;
    /**
     * Rows shown by the adapter, and the list searched first when a menu gathers the line items of
     * a receipt.
     */
    private ArrayList<Transaction> mTransactionList;

    public TransactionSearchListAdapter() {
    }

    /**
     * The root view is captured here, so the context has to be an Activity whose window already
     * exists.
     */
    public TransactionSearchListAdapter(Context context, ArrayList<Transaction> transactionList) {
        this.mContext = context;
        this.mTransactionList = transactionList;
        this.mParentView = ((Activity) context).getWindow().getDecorView().getRootView();
    }

    /**
     * Besides inflating a row, this reloads the user and company settings, the auth header, the
     * loader, the printer list and the Printooth handle each time a holder is created. Every menu
     * and print path reads these fields, so they only hold values once at least one row has been
     * created.
     */
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.transaction_item, parent, false);

        mHeader = new HashMap<>();
        mValueFormatter = ValueFormatter.getInstance();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The header value is the literal " Bearer " followed by the stored token, leading space
        // included.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCompanyName = SharedPrefManager.getInstance(mContext).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(mContext).getUserCompanyLocation();
        mPhone = SharedPrefManager.getInstance(mContext).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(mContext).getUserTin();
        mCustomerList = new ArrayList<>();
        mCustomLoader = new CustomLoader((Activity) mContext);

        mPrinterManager = PrinterManager.getInstance(mContext);

        // The Printooth handle is only taken when a printer has already been paired. Otherwise it
        // stays null until initPrinting runs after the scan activity returns.
        if (Printooth.INSTANCE.hasPairedPrinter())
            mPrinting = Printooth.INSTANCE.printer();

        //initialize and set printing callback
        initPrint();

        // The printer list is reloaded from preferences here, so printers saved since the last
        // holder was created are seen by the next reprint.
        getListOfPrinters();

        return new ProductViewHolder(view);
    }

    /**
     * Registers this adapter as the Printooth callback, so connection, error and success events
     * appear as snackbars. Nothing happens when no printer handle was obtained.
     */
    private void initPrint() {
        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * The stored value is a JSON array that Gson turns into a list of Printer. A null string
     * leaves the earlier mPrinterList untouched.
     */
    private void getListOfPrinters() {
        String printerListStr = PrinterSharedPrefManager.getInstance(mContext).getPrinters();

        if (printerListStr != null) {
            Type printerListType = new TypeToken<List<Printer>>() {
            }.getType();
            mPrinterList = new Gson().fromJson(printerListStr, printerListType);
        }
    }

    /**
     * Fills one row from the transaction at this position. A tap opens the transaction detail
     * page, while a long press or the menu button opens the same bottom-sheet menu.
     */
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {

        final Transaction transaction = mTransactionList.get(position);

        // The generated id gets a leading "#" for display.
        final String transactionID = "#" + transaction.getTransaction_generated_id();
        holder.mTransactionID.setText(transactionID);

        holder.mProductName.setText(transaction.getName_of_product_purchased());
        // This row shows the unit selling price, then the count in parentheses. A price of "10.00"
        // with quantity "3" reads "Quantity: 10.00(X 3)".
        String quantity = "Quantity: " + transaction.getSelling_price_at_time_of_purchase() + "(X " + transaction.getQuantity_purchased() + ")";
        holder.mProductQuantity.setText(quantity);
        String customerName = "Customer Name: " + transaction.getCustomer_name();
        holder.mCustomer.setText(customerName);

        String totalAmount = "Total amount: " + transaction.getTotal_amount();
        holder.mProductTotalAmount.setText(totalAmount);

        holder.mProductTimeStamp.setText(transaction.getCreated_on_exact_time());
        // Drops the first three characters of the margin value and shows the rest in parentheses
        // after the percentage. The value therefore needs at least three leading characters.
        String marginValue = transaction.getMargin_value().substring(3);
        String margin = "Margin: " + transaction.getMargin_percentage() + "(" + marginValue + ")";
        holder.mProductMargin.setText(margin);
        holder.mPaymentMethod.setText(transaction.getPayment_method());
        // A discount status of "0" hides the badge with INVISIBLE, so the row keeps its layout
        // space. Any other status shows the discount as "<value>% off".
        if (transaction.getDiscount_status().equals("0")) {
            holder.mProductDiscount.setVisibility(View.INVISIBLE);
        } else {
            String discountVal = transaction.getDiscount_value() + "%" + " off";
            holder.mProductDiscount.setText(discountVal);
            holder.mProductDiscount.setVisibility(View.VISIBLE);
        }

        // Only a status equal to the status_okay string is drawn green. Every other status,
        // cancelled included, is drawn red.
        if (transaction.getStatus().equals(mContext.getString(R.string.status_okay))) {
            holder.mProductStatus.setText(transaction.getStatus());
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mProductStatus.setBackgroundResource(R.drawable.discount_status_style_green);
        } else {
            holder.mProductStatus.setText(transaction.getStatus());
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mProductStatus.setBackgroundResource(R.drawable.discount_status_style_red);
        }

        holder.mMenuButton.setOnClickListener(v -> openMenu(mContext, transaction));

        holder.itemView.setOnLongClickListener(v -> {
            openMenu(mContext, transaction);
            return true;
        });

        holder.itemView.setOnClickListener(v -> openTransactionDetailPage(mContext, transaction.getTransaction_db_id()));

    }

    /**
     * Opens the detail screen, passing the database id (not the generated receipt id) as a long
     * extra.
     */
    private void openTransactionDetailPage(Context context, long transactionDbId) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_trans_id), transactionDbId);
        mContext.startActivity(intent);
    }

    /**
     * Builds the per-transaction action sheet. It expands to full screen height, hides Cancel for
     * transactions already cancelled, and starts gathering the receipt's line items that the
     * receipt and print actions need.
     */
    private void openMenu(Context context, Transaction transaction) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        View sheetView = LayoutInflater.from(context).inflate(R.layout.transaction_menu_item, null);
        mBottomSheetDialog.setContentView(sheetView);

        final LinearLayout sheetLayout = sheetView.findViewById(R.id.mSheetLayout);
        // The peek height is set to the full display height, so the sheet opens fully expanded
        // rather than partly visible.
        int peekHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        BottomSheetBehavior.from(sheetLayout).setPeekHeight(peekHeight);
        BottomSheetBehavior.from(sheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(sheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        // A fresh list for each menu opening, so line items from a previously opened menu do not
        // leak into this receipt.
        mTransactionSearchList = new ArrayList<>();
        final ProgressBar mProgressBar = sheetView.findViewById(R.id.mProgressBar);

        AppCompatImageButton closeButton = sheetView.findViewById(R.id.closeButton);
        AppCompatTextView mProductDetailButton = sheetView.findViewById(R.id.mProductDetailButton);
        AppCompatTextView mReprintReceiptButton = sheetView.findViewById(R.id.mReprintReceiptButton);
        AppCompatTextView mGenerateEReceiptButton = sheetView.findViewById(R.id.mGenerateEReceiptButton);
        AppCompatTextView mShareReceiptLinkButton = sheetView.findViewById(R.id.shareReceiptLinkButton);
        AppCompatTextView mEditTransactionButton = sheetView.findViewById(R.id.mEditTransactionButton);
        AppCompatTextView mCancelTransactionButton = sheetView.findViewById(R.id.mCancelTransactionButton);

        if (transaction.getStatus().equals(context.getString(R.string.status_cancelled))) {
            mCancelTransactionButton.setVisibility(View.GONE);
        } else {
            mCancelTransactionButton.setVisibility(View.VISIBLE);
        }

        // Rows already loaded that share the tapped row's generated id are collected as line
        // items, and the progress bar hides once a match is found. An empty adapter list always
        // falls back to the server search.
        if (mTransactionList.size() > 0) {
            for (Transaction t : mTransactionList) {
                if (transaction.getTransaction_generated_id().equals(t.getTransaction_generated_id())) {
                    mTransactionSearchList.add(t);
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    searchTransactionById(transaction, mReprintReceiptButton, mProgressBar);
                }
            }
        } else {
            searchTransactionById(transaction, mReprintReceiptButton, mProgressBar);
        }


        closeButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        mProductDetailButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            openProductDetailPage(mContext, transaction);
        });

        mReprintReceiptButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            reprintReceiptTransaction(mContext, transaction);
        });

        mGenerateEReceiptButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();

            // A generated receipt needs the line-item lookup to be finished (progress bar gone)
            // and at least one row loaded. Otherwise only an error snackbar is shown.
            if (mProgressBar.getVisibility() == View.GONE && mTransactionList.size() > 0) {
                generateReceipt(context, transaction);
            } else {
                Snackbar.make(mParentView, R.string.error_msg_receipt, Snackbar.LENGTH_SHORT).show();
            }

        });

        mShareReceiptLinkButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            openShareReceiptLinkDialog(context, transaction);
        });

        mEditTransactionButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            openEditTransactionDialog(context, transaction);
        });

        mCancelTransactionButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            displayCancelDialog(context, transaction);
        });

        mBottomSheetDialog.show();
    }

    /**
     * Shows a sheet for sending a receipt link. The user picks a receipt type and, for any type
     * after the first, a terms-and-conditions option, and Send forwards both to
     * generateReceiptLink.
     */
    private void openShareReceiptLinkDialog(Context context, Transaction transaction) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        View sheetView = LayoutInflater.from(context).inflate(R.layout.reciept_link_item, null);
        mBottomSheetDialog.setContentView(sheetView);

        final LinearLayout sheetLayout = sheetView.findViewById(R.id.mSheetLayout);
        int peekHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        BottomSheetBehavior.from(sheetLayout).setPeekHeight(peekHeight);
        BottomSheetBehavior.from(sheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(sheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        final AppCompatImageButton closeButton = sheetView.findViewById(R.id.closeButton);
        final AppCompatButton sendButton = sheetView.findViewById(R.id.sendButton);
        final ProgressBar mProgressBar = sheetView.findViewById(R.id.progressBar);

        final AppCompatSpinner spinnerType = sheetView.findViewById(R.id.spinnerReceiptType);
        final LinearLayout layoutTermsConditions = sheetView.findViewById(R.id.layoutTermsConditions);
        final AppCompatSpinner spinnerTermsConditions = sheetView.findViewById(R.id.spinnerTermsConditions);

        final ArrayAdapter<CharSequence> arrayAdapterDuration = ArrayAdapter.createFromResource(mContext, R.array.receipt_type, R.layout.spinner_item);
        arrayAdapterDuration.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerType.setAdapter(arrayAdapterDuration);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The terms picker only appears for receipt types after the first entry. Its value
                // is still read and sent on Send even while it is hidden.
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

        final ArrayAdapter<CharSequence> arrayAdapterTerms = ArrayAdapter.createFromResource(mContext, R.array.terms_conditions, R.layout.spinner_item);
        arrayAdapterTerms.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerTermsConditions.setAdapter(arrayAdapterTerms);

        closeButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        sendButton.setOnClickListener(v -> {
            // The receipt type is sent as the lowercased text of the chosen spinner entry.
            String expenseType = spinnerType.getSelectedItem().toString().toLowerCase();
            String termsConditionStr = spinnerTermsConditions.getSelectedItem().toString();

            String termsConditionValue;

            // Maps the option label to the number the server expects. "Option 3" sends "3", and
            // any label outside Option 2 to Option 6, such as the first entry, sends "1".
            switch (termsConditionStr) {
                case "Option 2":
                    termsConditionValue = "2";
                    break;
                case "Option 3":
                    termsConditionValue = "3";
                    break;
                case "Option 4":
                    termsConditionValue = "4";
                    break;
                case "Option 5":
                    termsConditionValue = "5";
                    break;
                case "Option 6":
                    termsConditionValue = "6";
                    break;
                default:
                    termsConditionValue = "1";
                    break;
            }

            generateReceiptLink(context, transaction, expenseType, termsConditionValue, mBottomSheetDialog, sendButton, mProgressBar);
        });

        mBottomSheetDialog.show();
    }

    /**
     * Sends the link request for the transaction's generated id. The send button is hidden while
     * the call runs, so the same request cannot be sent twice in parallel. A server reply of
     * either kind closes the sheet, while a network failure leaves it open and offers a retry with
     * the same arguments.
     */
    private void generateReceiptLink(Context context, Transaction transaction, final String expenseType, final String termsConditionValue, final BottomSheetDialog mBottomSheetDialog, final AppCompatButton sendButton, final ProgressBar mProgressBar) {
        mProgressBar.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().sendAfterSaleReceiptLinkManual(mHeader, mCompanyId, mCompanyName,
                transaction.getTransaction_generated_id(),
                expenseType, termsConditionValue);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, context.getString(R.string.msg_thank_you_sms), Snackbar.LENGTH_SHORT).show();
                } else {
                    Gson gson = new Gson();
                    // Error replies are parsed from the error body as a MessageResponse, and its
                    // message is shown only if parsing produced an object.
                    MessageResponse responseMessage = gson.fromJson(response.errorBody().charStream(), MessageResponse.class);

                    if (responseMessage != null) {
                        Snackbar.make(mParentView, responseMessage.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }

                mProgressBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                mBottomSheetDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                Snackbar.make(mParentView, context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                generateReceiptLink(context, transaction, expenseType, termsConditionValue, mBottomSheetDialog, sendButton, mProgressBar);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Opens the receipt screen with the tapped transaction and the gathered line items, then plays
     * the left-to-right transition.
     */
    private void generateReceipt(Context context, Transaction transaction) {
        Intent intent = new Intent(mContext, GenerateReceiptActivity.class);
        intent.putExtra(context.getString(R.string.key_transaction), transaction);
        intent.putParcelableArrayListExtra(context.getString(R.string.key_transaction_list), mTransactionSearchList);
        mContext.startActivity(intent);
        CustomIntent.customType(mContext, mContext.getString(R.string.left_to_right));
    }

    /**
     * Shows the edit sheet pre-filled from the transaction: quantity, date, note, payment method
     * and customer. Save hands the current values to applyChanges.
     */
    private void openEditTransactionDialog(Context context, Transaction transaction) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        View sheetView = LayoutInflater.from(context).inflate(R.layout.edit_transaction_item, null);
        mBottomSheetDialog.setContentView(sheetView);

        final LinearLayout sheetLayout = sheetView.findViewById(R.id.mSheetLayout);
        int peekHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        BottomSheetBehavior.from(sheetLayout).setPeekHeight(peekHeight);
        BottomSheetBehavior.from(sheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(sheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        final AppCompatImageButton closeButton = sheetView.findViewById(R.id.closeButton);
        final ProgressBar mCustomerProgressBar = sheetView.findViewById(R.id.mCustomerProgressBar);
        final AppCompatSpinner mSpinnerPaymentMethod = sheetView.findViewById(R.id.mSpinnerPaymentMethod);
        final AppCompatSpinner mSpinnerCustomer = sheetView.findViewById(R.id.mSpinnerCustomer);
        final AppCompatEditText mEditTextQuantity = sheetView.findViewById(R.id.mEditTextQuantity);
        final AppCompatTextView mTVTransactionDate = sheetView.findViewById(R.id.mTVTransactionDate);
        final AppCompatEditText mEditTextNote = sheetView.findViewById(R.id.mEditTextNote);
        final AppCompatButton mSaveChangesButton = sheetView.findViewById(R.id.mSaveChangesButton);

        // Populate views with the existing details of the transaction
        mEditTextQuantity.setText(transaction.getQuantity_purchased());
        mTVTransactionDate.setText(transaction.getCreated_on_timestamp());

        // The stored timestamp is shown only as its date part, "yyyy-MM-dd HH:mm:ss" becoming
        // "yyyy-MM-dd". If parsing fails, formattedDate stays null and the date field ends up
        // blank instead of showing the raw timestamp.
        String formattedDate = null;
        try {
            formattedDate = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
                    transaction.getCreated_on_timestamp());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTVTransactionDate.setText(formattedDate);

        mEditTextNote.setText(transaction.getTransaction_notes());

        // The payment options are built in this fixed order, and the spinner is pre-selected on
        // the one whose text equals the transaction's payment method. With no match the first
        // option, cash, stays selected.
        List<String> paymentOptions = new ArrayList<>();
        paymentOptions.add(context.getString(R.string.payment_cash));
        paymentOptions.add(context.getString(R.string.payment_momo));
        paymentOptions.add(context.getString(R.string.payment_momo_plus_cash));
        paymentOptions.add(context.getString(R.string.payment_card));
        paymentOptions.add(context.getString(R.string.payment_bank_deposit));

        ArrayAdapter paymentSpinnerAdapter = new ArrayAdapter(context, R.layout.spinner_item, paymentOptions);
        paymentSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerPaymentMethod.setAdapter(paymentSpinnerAdapter);

        for (String s : paymentOptions) {
            if (transaction.getPayment_method().equals(s)) {
                int spinnerPosition = paymentSpinnerAdapter.getPosition(s);
                mSpinnerPaymentMethod.setSelection(spinnerPosition);
            }
        }

        // Cleared on every opening, so a customer picked in an earlier edit dialog is never sent
        // for this transaction.
        mCustomerID = "";
        mSpinnerCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Position 0 is the placeholder customer added in getCustomers, so it never
                    // sets an id. mCustomerID is reset when an edit dialog opens, so it keeps
                    // the last customer picked above position 0 in this dialog.
                    mCustomerID = String.valueOf(mCustomerList.get(position).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Customers load asynchronously, so the spinner is empty until the reply arrives and then
        // jumps to the transaction's current customer.
        getCustomers(mSpinnerCustomer, mCustomerProgressBar, transaction);


        closeButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        mTVTransactionDate.setOnClickListener(v -> {
            openDatePicker(mTVTransactionDate);
        });

        // The sheet is dismissed before the values are read. The views still hold their contents,
        // so the read values are unaffected.
        mSaveChangesButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();

            final String paymentMethod = mSpinnerPaymentMethod.getSelectedItem().toString().trim();
            final String customerName = mSpinnerCustomer.getSelectedItem().toString().trim();
            final String quantity = mEditTextQuantity.getText().toString().trim();
            final String transactionDate = mTVTransactionDate.getText().toString().trim();
            final String note = mEditTextNote.getText().toString().trim();

            applyChanges(transaction, paymentMethod, mCustomerID, quantity, transactionDate, note);
        });

        mBottomSheetDialog.show();
    }

    /**
     * Saves the edited fields for one transaction, identified by both its database id and its
     * generated id. The payment method is sent in lower case and the date as the "yyyy-MM-dd" text
     * from the date field. On success the host activity reloads its list, and on a network failure
     * a retry sends the same values again.
     */
    private void applyChanges(final Transaction transaction, final String paymentMethod, final String customerID,
                              final String quantity, final String date, final String note) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_saving_changes));
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().saveTransactionChanges(mHeader, mCompanyId,
                String.valueOf(transaction.getTransaction_db_id()),
                transaction.getTransaction_generated_id(),
                paymentMethod.toLowerCase(),
                quantity,
                note,
                date,
                String.valueOf(customerID));
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();

                    // The host must be TodaySalesActivity or AccountHistoryActivity, because any
                    // other host is cast to AccountHistoryActivity here.
                    if (mContext instanceof TodaySalesActivity) {
                        ((TodaySalesActivity) mContext).refreshSalesList();
                    } else {
                        ((AccountHistoryActivity) mContext).refreshList();
                    }

                } else {
                    Gson gson = new Gson();
                    MessageResponse responseMessage = gson.fromJson(response.errorBody().charStream(), MessageResponse.class);
                    if (responseMessage != null) {
                        Snackbar.make(mParentView, responseMessage.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                applyChanges(transaction, paymentMethod, mCustomerID, quantity, date, note);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Opens a date picker starting at today and writes the picked date into the given field as
     * "yyyy-MM-dd".
     */
    private void openDatePicker(final AppCompatTextView mTVDate) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
            // Display Selected date in TextView
            String dateStr = dayOfMonth + "/" + (month + 1) + "/" + year;
            String formattedDate = null;
            try {
                formattedDate = DateUtils.formatDateFromDateString("dd/MM/yyyy", "yyyy-MM-dd", dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTVDate.setText(formattedDate);

        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Loads every customer of the company into the edit sheet's spinner and selects the one whose
     * name matches the transaction. When the token is missing or the company id is 0, nothing is
     * requested and the progress bar stays hidden.
     */
    private void getCustomers(final AppCompatSpinner spinnerCustomer, final ProgressBar progressBar, final Transaction transaction) {
        if (mToken != null && mCompanyId != 0) {
            progressBar.setVisibility(View.VISIBLE);

            Call<CustomerListResponse> call = RetrofitClient.getInstance().getApi().getUnpaginatedCustomersList(mHeader, mCompanyId);
            call.enqueue(new Callback<CustomerListResponse>() {
                @Override
                public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                    // Only a 200 reply fills the spinner. Any other code just hides the progress
                    // bar and leaves the spinner empty.
                    if (response.code() == 200) {

                        mCustomerList.clear();
                        // Add a default choice at the first position
                        Customer defaultChoice = new Customer(0, mContext.getString(R.string.hint_select_customer));
                        mCustomerList.add(defaultChoice);
                        mCustomerList.addAll(response.body().getAll_customers());

                        mCustomerSpinnerAdapter = new CustomerSpinnerAdapter(mContext, R.layout.spinner_item, mCustomerList);
                        mCustomerSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinnerCustomer.setAdapter(mCustomerSpinnerAdapter);
                        mCustomerSpinnerAdapter.notifyDataSetChanged();


                        // Matching is by name, not id. If several customers share the
                        // transaction's name, the last of them ends up selected.
                        for (Customer c : mCustomerList) {
                            if (transaction.getCustomer_name() != null && transaction.getCustomer_name().equals(c.getCustomer_name())) {
                                int spinnerPosition = mCustomerSpinnerAdapter.getPosition(c);
                                spinnerCustomer.setSelection(spinnerPosition);
                            }
                        }

                    }

                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view -> getCustomers(spinnerCustomer, progressBar, transaction))
                            .show();
                }
            });
        }
    }

    /**
     * Opens the product page for the product bought in this transaction.
     */
    private void openProductDetailPage(Context context, Transaction transaction) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), transaction.getId_of_product_purchased());
        mContext.startActivity(intent);
    }

    /**
     * Asks for confirmation first; only Yes sends the cancel request, using the transaction's
     * database id.
     */
    private void displayCancelDialog(final Context context, final Transaction transaction) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_cancel_transaction);
        builder.setMessage(R.string.msg_cancel_transaction);

        builder.setPositiveButton(R.string.text_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelTransaction(transaction.getTransaction_db_id());
            }
        }).setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Cancels the transaction on the server behind a blocking loader. Success refreshes the host
     * list and a 403 opens the forbidden-access dialog. Other error codes only hide the loader.
     */
    private void cancelTransaction(final long transactionDbId) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_cancelling_trans));
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().cancelTransaction(mHeader, mCompanyId, transactionDbId);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();

                    if (mContext instanceof TodaySalesActivity) {
                        ((TodaySalesActivity) mContext).refreshSalesList();
                    } else {
                        ((AccountHistoryActivity) mContext).refreshList();
                    }
                } else if (response.code() == 403) {
                    ForbiddenAccessDialog forbiddenAccessDialog = new ForbiddenAccessDialog(mContext);
                    forbiddenAccessDialog.showDialog();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reprints through the first usable printer in stored order. A Sunmi model counts only when it
     * is the default printer, while USB and Bluetooth printers count whatever their default flag.
     * A null printer list shows "no printer added", and an empty list or a list with no match
     * prints nothing.
     */
    private void reprintReceiptTransaction(Context context, Transaction transaction) {
        if (mPrinterList != null) {
            // The first printer that matches a supported kind is used
            for (Printer printer : mPrinterList) {
                if (printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                    mPrinterManager.printTransactionReceiptWithSunmiModel(transaction, mTransactionSearchList);
                    break;
                } else if (printer.getPrinterInterface().equals(context.getString(R.string.text_usb))) {
                    // The USB path receives the tapped transaction and the gathered line items.
                    // The null and 0.0 arguments fill the slots this reprint does not supply.
                    mPrinterManager.connectAndPrintDataWithUSBPrinter(null, null, 0.0, null,
                            transaction, mTransactionSearchList, null, null, printer.getPrinterUSBInterface());
                    break;
                } else if (printer.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))) {
                    printReceiptWithBluetoothModel(context, transaction);
                    break;
                }
            }
        } else {
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Prints over Bluetooth when a printer is paired. Otherwise it opens Printooth's scanning
     * screen for a result instead of printing, and the user has to tap reprint again after
     * pairing. The parameter shadows the mContext field.
     */
    private void printReceiptWithBluetoothModel(Context mContext, Transaction transaction) {
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            // The scan is started from the host activity, so its result arrives there under
            // request code 115 and must be passed on to onActivityResult below.
            if (mContext instanceof TodaySalesActivity) {
                ((TodaySalesActivity) mContext).startActivityForResult(new Intent(mContext, ScanningActivity.class), 115);
            } else {
                ((AccountHistoryActivity) mContext).startActivityForResult(new Intent(mContext, ScanningActivity.class), 115);
            }
        } else {
            if (mPrinting != null) {
                mPrinting.print(getPrintableText(transaction));
            }
        }
    }

    private void printSomePrintable(Transaction transaction) {
        Log.d(TAG, "printSomePrintable ");
        if (mPrinting != null) {
            mPrinting.print(getPrintableText(transaction));
        }
    }

    /**
     * An adapter receives no activity results itself, so the host activity has to call this. Only
     * request code 115 with RESULT_OK re-acquires the paired printer.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            initPrinting();
        }
    }

    /**
     * Re-reads the paired printer after scanning, since mPrinting was still null if no printer had
     * been paired when the holders were created. The callback is registered again on the new
     * handle.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter())
            mPrinting = Printooth.INSTANCE.printer();
        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * The receipt's "Date" line is the moment of printing, formatted like "dd/MM/yy h:mm a", not
     * the time of the sale.
     */
    private String getCurrentTimeStamp() {
        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yy h:mm a");
        return spf.format(Calendar.getInstance().getTime());
    }

    /**
     * Fetches all account-history rows sharing the transaction's generated id and puts them into
     * the list current when the call began. The reprint button stays disabled until the reply
     * arrives.
     */
    private void searchTransactionById(Transaction transaction, final AppCompatTextView printReceiptButton,
                                       final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        printReceiptButton.setEnabled(false);
        // Capturing the list ties the reply to the list made for this menu opening, even if
        // another menu has since replaced mTransactionSearchList.
        final ArrayList<Transaction> searchList = mTransactionSearchList;
        Call<AccountSearchResultResponse> call = RetrofitClient.getInstance().getApi().searchAccountHistory(mHeader, mCompanyId, transaction.getTransaction_generated_id());
        call.enqueue(new Callback<AccountSearchResultResponse>() {
            @Override
            public void onResponse(Call<AccountSearchResultResponse> call, Response<AccountSearchResultResponse> response) {
                // A successful reply replaces the list contents with the search results. Any other
                // reply leaves the list as it was but still re-enables the button.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    searchList.clear();
                    searchList.addAll(response.body().getSearch_accounts_results());
                }

                printReceiptButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<AccountSearchResultResponse> call, Throwable t) {
                // After a network failure the reprint button stays disabled until a retry
                // succeeds.
                printReceiptButton.setEnabled(false);
                progressBar.setVisibility(View.GONE);
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(mContext.getString(R.string.text_retry), view -> {
                            searchTransactionById(transaction, printReceiptButton, progressBar);
                        })
                        .show();
            }
        });
    }

    /**
     * Builds the Bluetooth receipt as ordered Printooth lines: company header, receipt number and
     * print time, one block per line item with a subtotal, then the overall total, amount paid,
     * balance and a thank-you line. The items come from mTransactionSearchList, while the amount
     * paid comes from the tapped transaction.
     */
    private ArrayList<Printable> getPrintableText(Transaction transaction) {
        ArrayList<Printable> printables = new ArrayList<>();
        printables.add(new RawPrintable.Builder(new byte[]{27, 100, 1}).build());

        /** company details here **/
        printables.add(new TextPrintable.Builder()
                .setText("*******************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText(" " + mCompanyName + " ")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText("*******************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText("Location: " + mCompanyLocation)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText("Contact us: " + mPhone)
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // The TIN line is left out when no TIN is stored.
        if (mTinNumber != null) {
            printables.add(new TextPrintable.Builder()
                    .setText("TIN: " + mTinNumber)
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setNewLinesAfter(1)
                    .build());
        }

        /** transaction details here **/
        printables.add(new TextPrintable.Builder()
                .setText("Receipt No: " + transaction.getTransaction_generated_id())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText("Date: " + getCurrentTimeStamp())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());

        // Product details here
        double totalSoldItemsAmount = 0.0;
        double totalAmountPaid = 0.0;
        // An empty line-item list prints no item blocks and leaves the overall total at 0, so the
        // balance equals the amount paid.
        for (Transaction t : mTransactionSearchList) {
            // Names of 7 or more characters are cut to their first 6 plus "...", so "Chocolate"
            // prints as "Chocol...". Shorter names print whole, with two extra padding spaces to
            // keep the price roughly aligned.
            if (t.getName_of_product_purchased().length() >= 7) {
                String productName = t.getName_of_product_purchased().substring(0, 6) + "...";
                printables.add(new TextPrintable.Builder()
                        .setText(t.getQuantity_purchased() + " x " + productName + "          " + t.getSelling_price_at_time_of_purchase_without_currency())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            } else {
                printables.add(new TextPrintable.Builder()
                        .setText(t.getQuantity_purchased() + " x " + t.getName_of_product_purchased() + "            " + t.getSelling_price_at_time_of_purchase_without_currency())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            }

            // The discount line only appears when the item's discount status equals the status_one
            // string.
            if (t.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
                printables.add(new TextPrintable.Builder()
                        .setText("Discount               " + mValueFormatter.roundDecimalValue(String.valueOf(t.getDiscount_value_without_currency())) + " off")
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            }

            // Subtotal is the rounded quantity times the unit price without currency. Quantity "2"
            // at "15.00" gives 30.0. Both strings must parse as numbers, or Double.parseDouble
            // throws.
            double subtotalValue = Double.parseDouble(mValueFormatter.roundDecimalValue(t.getQuantity_purchased())) *
                    Double.parseDouble(t.getSelling_price_at_time_of_purchase_without_currency());
            printables.add(new TextPrintable.Builder()
                    .setText("Subtotal               " + mValueFormatter.roundDecimalValue(String.valueOf(subtotalValue)))
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC437())
                    .setNewLinesAfter(1)
                    .build());

            // Adds the same quantity times price product to the running total, so the overall
            // total is the sum of the printed subtotals.
            totalSoldItemsAmount += Double.parseDouble(mValueFormatter.roundDecimalValue(t.getQuantity_purchased())) * Double.parseDouble(t.getSelling_price_at_time_of_purchase_without_currency());

            printables.add(new TextPrintable.Builder()
                    .setText("-------------------------------")
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setNewLinesAfter(1)
                    .build());
        }

        // Amount paid
        if (transaction != null) {
            // The amount paid is taken once from the tapped transaction, not summed over the
            // items.
            totalAmountPaid += Double.parseDouble(transaction.getAmount_received_without_currency());
        }
        // Balance is the amount paid minus the overall total: paid 50 against a total of 30 prints
        // 20, and underpayment prints a negative value.
        double moneyBalance = totalAmountPaid - totalSoldItemsAmount;
        printables.add(new TextPrintable.Builder()
                .setText("Overall Total          " + mValueFormatter.roundDecimalValue(String.valueOf(totalSoldItemsAmount)))
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("Amount Paid            " + mValueFormatter.roundDecimalValue(String.valueOf(totalAmountPaid)))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());

        // Money balance
        printables.add(new TextPrintable.Builder()
                .setText("Balance                  " + mValueFormatter.roundDecimalValue(String.valueOf(moneyBalance)))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());

        // Four blank lines follow the thank-you text.
        printables.add(new TextPrintable.Builder()
                .setText(mContext.getString(R.string.msg_thank_you))
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(4)
                .build());
        return printables;
    }

    /**
     * Printing Callbacks
     */
    @Override
    public void connectingWithPrinter() {
        // The Printooth callbacks below report printer events as short snackbars on the host
        // window's root view.
        Snackbar.make(mParentView, R.string.msg_connecting_to_printer, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void connectionFailed(String s) {
        Snackbar.make(mParentView, "Failed: " + s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String s) {
        Snackbar.make(mParentView, "Error: " + s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onMessage(String s) {
        Snackbar.make(mParentView, "Message: " + s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void printingOrderSentSuccessfully() {
        Snackbar.make(mParentView, R.string.msg_printing_receipt, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        // The row count follows mTransactionList.
        return mTransactionList.size();
    }

    /**
     * Caches the row's views once per holder, so onBindViewHolder only sets text and listeners.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTransactionID;
        private AppCompatTextView mProductName;
        private AppCompatTextView mProductDiscount;
        private AppCompatTextView mProductTotalAmount;
        private AppCompatTextView mProductTimeStamp;
        private AppCompatTextView mPaymentMethod;
        private AppCompatTextView mProductMargin;
        private AppCompatTextView mProductQuantity;
        private AppCompatTextView mProductStatus;
        private AppCompatTextView mCustomer;
        private ImageButton mMenuButton;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            mTransactionID = itemView.findViewById(R.id.mTransactionID);
            mProductName = itemView.findViewById(R.id.mProductName);
            mProductDiscount = itemView.findViewById(R.id.mProductDiscount);
            mProductTotalAmount = itemView.findViewById(R.id.mProductTotalAmount);
            mProductTimeStamp = itemView.findViewById(R.id.mProductTimeStamp);
            mPaymentMethod = itemView.findViewById(R.id.mPaymentMethod);
            mProductMargin = itemView.findViewById(R.id.mProductMargin);
            mProductQuantity = itemView.findViewById(R.id.mProductQuantity);
            mProductStatus = itemView.findViewById(R.id.mProductStatus);
            mCustomer = itemView.findViewById(R.id.mCustomer);

            mMenuButton = itemView.findViewById(R.id.mMenuButton);

        }
    }
}

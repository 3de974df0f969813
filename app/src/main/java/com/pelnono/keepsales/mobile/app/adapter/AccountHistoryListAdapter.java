/*
 * Shows a paged list of sales transactions and, for each one, a bottom-sheet menu that can open
 * details, reprint or share a receipt, edit the sale or cancel it. Tapping a row opens its detail
 * page; a long press or the row's menu button opens the menu. Opening the menu starts a
 * receipt-number lookup through searchTransactionById that fills the shared mTransactionList. The
 * e-receipt and every printer path then read that list. Network calls reuse the auth header built
 * in onCreateViewHolder, so a view holder must exist before any of them runs. The host activity
 * has to pass its activity results to onActivityResult, or Bluetooth printing does not pick up a
 * printer paired through the scanning screen.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import maes.tech.intentanim.CustomIntent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items are compared with DIFF_CALLBACK. The adapter is also the Printooth PrintingCallback, so
 * printer status messages are shown as Snackbars on mParentView.
 */
public class AccountHistoryListAdapter extends PagedListAdapter<Transaction, AccountHistoryListAdapter.TransactionViewHolder> implements PrintingCallback {

    private static final String TAG = "AccountHistoryListAdapt";
    private Context mContext;
    /**
     * Stays null until Printooth reports a paired printer. While it is null, the Bluetooth print
     * request is skipped without any message.
     */
    private Printing mPrinting = null;
    private boolean isOffline;
    private PrinterManager mPrinterManager;
    /**
     * The three date fields are filled only by openDatePicker, which uses them to seed the dialog
     * with today's date. mCompanyId comes from preferences; a value of 0 makes getCustomers do
     * nothing.
     */
    private int mDay, mMonth, mYear, mCompanyId;
    private String mPhone, mCompanyName, mTinNumber, mCurrencySymbol, mToken, mCompanyLocation;
    /**
     * Built in onCreateViewHolder with the Authorization key mapped to " Bearer " plus the token.
     * Every Retrofit call in this adapter sends this map.
     */
    private HashMap<String, String> mHeader;
    private int batchNumXValue = 40;
    private int productNameXValue = 200;
    private int priceXValue = 700;
    private int qtyXValue = 900;
    private int transactionYValue = 950;
    private ValueFormatter mValueFormatter;
    private List<Printer> mPrinterList;
    /**
     * Holds the rows that share the receipt number of the most recent lookup. It is a single list
     * shared by every menu, so opening the menu for another sale replaces its contents. The
     * e-receipt screen, the Sunmi and USB printers, and the Bluetooth printable text all read it.
     */
    private ArrayList<Transaction> mTransactionList;
    /**
     * Index 0 is always the placeholder customer added in getCustomers, followed by the server's
     * customers. List positions therefore match spinner positions, which the customer spinner
     * listener depends on.
     */
    private List<Customer> mCustomerList;
    private CustomerSpinnerAdapter mCustomerSpinnerAdapter;
    private CustomLoader mCustomLoader;
    /**
     * Customer id sent by applyChanges. It is an empty string until the user picks a real customer
     * in the edit sheet.
     */
    private String mCustomerID = "";
    /**
     * Root view of the activity's window. Every Snackbar is anchored here, so messages do not
     * depend on a bottom sheet that has already been dismissed.
     */
    private View mParentView;

    public AccountHistoryListAdapter(Context context) {
        // DIFF_CALLBACK lets the paging library update only the rows whose id or contents changed
        // when a new page list arrives.
        super(DIFF_CALLBACK);
        this.mContext = context;
        // The context must be an Activity; any other Context makes this cast throw a
        // ClassCastException.
        this.mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.transaction_item, parent, false);
        // Each new holder re-reads the preferences and rebuilds the header, the customer list and
        // the transaction list. A list filled earlier is therefore swapped for a new empty one
        // whenever the RecyclerView inflates another row.
        mHeader = new HashMap<>();
        isOffline = SharedPrefManager.getInstance(mContext).isOffline();
        mValueFormatter = ValueFormatter.getInstance();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The stored value keeps the leading space, so the header reads " Bearer <token>".
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCompanyName = SharedPrefManager.getInstance(mContext).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(mContext).getUserCompanyLocation();
        mPhone = SharedPrefManager.getInstance(mContext).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(mContext).getUserTin();
        mCustomerList = new ArrayList<Customer>();
        mCustomLoader = new CustomLoader((Activity) mContext);

        mTransactionList = new ArrayList<Transaction>();
        // A Printing object is taken only if a printer was already paired; otherwise mPrinting
        // keeps its earlier value.
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            mPrinting = Printooth.INSTANCE.printer();
        }
        initPrint();
        mPrinterManager = PrinterManager.getInstance(mContext);
        // Reloads the saved printers each time a holder is created, so printers added elsewhere
        // are seen by later reprints.
        getListOfPrinters();
        return new TransactionViewHolder(view);
    }

    private void initPrint() {
        if (mPrinting != null)
            mPrinting.setPrintingCallback(this);
    }

    private void getListOfPrinters() {
        // Null when no printers were saved. mPrinterList then stays null, and reprint shows the
        // no-printer message.
        String printers = PrinterSharedPrefManager.getInstance(mContext).getPrinters();
        if (printers != null) {
            // The anonymous TypeToken subclass captures the full generic type List<Printer>, so
            // Gson builds Printer objects instead of generic maps.
            Type listType = new TypeToken<List<Printer>>() {
            }.getType();
            Gson gson = new Gson();
            mPrinterList = gson.fromJson(printers, listType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        final Transaction transaction = getItem(position);
        holder.mTransactionID.setText("#" + transaction.getTransaction_generated_id());
        holder.mProductName.setText(transaction.getName_of_product_purchased());
        // The text is built from the selling price followed by "(X quantity)". For example, a
        // price of 2.50 and a quantity of 3 show "Quantity: 2.50(X 3)".
        holder.mProductQuantity.setText("Quantity: " + transaction.getSelling_price_at_time_of_purchase() + "(X " + transaction.getQuantity_purchased() + ")");
        holder.mCustomer.setText("Customer Name: " + transaction.getCustomer_name());
        holder.mProductTotalAmount.setText("Total Amount: " + transaction.getTotal_amount());
        holder.mProductTimeStamp.setVisibility(View.GONE);
        holder.mProductTimeStamp.setText(transaction.getCreated_on_exact_time());
        transaction.getMargin_value_without_currency();
        holder.mProductMargin.setText(transaction.getCreated_on_full_date());
        holder.mPaymentMethod.setText(transaction.getPayment_method());
        // A discount status of "0" hides the badge with INVISIBLE, so the row keeps its layout
        // space. Any other status shows "<discount value> off".
        if (transaction.getDiscount_status().equals("0")) {
            holder.mProductDiscount.setVisibility(View.INVISIBLE);
        } else {
            holder.mProductDiscount.setText(transaction.getDiscount_value() + " off");
            holder.mProductDiscount.setVisibility(View.VISIBLE);
        }
        // Only an exact match with the okay status string is shown in green. Every other status,
        // cancelled included, is shown in red.
        if (transaction.getStatus().equals(mContext.getString(R.string.status_okay))) {
            holder.mProductStatus.setText(transaction.getStatus());
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mProductStatus.setBackgroundResource(R.drawable.discount_status_style_green);
        } else {
            holder.mProductStatus.setText(transaction.getStatus());
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mProductStatus.setBackgroundResource(R.drawable.discount_status_style_red);
        }

        // The menu button and a long press open the same menu. A tap opens the detail page using
        // the database id.
        holder.mMenuButton.setOnClickListener(view -> openMenu(mContext, transaction));
        holder.itemView.setOnClickListener(view -> openTransactionDetailPage(mContext, transaction.getTransaction_db_id()));
        holder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, transaction);
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire and open the detail page.
            return true;
        });
    }

    private void openTransactionDetailPage(Context context, long transaction_id) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        // The detail page gets the numeric database id, not the generated receipt number shown on
        // the row.
        intent.putExtra(mContext.getString(R.string.key_trans_id), transaction_id);
        mContext.startActivity(intent);
    }

    private void openMenu(Context context, final Transaction transaction) {
        // Builds the action sheet, starts the receipt lookup that fills mTransactionList, and
        // wires each action. Every action dismisses this sheet before it runs.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.transaction_menu_item, null);
        bottomSheetDialog.setContentView(sheetView);
        LinearLayout layout = sheetView.findViewById(R.id.mSheetLayout);
        // A peek height equal to the full screen height, together with the expanded state, opens
        // the sheet at full height instead of half-collapsed.
        BottomSheetBehavior.from(layout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(layout).setFitToContents(true);
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);

        final ProgressBar mProgressBar = sheetView.findViewById(R.id.mProgressBar);

        AppCompatImageButton closeButton = sheetView.findViewById(R.id.closeButton);
        AppCompatTextView mProductDetailButton = sheetView.findViewById(R.id.mProductDetailButton);
        final AppCompatTextView mReprintReceiptButton = sheetView.findViewById(R.id.mReprintReceiptButton);
        AppCompatTextView mGenerateEReceiptButton = sheetView.findViewById(R.id.mGenerateEReceiptButton);
        AppCompatTextView mShareReceiptButton = sheetView.findViewById(R.id.shareReceiptLinkButton);
        AppCompatTextView mEditTransactionButton = sheetView.findViewById(R.id.mEditTransactionButton);
        AppCompatTextView mCancelTransactionButton = sheetView.findViewById(R.id.mCancelTransactionButton);

        // An already cancelled sale hides the cancel action, so the same sale cannot be cancelled
        // twice from this menu.
        if (transaction.getStatus().equals(context.getString(R.string.status_cancelled))) {
            mCancelTransactionButton.setVisibility(View.GONE);
        } else {
            mCancelTransactionButton.setVisibility(View.VISIBLE);
        }
        // With an empty cache a lookup always starts. A cached row with the same receipt number
        // only hides the spinner, because the list already holds that receipt.
        if (mTransactionList.size() > 0) {
            for (Transaction trans : mTransactionList) {
                if (transaction.getTransaction_generated_id().equals(trans.getTransaction_generated_id())) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    searchTransactionById(transaction, mReprintReceiptButton, mProgressBar);
                }
            }
        } else {
            searchTransactionById(transaction, mReprintReceiptButton, mProgressBar);
        }

        closeButton.setOnClickListener(view -> bottomSheetDialog.dismiss());

        mProductDetailButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openProductDetailPage(mContext, transaction);
        });

        // The reprint button stays disabled until searchTransactionById gets a successful reply,
        // so a print only starts after rows for a receipt are loaded.
        mReprintReceiptButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            reprintReceiptTransaction(mContext, transaction);
        });

        mGenerateEReceiptButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            // Both reply paths of the lookup hide the spinner, so a hidden spinner alone does not
            // prove success. The size check rules out a reply that cleared the list without
            // refilling it.
            if (mProgressBar.getVisibility() == View.GONE && mTransactionList.size() > 0) {
                generateReceipt(context, transaction);
            } else {
                Snackbar.make(mParentView, R.string.error_msg_receipt, Snackbar.LENGTH_SHORT).show();
            }
        });

        mShareReceiptButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openShareReceiptLinkDialog(context, transaction);
        });

        mEditTransactionButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openEditTransactionDialog(context, transaction);
        });

        mCancelTransactionButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            displayCancelDialog(context, transaction);
        });
        bottomSheetDialog.show();
    }

    /**
     * Lets the user pick a receipt type and terms option, then sends a receipt link through
     * generateReceiptLink. The send button's click listener owns the whole request.
     */
    private void openShareReceiptLinkDialog(Context context, Transaction transaction) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.reciept_link_item, null);
        bottomSheetDialog.setContentView(sheetView);
        LinearLayout layout = sheetView.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(layout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(layout).setFitToContents(true);
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeButton = sheetView.findViewById(R.id.closeButton);
        AppCompatButton mSendButton = sheetView.findViewById(R.id.sendButton);
        final ProgressBar mProgressBar = sheetView.findViewById(R.id.progressBar);
        final AppCompatSpinner mSpinnerReceiptType = sheetView.findViewById(R.id.spinnerReceiptType);
        final LinearLayout mLayoutTermsCondition = sheetView.findViewById(R.id.layoutTermsConditions);
        final AppCompatSpinner mSpinnerTermsConditions = sheetView.findViewById(R.id.spinnerTermsConditions);

        ArrayAdapter<CharSequence> receiptTypeAdapter = ArrayAdapter.createFromResource(mContext, R.array.receipt_type, R.layout.spinner_item);
        receiptTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerReceiptType.setAdapter(receiptTypeAdapter);
        mSpinnerReceiptType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 of the receipt type array hides the terms picker, and any later type
                // shows it.
                if (position > 0) {
                    mLayoutTermsCondition.setVisibility(View.VISIBLE);
                } else {
                    mLayoutTermsCondition.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<CharSequence> termsConditionsAdapter = ArrayAdapter.createFromResource(context, R.array.terms_conditions, R.layout.spinner_item);
        termsConditionsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerTermsConditions.setAdapter(termsConditionsAdapter);

        closeButton.setOnClickListener(view -> bottomSheetDialog.dismiss());
        mSendButton.setOnClickListener(view -> {
            // The lowercased label of the selected receipt type is sent to the API, so the labels
            // in the receipt_type array also serve as request values.
            String receiptType = mSpinnerReceiptType.getSelectedItem().toString().toLowerCase();
            String termsConditionValue;

            // The terms spinner is read even while its layout is hidden, so its current selection
            // is always sent.
            String termsConditions = mSpinnerTermsConditions.getSelectedItem().toString();
            // Maps the label "Option N" to the digit N; for example, "Option 4" sends "4". Any
            // other label, including a translated one, falls back to "1".
            switch (termsConditions) {
                case "Option 1":
                    termsConditionValue = "1";
                    break;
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
            }

            generateReceiptLink(context, transaction, receiptType, termsConditionValue, bottomSheetDialog, mSendButton, mProgressBar);
        });
        bottomSheetDialog.show();
    }

    /**
     * Hides the send button and shows the spinner while the request is in flight, so the same link
     * cannot be requested twice at once. Both callbacks restore the button.
     */
    private void generateReceiptLink(Context context, Transaction transaction, String receiptType, String termsConditions, BottomSheetDialog bottomSheetDialog, AppCompatButton sendButton, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);

        Call<MessageResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .sendAfterSaleReceiptLinkManual(mHeader,
                        mCompanyId,
                        mCompanyName,
                        transaction.getTransaction_generated_id(),
                        receiptType,
                        termsConditions);

        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Success needs a 200 status, a successful response and a body. Anything else is
                // treated as an error whose body is read as a MessageResponse.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, context.getString(R.string.msg_thank_you_sms), Snackbar.LENGTH_SHORT).show();
                } else {
                    MessageResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                    // If Gson yields null for the error body, no message is shown, but the sheet
                    // is still closed below.
                    if (errorResponse != null) {
                        Snackbar.make(mParentView, errorResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }
                progressBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                // Any reply closes the sheet. A network failure leaves it open so that the retry
                // action can reuse its button and spinner.
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                // The indefinite Snackbar stays until the user acts on it. Retry repeats the call
                // with the same receipt type and terms.
                Snackbar.make(mParentView, context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> generateReceiptLink(context, transaction, receiptType, termsConditions, bottomSheetDialog, sendButton, progressBar)).show();
            }
        });
    }

    /**
     * Passes the tapped transaction and every row loaded for its receipt.
     * putParcelableArrayListExtra requires Transaction to be Parcelable.
     */
    private void generateReceipt(Context context, Transaction transaction) {
        Intent intent = new Intent(mContext, GenerateReceiptActivity.class);
        intent.putExtra(context.getString(R.string.key_transaction), transaction);
        intent.putParcelableArrayListExtra(context.getString(R.string.key_transaction_list), mTransactionList);
        mContext.startActivity(intent);
        // Plays a left-to-right transition animation, selected by its name string, when the
        // receipt screen opens.
        CustomIntent.customType(mContext, mContext.getString(R.string.left_to_right));
    }

    /**
     * Pre-fills an edit sheet with the sale's quantity, date, note and payment method, loads the
     * customers asynchronously, and passes the edited values to applyChanges on save.
     */
    private void openEditTransactionDialog(Context context, Transaction transaction) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.edit_transaction_item, null);
        bottomSheetDialog.setContentView(sheetView);
        LinearLayout layout = sheetView.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(layout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(layout).setFitToContents(true);
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeButton = sheetView.findViewById(R.id.closeButton);
        final ProgressBar mCustomerProgressBar = sheetView.findViewById(R.id.mCustomerProgressBar);
        final AppCompatSpinner mSpinnerPaymentMethod = sheetView.findViewById(R.id.mSpinnerPaymentMethod);
        final AppCompatSpinner mSpinnerCustomer = sheetView.findViewById(R.id.mSpinnerCustomer);
        final AppCompatEditText mEditTextQuantity = sheetView.findViewById(R.id.mEditTextQuantity);
        final AppCompatTextView mTVTransactionDate = sheetView.findViewById(R.id.mTVTransactionDate);
        final AppCompatEditText mEditTextNote = sheetView.findViewById(R.id.mEditTextNote);
        final AppCompatButton mSaveChangesButton = sheetView.findViewById(R.id.mSaveChangesButton);

        mEditTextQuantity.setText(transaction.getQuantity_purchased());
        mTVTransactionDate.setText(transaction.getCreated_on_timestamp());

        String date = null;
        try {
            // Keeps only the yyyy-MM-dd part of the stored timestamp. If parsing throws, date
            // stays null, and the setText below empties the field, replacing the raw timestamp set
            // just above.
            date = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", transaction.getCreated_on_timestamp());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTVTransactionDate.setText(date);
        mEditTextNote.setText(transaction.getTransaction_notes());

        // The list order here fixes the spinner positions. The chosen label is later lowercased
        // and sent as the payment method.
        List<String> paymentList = new ArrayList<String>();
        paymentList.add(context.getString(R.string.payment_cash));
        paymentList.add(context.getString(R.string.payment_momo));
        paymentList.add(context.getString(R.string.payment_momo_plus_cash));
        paymentList.add(context.getString(R.string.payment_card));
        paymentList.add(context.getString(R.string.payment_bank_deposit));

        ArrayAdapter<String> paymentAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, paymentList);
        paymentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerPaymentMethod.setAdapter(paymentAdapter);
        // The match is exact and case-sensitive. If no label matches, the spinner keeps its first
        // entry, cash.
        for (String payment : paymentList) {
            if (transaction.getPayment_method().equals(payment)) {
                int spinnerPosition = paymentAdapter.getPosition(payment);
                mSpinnerPaymentMethod.setSelection(spinnerPosition);
            }
        }

        // Starting each edit sheet from an empty id means a customer picked in an earlier sheet is
        // not reused here.
        mCustomerID = "";
        mSpinnerCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the placeholder added in getCustomers, and picking it leaves
                // mCustomerID unchanged. mCustomerID is a field shared by every edit sheet: it
                // is reset to "" when each edit sheet opens and keeps the last customer chosen.
                if (position > 0) {
                    mCustomerID = String.valueOf(mCustomerList.get(position).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // When the customer reply arrives, getCustomers preselects the sale's customer by name.
        // That selection fires the listener above, which sets mCustomerID without any user action.
        getCustomers(mSpinnerCustomer, mCustomerProgressBar, transaction);

        closeButton.setOnClickListener(view -> bottomSheetDialog.dismiss());
        mTVTransactionDate.setOnClickListener(view -> openDatePicker(mTVTransactionDate));
        // Values are read after the sheet is dismissed. Dismissal does not destroy the views, so
        // their current contents are still available.
        mSaveChangesButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            String paymentMethod = mSpinnerPaymentMethod.getSelectedItem().toString().trim();
            mSpinnerCustomer.getSelectedItem().toString().trim();
            String quantity = mEditTextQuantity.getText().toString().trim();
            String date1 = mTVTransactionDate.getText().toString().trim();
            String note = mEditTextNote.getText().toString().trim();
            // If no real customer was selected, an empty string is sent as the customer id.
            applyChanges(transaction, paymentMethod, mCustomerID, quantity, date1, note);
        });
        bottomSheetDialog.show();
    }

    /**
     * Shows a blocking loader, sends the edited sale by its database id and receipt number, and
     * refreshes the host list on success.
     */
    private void applyChanges(final Transaction transaction, final String paymentMethod, String customer, String quantity, String date, String note) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_saving_changes));
        Call<MessageResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .saveTransactionChanges(
                        mHeader,
                        mCompanyId,
                        String.valueOf(transaction.getTransaction_db_id()),
                        transaction.getTransaction_generated_id(),
                        paymentMethod.toLowerCase(),
                        quantity,
                        note,
                        date,
                        String.valueOf(customer)
                );

        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // Refreshing requires the adapter's context to be an AccountHistoryActivity;
                    // any other host makes this cast throw.
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                    ((AccountHistoryActivity) mContext).refreshList();
                } else if (response.errorBody() != null) {
                    MessageResponse errorMessage = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                    // The error body is shown only if it parses and contains a message. Other
                    // failures just close the loader.
                    if (errorMessage != null && errorMessage.getMessage() != null) {
                        Snackbar.make(mParentView, errorMessage.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                // Retry calls applyChanges again and reads the current mCustomerID field at that
                // moment.
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, view -> applyChanges(transaction, paymentMethod, mCustomerID, quantity, date, note)).show();
            }
        });
    }

    /**
     * Opens a date picker seeded with today's date and writes the chosen day into the given field
     * as yyyy-MM-dd.
     */
    private void openDatePicker(final AppCompatTextView mTVDate) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Showing the picker dialog
        DatePickerDialog dpd = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1. For example, day 5 with month
                // index 2 builds "5/3/<year>", which is then rewritten as "<year>-03-05".
                String strDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                String date = null;
                try {
                    date = DateUtils.formatDateFromDateString("dd/MM/yyyy", "yyyy-MM-dd", strDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If the conversion throws, date is null and the field is emptied.
                mTVDate.setText(date);

            }
        }, mYear, mMonth, mDay);
        dpd.show();
    }

    /**
     * Without a token, or with company id 0, nothing is requested. The spinner then stays empty
     * and the progress bar stays hidden.
     */
    private void getCustomers(final AppCompatSpinner spinnerCustomer, final ProgressBar mProgressBar, final Transaction transaction) {
        if (mToken != null && mCompanyId != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            Call<CustomerListResponse> call = RetrofitClient
                    .getInstance()
                    .getApi()
                    .getUnpaginatedCustomersList(mHeader, mCompanyId);

            call.enqueue(new Callback<CustomerListResponse>() {
                @Override
                public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                    // Only the status code is checked. A 200 reply is assumed to carry a body with
                    // the customer list.
                    if (response.code() == 200) {
                        mCustomerList.clear();
                        // The placeholder uses id 0 and the hint text. It sits at index 0 so that
                        // the listener's position > 0 check skips it.
                        Customer spinnerDefault = new Customer(0, mContext.getString(R.string.hint_select_customer));
                        mCustomerList.add(spinnerDefault);
                        mCustomerList.addAll(response.body().getAll_customers());

                        // A new adapter is built for every reply, so a retry replaces the spinner
                        // contents instead of appending to them.
                        mCustomerSpinnerAdapter = new CustomerSpinnerAdapter(mContext, R.layout.spinner_item, mCustomerList);
                        mCustomerSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinnerCustomer.setAdapter(mCustomerSpinnerAdapter);
                        mCustomerSpinnerAdapter.notifyDataSetChanged();

                        // Matches by customer name. If several customers share the name, the last
                        // one wins because each match calls setSelection again. A null name on the
                        // sale skips matching.
                        for (Customer customer : mCustomerList) {
                            if (transaction.getCustomer_name() != null) {
                                if (transaction.getCustomer_name().equals(customer.getCustomer_name())) {
                                    int spinnerPosition = mCustomerSpinnerAdapter.getPosition(customer);
                                    spinnerCustomer.setSelection(spinnerPosition);
                                }
                            }
                        }
                    }
                    // The progress bar is hidden after any reply. A non-200 reply leaves the
                    // spinner empty without any message.
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    // Retry reuses the same spinner, progress bar and transaction, so it fills the
                    // sheet that is still open.
                    Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCustomers(spinnerCustomer, mProgressBar, transaction);
                        }
                    }).show();
                }
            });
        }
    }

    private void openProductDetailPage(Context context, Transaction transaction) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), transaction.getId_of_product_purchased());
        mContext.startActivity(intent);
    }

    private void displayCancelDialog(final Context context, final Transaction transaction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_cancel_transaction);
        builder.setMessage(R.string.msg_cancel_transaction);
        // "Yes" cancels the sale by its database id, and "No" only closes the dialog.
        builder.setPositiveButton(R.string.text_yes, (dialog, which) -> cancelTransaction(transaction.getTransaction_db_id())).setNegativeButton(R.string.text_no, (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Shows a loader, asks the server to cancel the sale, and on success refreshes whichever list
     * screen hosts this adapter.
     */
    private void cancelTransaction(final long transaction_db_id) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_cancelling_trans));
        Call<MessageResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .cancelTransaction(mHeader, mCompanyId, transaction_db_id);

        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                    // TodaySalesActivity has its own refresh method. Any other host is cast to
                    // AccountHistoryActivity.
                    if (mContext instanceof TodaySalesActivity) {
                        ((TodaySalesActivity) mContext).refreshSalesList();
                    } else {
                        ((AccountHistoryActivity) mContext).refreshList();
                    }
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                } else {
                    Snackbar.make(mParentView, "Error: " + response.code(), Snackbar.LENGTH_SHORT).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, R.string.error_msg_network_failed, Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_retry, view -> cancelTransaction(transaction_db_id)).show();
            }
        });
    }

    /**
     * Walks the saved printers in order, and the first entry that matches a branch decides how to
     * print. Only the Sunmi branch checks the default flag. For example, a non-default Bluetooth
     * printer listed before a default Sunmi printer is used instead of it. An empty list does
     * nothing, with no message.
     */
    private void reprintReceiptTransaction(Context context, Transaction transaction) {
        if (mPrinterList != null) {
            for (Printer printer : mPrinterList) {
                if (printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                    mPrinterManager.printTransactionReceiptWithSunmiModel(transaction, mTransactionList);
                    break;
                } else if (printer.getPrinterInterface().equals(context.getString(R.string.text_usb))) {
                    // The USB path uses only the transaction, the loaded receipt rows and the
                    // printer's USB interface. The other arguments are passed as null or 0.0.
                    mPrinterManager.connectAndPrintDataWithUSBPrinter(
                            null, null, 0.0, null, transaction, mTransactionList,
                            null, null, printer.getPrinterUSBInterface()
                    );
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

    private void printReceiptWithBluetoothModel(Context context, Transaction transaction) {
        // Without a paired printer, the scanning screen is started with request code 115 through
        // the host activity. The result comes back only if that activity forwards it to
        // onActivityResult here.
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            ((AccountHistoryActivity) context).startActivityForResult(new Intent(context, ScanningActivity.class), 115);
        } else {
            if (mPrinting != null)
                mPrinting.print(getPrintableText(transaction));
        }
    }

    /**
     * The host activity must call this from its own onActivityResult. Request code 115 matches the
     * scanning screen started for Bluetooth printing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            initPrinting();
        }
    }

    /**
     * Picks up a newly paired printer and registers this adapter for its status callbacks, which
     * onCreateViewHolder otherwise does only once per holder.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            mPrinting = Printooth.INSTANCE.printer();
        }
        if (mPrinting != null)
            mPrinting.setPrintingCallback(this);
    }

    private String getCurrentTimeStamp() {
        // Uses the device's default locale and clock, so the receipt's date line shows when it was
        // printed, not when the sale happened.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy h:mm a");
        Date date = Calendar.getInstance().getTime();
        String formattedDate = dateFormat.format(date);
        return formattedDate;
    }

    /**
     * Every reply empties the list, and only a 200 with a body refills it and enables reprint.
     * After any other reply or a failure, reprint stays disabled until a retry succeeds.
     */
    private void searchTransactionById(final Transaction mTransaction, final AppCompatTextView mReprintButton, final ProgressBar mProgressBar) {
        mProgressBar.setVisibility(View.VISIBLE);
        // Disabling reprint while the lookup runs keeps a print from using a list that is about to
        // be cleared and refilled.
        mReprintButton.setEnabled(false);
        Call<AccountSearchResultResponse> call = RetrofitClient.getInstance().getApi().searchAccountHistory(mHeader, mCompanyId, mTransaction.getTransaction_generated_id());
        call.enqueue(new Callback<AccountSearchResultResponse>() {
            @Override
            public void onResponse(Call<AccountSearchResultResponse> call, Response<AccountSearchResultResponse> response) {
                mTransactionList.clear();
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    mTransactionList.addAll(response.body().getSearch_accounts_results());
                    mReprintButton.setEnabled(true);
                }
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<AccountSearchResultResponse> call, Throwable t) {
                // A failure does not clear mTransactionList. Only the button state, the spinner
                // and the retry Snackbar change.
                mReprintButton.setEnabled(false);
                mProgressBar.setVisibility(View.GONE);
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mContext.getString(R.string.text_retry), view -> searchTransactionById(mTransaction, mReprintButton, mProgressBar)).show();
            }
        });
    }

    /**
     * Builds the Bluetooth receipt: a header with the company details and receipt number, one
     * block per row of mTransactionList, then the totals and balance. An empty list prints the
     * header and totals of 0.
     */
    private ArrayList<Printable> getPrintableText(Transaction transaction) {
        ArrayList<Printable> mPrintables = new ArrayList<>();
        mPrintables.add(new RawPrintable.Builder(new byte[]{27, 100, 1}).build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("*******************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText(" " + mCompanyName + " ")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("*******************************")
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("Location: " + mCompanyLocation)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("Contact us: " + mPhone)
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // The TIN line is skipped only for null. An empty TIN still prints "TIN: ".
        if (mTinNumber != null) {
            mPrintables.add(new TextPrintable.Builder()
                    .setText("TIN: " + mTinNumber)
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setNewLinesAfter(1)
                    .build());
        }

        mPrintables.add(new TextPrintable.Builder()
                .setText("Receipt No: " + transaction.getTransaction_generated_id())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("Date: " + getCurrentTimeStamp())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        double amountPaid = 0.00;
        double overallTotal = 0.00;
        for (Transaction item : mTransactionList) {
            // Names of 7 or more characters are cut to their first 6 characters plus "..."; for
            // example, "Chocolate" becomes "Chocol...". Shorter names keep two extra padding
            // spaces so the price column lines up more closely.
            if (item.getName_of_product_purchased().length() >= 7) {
                String productName = item.getName_of_product_purchased().substring(0, 6) + "...";
                mPrintables.add(new TextPrintable.Builder()
                        .setText(item.getQuantity_purchased() + " x " + productName + "          " + item.getSelling_price_at_time_of_purchase_without_currency())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            } else {
                mPrintables.add(new TextPrintable.Builder()
                        .setText(item.getQuantity_purchased() + " x " + item.getName_of_product_purchased() + "            " + item.getSelling_price_at_time_of_purchase_without_currency())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            }
            // The discount line appears only when the row's discount status equals the status_one
            // string.
            if (item.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
                mPrintables.add(new TextPrintable.Builder()
                        .setText("Discount               " + mValueFormatter.roundDecimalValue(String.valueOf(item.getDiscount_value_without_currency())) + " off")
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            }
            // Parsing throws a NumberFormatException on a non-numeric quantity or price. For
            // example, quantity 3 and price 2.50 give a subtotal of 7.50.
            double quantity = Double.parseDouble(mValueFormatter.roundDecimalValue(item.getQuantity_purchased()));
            double sellingPrice = Double.parseDouble(item.getSelling_price_at_time_of_purchase_without_currency());
            double subTotal = quantity * sellingPrice;
            mPrintables.add(new TextPrintable.Builder()
                    .setText("Subtotal               " + mValueFormatter.roundDecimalValue(String.valueOf(subTotal)))
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC437())
                    .setNewLinesAfter(1)
                    .build());
            // Each row adds quantity times price to overallTotal. For example, rows of 3 × 2.50
            // and 1 × 4.00 give 11.50.
            double totalSum = quantity * sellingPrice;
            overallTotal = overallTotal + totalSum;
            mPrintables.add(new TextPrintable.Builder()
                    .setText("-------------------------------")
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setNewLinesAfter(1)
                    .build());
        }
        // Only the first row's amount received is read. For example, an amount received of 20 with
        // the total of 11.50 above prints a balance of 8.50.
        if (!mTransactionList.isEmpty() && mTransactionList.get(0) != null) {
            amountPaid = amountPaid + Double.parseDouble(mTransactionList.get(0).getAmount_received_without_currency());
        }
        double balance = amountPaid - overallTotal;
        mPrintables.add(new TextPrintable.Builder()
                .setText("Overall Total          " + mValueFormatter.roundDecimalValue(String.valueOf(overallTotal)))
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("Amount Paid            " + mValueFormatter.roundDecimalValue(String.valueOf(amountPaid)))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("Balance                " + mValueFormatter.roundDecimalValue(String.valueOf(balance)))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        mPrintables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        // Ends with the thank-you text centered and four blank lines after it.
        mPrintables.add(new TextPrintable.Builder()
                .setText(mContext.getString(R.string.msg_thank_you))
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(4)
                .build());
        return mPrintables;
    }

    /**
     * Printooth calls the methods below while printing, and each one reports its status as a short
     * Snackbar.
     */
    @Override
    public void connectingWithPrinter() {
        Snackbar.make(mParentView, R.string.msg_connecting_to_printer, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void connectionFailed(@NonNull String error) {
        Snackbar.make(mParentView, "Failed: " + error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onError(@NonNull String error) {
        Snackbar.make(mParentView, "Error: " + error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onMessage(@NonNull String message) {
        Snackbar.make(mParentView, "Message: " + message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void printingOrderSentSuccessfully() {
        Snackbar.make(mParentView, R.string.msg_printing_receipt, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Caches the row's views once, when the holder is created, so onBindViewHolder can bind each
     * transaction without looking them up again.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTransactionID, mProductName, mPaymentMethod, mProductQuantity, mProductStatus;
        private AppCompatTextView mProductDiscount, mProductTotalAmount, mProductTimeStamp, mProductMargin, mCustomer;
        private ImageButton mMenuButton;

        public TransactionViewHolder(@NonNull View itemView) {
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

    /**
     * Rows are the same item when their database ids match. Contents are compared with
     * Transaction.equals, so if equals is not overridden, every new object counts as changed and
     * is rebound.
     */
    public static DiffUtil.ItemCallback<Transaction> DIFF_CALLBACK = new DiffUtil.ItemCallback<Transaction>() {
        @Override
        public boolean areItemsTheSame(@NonNull Transaction oldItem, @NonNull Transaction newItem) {
            return oldItem.getTransaction_db_id() == newItem.getTransaction_db_id();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Transaction oldItem, @NonNull Transaction newItem) {
            return oldItem.equals(newItem);
        }
    };
}

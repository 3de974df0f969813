/*
 * Lists sales transactions in a paged RecyclerView and hangs a bottom-sheet action menu off each
 * row for the receipt, edit, cancel and print actions, all backed by Retrofit calls. Each row's
 * menu first fetches every record that shares the row's receipt id into mTransactionList, and that
 * shared list then feeds the e-receipt screen, the Sunmi and USB print paths and the Bluetooth
 * receipt layout. Company details, the auth header and the company id are read from
 * SharedPrefManager when a view holder is created, so no dialog or request can run before the
 * first row exists. Bluetooth printing goes through a Printooth Printing object that reports back
 * through the PrintingCallback methods, and each of those shows a Snackbar.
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
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.TransactionRecordResponse;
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

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import maes.tech.intentanim.CustomIntent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged adapter over Transaction rows that also acts as the Printooth printing callback, so
 * connection and print events come back to the same object that owns the shared parent view used
 * for every Snackbar.
 */
public class TodaySalesListAdapter extends PagedListAdapter<Transaction, TodaySalesListAdapter.ProductViewHolder>
        implements PrintingCallback {

    private static final String TAG = "TodaySalesListAdapter";

    /**
     * Printooth printer handle, set only when a paired printer exists at holder creation or after
     * a scan; it stays null otherwise and the Bluetooth print paths then do nothing.
     */
    private Printing mPrinting = null;

    private Context mContext;
    private CustomLoader mCustomLoader;
    private PrinterManager mPrinterManager;

    /**
     * Records of the receipt most recently searched by searchTransactionById. It is shared state:
     * the menu reads it to decide whether to search, the e-receipt screen gets it as an extra, and
     * getPrintableText and the printer manager build their item lines and totals from it.
     */
    private ArrayList<Transaction> mTransactionList;

    /**
     * Saved printers decoded from PrinterSharedPrefManager JSON; it stays null when nothing is
     * stored, which reprintReceiptTransaction treats as "no printer added".
     */
    private List<Printer> mPrinterList;

    /**
     * Root of the activity's decor view, used as the anchor for every Snackbar in this adapter,
     * including those raised from network callbacks after a dialog has closed.
     */
    private View mParentView;
    private String mCurrencySymbol;
    private String mCompanyName;
    private String mCompanyLocation;
    private String mPhone;
    private String mTinNumber;

    /**
     * Server id of the customer chosen in the edit sheet; an empty string is sent when no real
     * customer has been picked.
     */
    private String mCustomerID = "";

    /**
     * Backing list for the customer spinner; after a successful load index 0 holds a placeholder
     * customer with id 0 and the server's customers follow, so spinner positions map one to one
     * onto this list.
     */
    private List<Customer> mCustomerList;
    private CustomerSpinnerAdapter mCustomerSpinnerAdapter;

    private String mToken;
    private int mCompanyId;
    /**
     * Request headers reused by every API call here; it is rebuilt from the stored token each time
     * a view holder is created.
     */
    private HashMap<String, String> mHeader;

    /**
     * The context must be an Activity, because it is cast here to reach the window and later to
     * build the loader and to launch screens for results.
     */
    public TodaySalesListAdapter(Context mContext) {
        super(DIFF_CALLBACK);
        this.mContext = mContext;
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Rows count as the same item when their database ids match, and as unchanged only when
     * Transaction.equals reports equality, so a refreshed row with the same id but new field
     * values is rebound in place instead of being removed and inserted.
     */
    public static DiffUtil.ItemCallback<Transaction> DIFF_CALLBACK = new DiffUtil.ItemCallback<Transaction>() {

        @Override
        public boolean areItemsTheSame(Transaction oldConcert, Transaction newConcert) {
            return oldConcert.getTransaction_db_id() == newConcert.getTransaction_db_id();
        }
        @Override
        public boolean areContentsTheSame(Transaction oldConcert, Transaction newConcert) {
            return oldConcert.equals(newConcert);
        }
    };

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.transaction_item, parent, false);

        // Every shared field below is reloaded whenever RecyclerView creates a new holder, so
        // values read by the dialogs reflect the preferences as of the latest holder creation, not
        // as of construction.
        mHeader = new HashMap<>();

        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();

        // The header value is the stored token prefixed by " Bearer " exactly as written, leading
        // space included; the server receives that string under the key from resources.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);

        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCompanyName = SharedPrefManager.getInstance(mContext).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(mContext).getUserCompanyLocation();
        mPhone = SharedPrefManager.getInstance(mContext).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(mContext).getUserTin();

        mCustomerList = new ArrayList<>();
        mCustomLoader = new CustomLoader((Activity) mContext);
        mPrinterManager = new PrinterManager(mContext);
        // A fresh list replaces the cached receipt records on each holder creation, so records
        // fetched for an earlier menu are dropped and the next menu opened will search again.
        mTransactionList = new ArrayList<>();

        // hasPairedPrinter is checked first so that mPrinting is only taken from Printooth when a
        // device is already paired; otherwise it keeps its previous value.
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            mPrinting = Printooth.INSTANCE.printer();
        }

        // Attaches this adapter as the printing callback only when a printer handle exists, then
        // loads the saved printer list used by the reprint action.
        initPrint();

        getListOfPrinters();

        return new ProductViewHolder(v);
    }

    /**
     * Registers this adapter for connection and print events on the current handle; with a null
     * handle nothing is registered and no print events are reported.
     */
    private void initPrint(){
        if (mPrinting != null){
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * Decodes the saved printer JSON into a list of Printer through Gson and a TypeToken, which
     * carries the generic element type that a plain class literal would lose; with no saved string
     * mPrinterList keeps its prior value.
     */
    private void getListOfPrinters(){
        String list = PrinterSharedPrefManager.getInstance(mContext).getPrinters();
        if (list != null){
            Gson gson = new Gson();
            Type type = new TypeToken<List<Printer>>(){}.getType();
            mPrinterList = gson.fromJson(list, type);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, int position) {
        // getItem can return a placeholder while a page is still loading; the code below reads
        // fields from it directly, so bound items are expected to be loaded.
        final Transaction transaction = getItem(position);

        holder.mTransactionID.setText("#" + transaction.getTransaction_generated_id());
        holder.mProductName.setText(transaction.getName_of_product_purchased());
        // The label reads "Quantity:" but shows the price at purchase followed by the quantity,
        // e.g. a price string "GH 5.00" and quantity "3" give "Quantity: GH 5.00(X 3)".
        holder.mProductQuantity.setText("Quantity: " + transaction.getSelling_price_at_time_of_purchase() + "(X " + transaction.getQuantity_purchased() + ")" );

        holder.mCustomer.setText("Customer Name: " + transaction.getCustomer_name());
        holder.mProductTimeStamp.setText(transaction.getCreated_on_exact_time());

        String margin = transaction.getMargin_value_without_currency();
        holder.mProductMargin.setText("Created By: " + transaction.getCreated_by());

        holder.mPaymentMethod.setText(transaction.getPayment_method());

        // Discount status "0" means no discount: the badge is hidden and the total shown. Any
        // other status is treated as discounted, and a total equal to the zero-amount string is
        // shown as "FREE" with the badge hidden instead of a "... off" label.
        if (transaction.getDiscount_status().equals("0")){
            holder.mProductDiscount.setVisibility(View.INVISIBLE);
            holder.mProductTotalAmount.setText("Total Amount: " + transaction.getTotal_amount());
        } else{
            if (transaction.getTotal_amount_without_currency().equals(mContext.getString(R.string.amount_zero))){
                holder.mProductTotalAmount.setText("Total Amount: FREE");
                holder.mProductDiscount.setVisibility(View.INVISIBLE);
            } else{
                holder.mProductTotalAmount.setText("Total Amount: " + transaction.getTotal_amount());
                holder.mProductDiscount.setText(transaction.getDiscount_value() + " off");
                holder.mProductDiscount.setVisibility(View.VISIBLE);
            }
        }

        // Only a status equal to the okay string gets the green style; every other status,
        // cancelled included, gets the red style.
        if (transaction.getStatus().equals(mContext.getString(R.string.status_okay))){
            holder.mProductStatus.setText(transaction.getStatus());
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mProductStatus.setBackgroundResource(R.drawable.discount_status_style_green);
        } else{
            holder.mProductStatus.setText(transaction.getStatus());
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mProductStatus.setBackgroundResource(R.drawable.discount_status_style_red);
        }

        // The menu button and a long press both open the same action sheet; the long-press handler
        // returns true so the press is consumed and the plain click handler below does not also
        // fire.
        holder.mMenuButton.setOnClickListener(view -> {
            openMenu(mContext, transaction);
        });

        holder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, transaction);
            return true;
        });

        // A plain tap opens the detail screen keyed by the database id, not by the generated
        // receipt id shown on the row.
        holder.itemView.setOnClickListener(view -> {
            openTransactionDetailPage(mContext, transaction.getTransaction_db_id());
        });
    }

    /**
     * Starts the transaction detail screen with the database id under the resource key the detail
     * screen reads.
     */
    private void openTransactionDetailPage(Context context, long transaction_id) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_trans_id), transaction_id);
        mContext.startActivity(intent);
    }

    /**
     * Builds the row's action sheet, hides cancel for a cancelled transaction, starts loading the
     * receipt's records when the cache does not already hold them, and routes each button to its
     * action after closing the sheet.
     */
    private void openMenu(final Context context, final Transaction transaction) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        final View v = LayoutInflater.from(context).inflate(R.layout.transaction_menu_item, null);
        dialog.setContentView(v);
        LinearLayout mSheetLayout = v.findViewById(R.id.mSheetLayout);

        // Setting the peek height to the full screen height together with the expanded state makes
        // the sheet open fully instead of half-way.
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        final ProgressBar mProgressBar = v.findViewById(R.id.mProgressBar);

        AppCompatImageButton mCloseButton = v.findViewById(R.id.closeButton);

        AppCompatTextView mProductDetailButton = v.findViewById(R.id.mProductDetailButton);
        AppCompatTextView mReprintReceiptButton = v.findViewById(R.id.mReprintReceiptButton);
        AppCompatTextView mGenerateEReceiptButton = v.findViewById(R.id.mGenerateEReceiptButton);
        AppCompatTextView mShareReceiptLinkButton = v.findViewById(R.id.shareReceiptLinkButton);
        AppCompatTextView mEditTransactionButton = v.findViewById(R.id.mEditTransactionButton);
        AppCompatTextView mCancelTransactionButton = v.findViewById(R.id.mCancelTransactionButton);

        if (transaction.getStatus().equals(context.getString(R.string.status_cancelled))){
            mCancelTransactionButton.setVisibility(View.GONE);
        } else{
            mCancelTransactionButton.setVisibility(View.VISIBLE);
        }

        // A cache entry with the same generated id means this receipt's records are already
        // loaded, so the spinner is hidden at once; an empty cache always starts a search, which
        // disables reprint until records arrive.
        if (mTransactionList.size() > 0){
            for (Transaction trans : mTransactionList){
                if (transaction.getTransaction_generated_id().equals(trans.getTransaction_generated_id())){
                    mProgressBar.setVisibility(View.GONE);
                } else{
                    searchTransactionById(transaction, mReprintReceiptButton, mProgressBar);
                }
            }
        } else{
            searchTransactionById(transaction, mReprintReceiptButton, mProgressBar);
        }

        mCloseButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        mProductDetailButton.setOnClickListener(view -> {
            dialog.dismiss();
            openProductDetailPage(mContext, transaction);
        });

        mReprintReceiptButton.setOnClickListener(view -> {
            dialog.dismiss();
            reprintReceiptTransaction(mContext, transaction);
        });

        mGenerateEReceiptButton.setOnClickListener(view -> {
            dialog.dismiss();

            // The e-receipt needs the records loaded: a visible spinner means the search is still
            // running, and an empty list means it failed or returned nothing, and either case
            // shows the receipt error message instead of opening the screen.
            if (mProgressBar.getVisibility() == View.GONE && mTransactionList.size() > 0){
                generateReceipt(context, transaction);
            } else {
                Snackbar.make(mParentView, R.string.error_msg_receipt, Snackbar.LENGTH_SHORT).show();
            }
        });

        mShareReceiptLinkButton.setOnClickListener(view -> {
            dialog.dismiss();
            openShareReceiptLinkDialog(context, transaction);
        });

        mEditTransactionButton.setOnClickListener(view -> {
            dialog.dismiss();
            openEditTransactionDialog(context, transaction);
        });

        mCancelTransactionButton.setOnClickListener(view -> {
            dialog.dismiss();
            displayCancelDialog(context, transaction);
        });

        dialog.show();
    }

    /**
     * Shows a sheet for sending a receipt link, where a receipt type and, for types other than the
     * first, a terms-and-conditions option are picked before the request is sent.
     */
    private void openShareReceiptLinkDialog(Context context, Transaction transaction) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        final View v = LayoutInflater.from(context).inflate(R.layout.reciept_link_item, null);
        dialog.setContentView(v);
        LinearLayout mSheetLayout = v.findViewById(R.id.mSheetLayout);

        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton mCloseButton = v.findViewById(R.id.closeButton);

        final AppCompatButton mSendButton = v.findViewById(R.id.sendButton);

        final ProgressBar mProgressBar = v.findViewById(R.id.progressBar);

        final AppCompatSpinner mSpinnerReceiptType = v.findViewById(R.id.spinnerReceiptType);

        final LinearLayout mLayoutTermsConditions = v.findViewById(R.id.layoutTermsConditions);

        final AppCompatSpinner mSpinnerTermsConditions = v.findViewById(R.id.spinnerTermsConditions);

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(mContext,
                R.array.receipt_type, R.layout.spinner_item);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerReceiptType.setAdapter(spinnerAdapter);
        mSpinnerReceiptType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 of the receipt type array hides the terms section and any later type
                // shows it; the terms value is still read and sent whichever type is chosen.
                if (position > 0){
                    mLayoutTermsConditions.setVisibility(View.VISIBLE);
                } else{
                    mLayoutTermsConditions.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<CharSequence> termsConditionsAdapter = ArrayAdapter.createFromResource(mContext,
                R.array.terms_conditions, R.layout.spinner_item);
        termsConditionsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerTermsConditions.setAdapter(termsConditionsAdapter);

        mCloseButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        mSendButton.setOnClickListener(view -> {
            // The chosen receipt type is sent lower-cased as the sending option, so the array
            // labels double as the option values the server receives.
            String receiptOption = mSpinnerReceiptType.getSelectedItem().toString().toLowerCase();

            String termsConditionsValue = "1";

            // Maps the selected terms label to its number: "Option 3" becomes "3", and any label
            // not listed here, including the first option, keeps the default "1".
            switch (mSpinnerTermsConditions.getSelectedItem().toString()){
                case "Option 2":
                    termsConditionsValue = "2";
                    break;
                case "Option 3":
                    termsConditionsValue = "3";
                    break;
                case "Option 4":
                    termsConditionsValue = "4";
                    break;
                case "Option 5":
                    termsConditionsValue = "5";
                    break;

                case "Option 6":
                    termsConditionsValue = "6";
                    break;
            }

            generateReceiptLink(context, transaction, receiptOption, termsConditionsValue, dialog,
                    mSendButton, mProgressBar);
        });

        dialog.show();
    }

    /**
     * Posts the receipt link request with the busy state shown; on any HTTP reply it reports the
     * outcome, restores the button and closes the sheet, while on a network failure the sheet
     * stays open and a retry repeats the call with the same arguments.
     */
    private void generateReceiptLink(final Context context, final Transaction transaction, final String sendingOption,
                                     final String termsConditionsValue, final BottomSheetDialog bottomSheetDialog,
                                     final AppCompatButton mSendButton, final ProgressBar mProgressBar) {
        // Hiding the send button while the request runs prevents a second tap from queuing a
        // duplicate send.
        mProgressBar.setVisibility(View.VISIBLE);
        mSendButton.setVisibility(View.GONE);

        RetrofitClient.getInstance().getApi().sendAfterSaleReceiptLinkManual(mHeader, mCompanyId, mCompanyName,
                transaction.getTransaction_generated_id(), sendingOption, termsConditionsValue).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                // Success requires a 200 code and a non-null body; any other reply is treated as
                // an error whose JSON body is parsed into a MessageResponse.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null){

                    Snackbar.make(mParentView, context.getString(R.string.msg_thank_you_sms),
                            Snackbar.LENGTH_SHORT).show();
                } else{
                    // The error body is read as a character stream and decoded with Gson; when
                    // decoding yields null no message is shown and the sheet still closes below.
                    MessageResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(),
                            MessageResponse.class);

                    if (errorResponse != null){
                        Snackbar.make(mParentView, errorResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }
                // INVISIBLE keeps the bar's space in the layout so the send button does not shift
                // when it reappears.
                mProgressBar.setVisibility(View.INVISIBLE);
                mSendButton.setVisibility(View.VISIBLE);

                bottomSheetDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {

                mProgressBar.setVisibility(View.INVISIBLE);
                mSendButton.setVisibility(View.VISIBLE);

                // The retry Snackbar stays until acted on or dismissed, and its action calls this
                // method again with identical arguments, showing the busy state anew.
                Snackbar.make(mParentView, context.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> {
                    generateReceiptLink(context, transaction, sendingOption, termsConditionsValue,
                            bottomSheetDialog, mSendButton, mProgressBar);
                }).show();
            }
        });
    }

    /**
     * Opens the receipt screen with the tapped transaction and the cached records for its receipt,
     * then applies a left-to-right transition.
     */
    private void generateReceipt(Context context, Transaction transaction) {
        Intent intent = new Intent(mContext, GenerateReceiptActivity.class);
        intent.putExtra(context.getString(R.string.key_transaction), transaction);
        // mTransactionList is an ArrayList of Transaction, which is why it can be passed as a
        // parcelable list extra; the receiving screen gets the records as they stand at this call.
        intent.putParcelableArrayListExtra(context.getString(R.string.key_transaction_list), mTransactionList);
        mContext.startActivity(intent);
        CustomIntent.customType(mContext, mContext.getString(R.string.left_to_right));
    }

    /**
     * Shows the edit sheet prefilled from the transaction, loads customers into a spinner, and on
     * save sends the payment method, customer id, quantity, date and note to applyChanges.
     */
    private void openEditTransactionDialog(Context context, final Transaction transaction) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        final View v = LayoutInflater.from(context).inflate(R.layout.edit_transaction_item, null);
        dialog.setContentView(v);
        LinearLayout mSheetLayout = v.findViewById(R.id.mSheetLayout);

        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton mCloseButton = v.findViewById(R.id.closeButton);

        final ProgressBar mCustomerProgressBar = v.findViewById(R.id.mCustomerProgressBar);

        final AppCompatSpinner mSpinnerPaymentMethod = v.findViewById(R.id.mSpinnerPaymentMethod);

        final AppCompatSpinner mSpinnerCustomer = v.findViewById(R.id.mSpinnerCustomer);

        final AppCompatEditText mEditTextQuantity = v.findViewById(R.id.mEditTextQuantity);

        final AppCompatTextView mTVTransactionDate = v.findViewById(R.id.mTVTransactionDate);

        final AppCompatEditText mEditTextNote = v.findViewById(R.id.mEditTextNote);

        final AppCompatButton mSaveChangesButton = v.findViewById(R.id.mSaveChangesButton);

        // The quantity is set as a string, which shows it as text instead of treating it as a
        // resource id.
        mEditTextQuantity.setText(transaction.getQuantity_purchased());

        mTVTransactionDate.setText(transaction.getCreated_on_timestamp());

        String date = null;
        try {
            // The stored timestamp in "yyyy-MM-dd HH:mm:ss" is cut to its "yyyy-MM-dd" date part;
            // if parsing fails the stack trace is printed and date stays null, and that null is
            // what is set as the text.
            date = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
                    transaction.getCreated_on_timestamp());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mTVTransactionDate.setText(date);

        mEditTextNote.setText(transaction.getTransaction_notes());

        // Five payment labels from resources; the transaction's method is matched by exact string
        // equality, and when none matches the spinner stays on the first entry.
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.payment_cash));
        list.add(context.getString(R.string.payment_momo));
        list.add(context.getString(R.string.payment_momo_plus_cash));
        list.add(context.getString(R.string.payment_card));
        list.add(context.getString(R.string.payment_bank_deposit));

        ArrayAdapter listAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, list);
        listAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerPaymentMethod.setAdapter(listAdapter);

        for (String method : list){
            if (transaction.getPayment_method().equals(method)){
                int spinnerPosition = listAdapter.getPosition(method);
                mSpinnerPaymentMethod.setSelection(spinnerPosition);
            }
        }

        // Index 0 is the placeholder customer, so picking it leaves mCustomerID unchanged. The
        // field is shared across dialogs, so it is reset to "" when each edit sheet opens and
        // keeps the last customer picked in this sheet.
        mCustomerID = "";
        mSpinnerCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Preselecting the transaction's customer in getCustomers changes the spinner
                // selection and so reaches this listener too, which puts that customer's id into
                // mCustomerID without a user pick.
                if (position > 0){
                    mCustomerID = String.valueOf(mCustomerList.get(position).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Customers load asynchronously, so the spinner may be empty and the sheet usable before
        // the list and the preselection arrive.
        getCustomers(mSpinnerCustomer, mCustomerProgressBar, transaction);

        mCloseButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        mTVTransactionDate.setOnClickListener(view -> {
            openDatePicker(mTVTransactionDate);
        });

        // The sheet is dismissed first, but its views keep their values, so the spinners and
        // fields can still be read afterwards.
        mSaveChangesButton.setOnClickListener(view -> {
            dialog.dismiss();

            String paymentMethod = mSpinnerPaymentMethod.getSelectedItem().toString().trim();
            String customerName = mSpinnerCustomer.getSelectedItem().toString().trim();
            String quantity = mEditTextQuantity.getText().toString().trim();
            String date1 = mTVTransactionDate.getText().toString().trim();
            String note = mEditTextNote.getText().toString().trim();

            applyChanges(transaction, paymentMethod, mCustomerID, quantity, date1, note);
        });

        dialog.show();

    }

    /**
     * Posts the edited fields for the transaction, identified by both its database id and
     * generated id; the payment method is sent lower-cased. A success refreshes the sales list,
     * which requires the context to be a TodaySalesActivity.
     */
    private void applyChanges(final Transaction transaction, final String paymentMethod, String customerId,
                              final String quantity, final String date, final String note) {

        mCustomLoader.showDialog(mContext.getString(R.string.title_saving_changes));

        RetrofitClient.getInstance().getApi().saveTransactionChanges(mHeader, mCompanyId, String.valueOf(transaction.getTransaction_db_id()),
                transaction.getTransaction_generated_id(), paymentMethod.toLowerCase(), quantity,
                note, date, String.valueOf(customerId)).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                    // The server's message is shown, then the host screen reloads its list so the
                    // edited row is fetched again through the paging source.
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                    ((TodaySalesActivity) mContext).refreshSalesList();
                } else{
                    // Non-200 replies are decoded from the error body; a null decode shows
                    // nothing, and the loader is hidden in every reply branch.
                    MessageResponse mErrorResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);

                    if (mErrorResponse != null){
                        Snackbar.make(mParentView, mErrorResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {

                // The loader is hidden before the retry Snackbar so the action stays reachable;
                // the retry sends the stored fields again and takes the customer from the current
                // value of mCustomerID.
                mCustomLoader.hideDialog();

                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        applyChanges(transaction, paymentMethod, mCustomerID, quantity, date, note);
                    }
                }).show();

            }
        });
    }

    /**
     * Start values for the date picker, overwritten with today's date each time the picker opens.
     */
    private int mYear, mMonth, mDay;

    /**
     * Opens a date picker starting at today and writes the picked day into the given view as
     * "yyyy-MM-dd", the same form the edit sheet shows for the stored date.
     */
    private void openDatePicker(final AppCompatTextView mTVDate) {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c .get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                (view, year, monthOfYear, dayOfMonth) -> {

                    String dayOfTheMonth = "" + dayOfMonth;
                    // DatePickerDialog months are zero-based, so one is added: day 5 and
                    // monthOfYear 2 build "5/3/<year>", which the reformat below turns into
                    // "<year>-03-05".
                    String monthOfTheYear = (monthOfYear + 1) + "";

                    String date = dayOfTheMonth + "/" + monthOfTheYear + '/' + year;

                    String formattedDate = null;
                    try {
                        // Parsing with "dd/MM/yyyy" accepts the unpadded day and month built
                        // above; on a parse failure formattedDate stays null and that null is set
                        // on the view.
                        formattedDate = DateUtils.formatDateFromDateString("dd/MM/yyyy", "yyyy-MM-dd", date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mTVDate.setText(formattedDate);


                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Loads the company's full customer list into the edit sheet's spinner and preselects the
     * customer whose name matches the transaction; nothing is requested when there is no token or
     * the company id is 0.
     */
    private void getCustomers(AppCompatSpinner mSpinnerCustomer, ProgressBar mCustomerProgressBar,
                              final Transaction transaction) {
        if (mToken != null && mCompanyId != 0) {
            mCustomerProgressBar.setVisibility(View.VISIBLE);

            RetrofitClient.getInstance().getApi().getUnpaginatedCustomersList(mHeader, mCompanyId).enqueue(new Callback<CustomerListResponse>() {
                @Override
                public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {

                    // Only a 200 code rebuilds the list; any other reply leaves the list and
                    // spinner as they were and just hides the progress bar.
                    if (response.code() == 200){
                        mCustomerList.clear();
                        // The placeholder with id 0 at index 0 is what the selection listener
                        // skips, keeping position and list index aligned for the real customers
                        // after it.
                        Customer customer = new Customer(0, mContext.getString(R.string.hint_select_customer));

                        mCustomerList.add(customer);
                        mCustomerList.addAll(response.body().getAll_customers());

                        mCustomerSpinnerAdapter = new CustomerSpinnerAdapter(mContext,
                                R.layout.spinner_item, mCustomerList);

                        mCustomerSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        mSpinnerCustomer.setAdapter(mCustomerSpinnerAdapter);
                        mCustomerSpinnerAdapter.notifyDataSetChanged();

                        // Every customer whose name equals the transaction's customer name is
                        // selected in turn, so with duplicate names the last match stays selected;
                        // a null customer name selects nothing.
                        for (Customer cust : mCustomerList){
                            if (transaction.getCustomer_name() != null){
                                if (transaction.getCustomer_name().equals(cust.getCustomer_name())){
                                    int spinnerPos = mCustomerSpinnerAdapter.getPosition(cust);
                                    mSpinnerCustomer.setSelection(spinnerPos);
                                }
                            }
                        }
                    }
                    mCustomerProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                    mCustomerProgressBar.setVisibility(View.GONE);

                    // The failure message is shown with an indefinite retry action that reloads
                    // into the same spinner and progress bar.
                    Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_retry, view -> {
                        getCustomers(mSpinnerCustomer, mCustomerProgressBar, transaction);
                    }).show();
                }
            });
        }
    }

    /**
     * Opens the product screen for the product bought in this transaction, passing its product id.
     */
    private void openProductDetailPage(Context context, Transaction transaction) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), transaction.getId_of_product_purchased());
        mContext.startActivity(intent);
    }

    /**
     * Asks for confirmation; only the positive button sends the cancel request, keyed by the
     * database id.
     */
    private void displayCancelDialog(final Context context, final Transaction transaction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_cancel_transaction);
        builder.setMessage(R.string.msg_cancel_transaction);

        builder.setPositiveButton(R.string.text_yes, (dialog, which) -> {
            cancelTransaction(transaction.getTransaction_db_id());
        }).setNegativeButton(R.string.text_no, (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Sends the cancel request with the loader shown; a success refreshes whichever host screen
     * owns this adapter, and a 403 reply shows the forbidden-access dialog.
     */
    private void cancelTransaction(long transaction_db_id) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_cancelling_trans));

        RetrofitClient.getInstance().getApi().cancelTransaction(mHeader, mCompanyId, transaction_db_id)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                        if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                            // The adapter can be hosted by either screen: a TodaySalesActivity
                            // reloads its sales list, and any other context is cast to
                            // AccountHistoryActivity to reload its list.
                            if (mContext instanceof TodaySalesActivity){
                                ((TodaySalesActivity) mContext).refreshSalesList();
                            } else{
                                ((AccountHistoryActivity) mContext).refreshList();
                            }
                        } else if (response.code() == 403){
                            // Replies other than 200 and 403 only hide the loader and show no
                            // message.
                            new ForbiddenAccessDialog(mContext).showDialog();
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        // Unlike the other requests, a failed cancel offers no retry; a short
                        // Snackbar is shown and the user must confirm again.
                        mCustomLoader.hideDialog();

                        Snackbar.make(mParentView, R.string.error_msg_network_failed,
                                Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reprints the receipt through the first saved printer, choosing the Sunmi, USB or Bluetooth
     * path from that printer's settings, each fed with the cached records of this receipt.
     */
    private void reprintReceiptTransaction(Context context, Transaction transaction) {
        if (mPrinterList != null){

            // Only the first saved printer is used
            Iterator<Printer> iterator = mPrinterList.iterator();
            // An empty saved list prints nothing and shows no message; only a null list reports
            // that no printer has been added.
            if (iterator.hasNext()){
                Printer mPrinter = iterator.next();
                // A default printer of the Sunmi model takes the Sunmi path regardless of its
                // interface; every other printer is routed by its interface string.
                if (mPrinter.isDefaultPrinter() && mPrinter.getPrinterModel().equals(context.getString(R.string.text_sunmi))){
                    mPrinterManager.printTransactionReceiptWithSunmiModel(transaction, mTransactionList);
                } else{
                    if (mPrinter.getPrinterInterface().equals(context.getString(R.string.text_usb))){
                        // The USB path receives the transaction, the cached records and the
                        // printer's USB interface, with its other arguments passed as null or 0.0;
                        // an interface that is neither USB nor Bluetooth prints nothing.
                        mPrinterManager.connectAndPrintDataWithUSBPrinter(null , null,
                                0.0, null , transaction , mTransactionList , null,
                                null, mPrinter.getPrinterUSBInterface());
                    } else if (mPrinter.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))){
                        printReceiptWithBluetoothModel(context, transaction);
                    }
                }
            }
        } else{
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Prints over Bluetooth when a printer is paired; otherwise it opens the scanning screen for a
     * result, which requires the context to be a TodaySalesActivity.
     */
    private void printReceiptWithBluetoothModel(Context context, Transaction transaction) {
        // Request code 115 is the one onActivityResult checks; pairing there only sets up the
        // printer handle, so the user has to choose reprint again to print.
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            ((TodaySalesActivity) context).startActivityForResult(new Intent(context, ScanningActivity.class),
                    115);
        }else {
            // A paired printer with a null handle prints nothing, as mPrinting is only filled at
            // holder creation or after a successful scan.
            if (mPrinting != null){
                mPrinting.print(getPrintableText(transaction));
            }
        }
    }

    /**
     * Sends the Bluetooth receipt layout for the transaction when a printer handle is present.
     */
    private void printSomePrintable(Transaction transaction) {
        if (mPrinting != null){
            mPrinting.print(getPrintableText(transaction));
        }
    }

    /**
     * Acts only on the scan result with request code 115 and RESULT_OK, re-creating the printer
     * handle so later Bluetooth prints reach the newly paired device.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            initPrinting();

        }
    }

    /**
     * Refreshes mPrinting from Printooth when a printer is now paired and registers this adapter
     * for its callbacks; without a pairing the old handle, if any, is kept and registered again.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter())
            mPrinting = Printooth.INSTANCE.printer();

        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /**
     * The receipt's date line uses the time of printing, not the sale time, formatted as "dd/MM/yy
     * h:mm a" in the device's default locale and time zone.
     */
    private String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy h:mm a");

        return dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Fetches every record of the transaction's receipt into the shared cache; the reprint button
     * is disabled until a successful reply and the progress bar signals loading to the e-receipt
     * button.
     */
    private void searchTransactionById(final Transaction transaction, final AppCompatTextView printReceiptButton,
                                       final ProgressBar progressBar){
        progressBar.setVisibility(View.VISIBLE);
        printReceiptButton.setEnabled(false);

        RetrofitClient.getInstance().getApi().searchTodaySalesRecords(mHeader, mCompanyId,
                transaction.getTransaction_generated_id()).enqueue(new Callback<TransactionRecordResponse>() {
            @Override
            public void onResponse(Call<TransactionRecordResponse> call, Response<TransactionRecordResponse> response) {

                // The list is emptied on every reply and refilled only on a 200 response with a
                // body, so no other receipt's records stay behind it. Other responses leave the
                // button disabled.
                mTransactionList.clear();
                if (response.code() == 200 && response.isSuccessful() && response.body() != null){
                    mTransactionList.addAll(response.body().getTransaction_made_today_search_results());
                    printReceiptButton.setEnabled(true);
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TransactionRecordResponse> call, Throwable t) {

                // On a network failure the cache is left as it was, reprint stays disabled, and an
                // indefinite retry runs the same search again.
                printReceiptButton.setEnabled(false);
                progressBar.setVisibility(View.GONE);

                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_INDEFINITE).setAction(mContext.getString(R.string.text_retry), view -> {
                    searchTransactionById(transaction, printReceiptButton, progressBar);

                }).show();
            }
        });
    }

    /**
     * Lays out the Bluetooth receipt: header lines with company details, receipt number and print
     * time, then one block per cached record, then overall total, amount paid and balance, all
     * computed from mTransactionList rather than the single transaction passed in.
     */
    private ArrayList<Printable> getPrintableText(Transaction transaction) {
        ArrayList<Printable> printables = new ArrayList<>();
        // The raw command bytes go first so they reach the printer ahead of any text on the
        // receipt.
        printables.add(new RawPrintable.Builder(new byte[]{27, 100, 1}).build());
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

        // The TIN line is added only when a TIN is stored; a null TIN omits the line entirely.
        if (mTinNumber != null){
            printables.add(new TextPrintable.Builder()
                    .setText("TIN: " + mTinNumber)
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setNewLinesAfter(1)
                    .build());
        }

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


        double overAllTotal = 0.0;
        double amountPaid = 0.0;
        double balance = 0.0;

        // The quantity and price strings of each record must parse as doubles, or
        // Double.parseDouble throws NumberFormatException and no receipt is printed.
        for (Transaction trans : mTransactionList){

            // Names of 7 or more characters are cut to their first 6 plus "...", e.g. "Chocolate"
            // prints as "Chocol...", and are followed by fewer spaces than short names.
            if (trans.getName_of_product_purchased().length() >= 7){
                String name = trans.getName_of_product_purchased();
                String mProductName = name.substring(0, 6) + "...";

                printables.add(new TextPrintable.Builder()
                        .setText(trans.getQuantity_purchased() + " x " + mProductName + "          "
                                + trans.getSelling_price_at_time_of_purchase_without_currency())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            } else{
                printables.add(new TextPrintable.Builder()
                        .setText(trans.getQuantity_purchased() + " x " + trans.getName_of_product_purchased()
                                + "              " +
                                trans.getSelling_price_at_time_of_purchase_without_currency())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            }

            // A discount line appears only when the record's discount status equals the status_one
            // string, showing the discount value rounded by roundDecimalValue and followed by "
            // off".
            if (trans.getDiscount_status().equals(mContext.getString(R.string.status_one))){
                printables.add(new TextPrintable.Builder()
                        .setText("Discount" + "               "
                                + roundDecimalValue(String.valueOf(trans.getDiscount_value_without_currency())) + " off")
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            }

            // The subtotal is quantity times price at purchase and ignores any discount: "2" and
            // "5.5" give 11, printed as "11". This line uses the PC437 code page while the other
            // text lines use PC1252.
            double subTotal = Double.parseDouble(trans.getQuantity_purchased()) *
                    Double.parseDouble(trans.getSelling_price_at_time_of_purchase_without_currency());
            printables.add(new TextPrintable.Builder()
                    .setText("Subtotal" + "               " + roundDecimalValue(String.valueOf(subTotal)))
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC437())
                    .setNewLinesAfter(1)
                    .build());

            // The overall total adds the same undiscounted product for each record, e.g. 2 × 5.5
            // and 1 × 4 total 15.
            overAllTotal += Double.parseDouble(trans.getQuantity_purchased()) *
                    Double.parseDouble(trans.getSelling_price_at_time_of_purchase_without_currency());

            printables.add(new TextPrintable.Builder()
                    .setText("-------------------------------")
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setNewLinesAfter(1)
                    .build());
        }

        // Amount paid comes from the first record only, since records of one receipt are taken to
        // share the amount received; an empty list leaves it at 0.
        if (!mTransactionList.isEmpty() && mTransactionList.get(0 ) != null){
            amountPaid += Double.parseDouble(mTransactionList.get(0).getAmount_received_without_currency());
        }

        // Balance is amount paid minus overall total: 20 paid against 15 gives 5, and a payment
        // below the total gives a negative balance.
        balance += amountPaid - overAllTotal;

        // The totals are printed after all item blocks; the balance line is followed by two blank
        // lines before the thank-you text, and the closing rule by four.
        printables.add(new TextPrintable.Builder()
                .setText("Overall Total" + "          " + roundDecimalValue(String.valueOf(overAllTotal)))
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("Amount Paid" + "            " + roundDecimalValue(String.valueOf(amountPaid)))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setUnderlined(DefaultPrinter.Companion.getUNDERLINED_MODE_ON())
                .setNewLinesAfter(1)
                .build());
        printables.add(new TextPrintable.Builder()
                .setText("Balance" + "                " + roundDecimalValue(String.valueOf(balance)))
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(2)
                .build());

        printables.add(new TextPrintable.Builder()
                .setText(mContext.getString(R.string.msg_thank_you))
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(1)
                .build());


        printables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(4)
                .build());

        return printables;
    }

    /**
     * Formats a numeric string with at most two decimals, rounding toward positive infinity and
     * dropping trailing zeros: "12.341" gives "12.35", "15.0" gives "15", "-2.349" gives "-2.34".
     * The decimal separator follows the default locale, and a non-numeric string makes parseDouble
     * throw.
     */
    private String roundDecimalValue(String str) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.CEILING);
        return df.format(Double.parseDouble(str));
    }

    /**
     * The callbacks from here on are how Printooth reports progress to the user: connecting,
     * failures, errors, messages and a sent job each show a short Snackbar on the activity root.
     */
    @Override
    public void connectingWithPrinter() {
        Snackbar.make(mParentView, R.string.msg_connecting_to_printer, Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public void connectionFailed(@NotNull String message) {
        Snackbar.make(mParentView, "Failed: " + message, Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public void onError(@NotNull String message) {
        Snackbar.make(mParentView, "Error: " + message, Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public void onMessage(@NotNull String message) {
        Snackbar.make(mParentView, "Message: " + message, Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public void printingOrderSentSuccessfully() {
        Snackbar.make(mParentView, R.string.msg_printing_receipt, Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Holds the row's views, looked up once per holder so binding only sets text, colours and
     * listeners; mProductMargin displays the creator name set during binding.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder{
        private AppCompatTextView mTransactionID, mCustomer, mProductName, mProductQuantity, mProductDiscount, mProductTotalAmount;
        private AppCompatTextView mProductTimeStamp, mProductMargin, mPaymentMethod, mProductStatus;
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

            // The menu button opens the same action sheet as a long press on the row.
            mMenuButton = itemView.findViewById(R.id.mMenuButton);
        }
    }
}

/*
 * Shows locally stored sales transactions in a RecyclerView and runs a bottom-sheet menu on each
 * row for reprinting, e-receipts, editing and removal. Opening the menu fills
 * mTransactionSearchList with every listed transaction whose generated id contains the selected
 * one's. The e-receipt, Sunmi and Bluetooth receipt paths all read that shared list, so they
 * depend on the menu having been opened for the same row. Removal runs two chained AsyncTasks:
 * stock is restored in the Room database first, and only then is the transaction deleted and the
 * host asked to reload. The adapter is also the Printooth PrintingCallback and reports printer
 * events as Snackbars on the activity's root view.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Parcelable;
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
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.ui.GenerateReceiptActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.AccountHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductDetailActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TransactionDetailActivity;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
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
 * Session values and printer state live in fields that onCreateViewHolder fills, so the menu, edit
 * and receipt methods rely on at least one view holder having been created first.
 */
public class OfflineTransactionListAdapter extends RecyclerView.Adapter<OfflineTransactionListAdapter.TransactionViewHolder> implements PrintingCallback {

    private static final String TAG = "OfflineTransactionListA";
    private Context mContext;
    /**
     * Backing list from the caller; getItemCount and onBindViewHolder read it directly and
     * searchTransactionById scans it.
     */
    private List<Transaction> mTransactionList;
    /**
     * Rows that belong on the receipt of the row whose menu was opened last; it is only cleared
     * and refilled, never reassigned, so it stays the ArrayList created in the constructor.
     */
    private List<Transaction> mTransactionSearchList;
    /**
     * Printers parsed from the JSON in PrinterSharedPrefManager; it stays null when nothing is
     * stored, which reprintReceiptTransaction reports as no printer added.
     */
    private List<Printer> mPrinterList;
    /**
     * Authorization header map sent with every Retrofit call in this adapter; onCreateViewHolder
     * rebuilds it with the current token.
     */
    private HashMap<String, String> mHeader;
    /**
     * Root view of the hosting window, the anchor for every Snackbar this adapter shows, the
     * printer callbacks included.
     */
    private View mParentView;
    private int mCompanyId;
    private String mToken;
    private String mCurrencySymbol;
    private ValueFormatter mValueFormatter;
    private String mCompanyName;
    private String mCompanyLocation;
    /**
     * Customers for the edit dialog's spinner; getCustomers always puts a placeholder at index 0,
     * so list indexes match spinner positions.
     */
    private List<Customer> mCustomerList;
    private CustomerSpinnerAdapter mCustomerSpinnerAdapter;
    /**
     * Today's date, captured each time the date picker opens and used as its starting selection.
     */
    private int mYear, mMonth, mDay;
    private CustomLoader mCustomLoader;
    private String mPhone;
    private String mTinNumber;
    private List<Product> mOfflineProductList;
    /**
     * Printooth printing handle; null until a paired printer exists, and replaced by initPrinting
     * after a successful scan.
     */
    private Printing mPrinting = null;
    private int batchNumXValue = 40;
    private int productNameXValue = 200;
    private int priceXValue = 700;
    private int qtyXValue = 900;
    private int transactionYValue = 950;
    private PrinterManager mPrinterManager;
    private double mTotalAmount;
    /**
     * Id of the customer picked in the edit dialog, held as a string because applyChanges sends it
     * as one; empty means no customer was chosen.
     */
    private String mCustomerID = "";

    /**
     * The context must be an Activity: it is cast here to reach the window's decor view, and again
     * for CustomLoader and startActivityForResult.
     */
    public OfflineTransactionListAdapter(Context mContext, List<Transaction> mTransactionList) {
        this.mContext = mContext;
        this.mTransactionList = mTransactionList;
        mTransactionSearchList = new ArrayList<>();
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Two transactions count as the same row when their local database ids match, and as unchanged
     * only when Transaction.equals returns true.
     */
    public static DiffUtil.ItemCallback<Transaction> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Transaction>() {
                @Override
                public boolean areItemsTheSame(Transaction oldItem, Transaction newItem) {
                    return oldItem.getTransaction_db_id() == newItem.getTransaction_db_id();
                }

                @Override
                @SuppressLint("DiffUtilEquals")
                public boolean areContentsTheSame(Transaction oldItem, Transaction newItem) {
                    return oldItem.equals(newItem);
                }
            };

    /**
     * Besides inflating the row, this reloads every session value from SharedPrefManager,
     * recreates the customer and offline product lists, and rereads the printer list each time
     * RecyclerView needs a new holder; menus and receipts later use whatever was loaded last.
     */
    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.transaction_item, parent, false);

        /*Initialize variables*/
        mHeader = new HashMap<>();
        mValueFormatter = ValueFormatter.getInstance();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The header value is a leading space, the word Bearer and the token, e.g. token abc gives
        // " Bearer abc".
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCompanyName = SharedPrefManager.getInstance(mContext).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(mContext).getUserCompanyLocation();
        mPhone = SharedPrefManager.getInstance(mContext).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(mContext).getUserTin();
        mCustomerList = new ArrayList<>();
        mCustomLoader = new CustomLoader((Activity) mContext);
        mOfflineProductList = new ArrayList<>();
        // A Printing handle is taken only when a printer is already paired; otherwise mPrinting
        // keeps its current value and initPrint does nothing.
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            mPrinting = Printooth.INSTANCE.printer();
        }
        initPrint();
        mPrinterManager = PrinterManager.getInstance(mContext);
        getListOfPrinters();

        return new TransactionViewHolder(view);
    }

    /*Initialize printer*/
    private void initPrint() {
        if (mPrinting != null) {
            mPrinting.setPrintingCallback(this);
        }
    }

    /*Get list of available printers*/
    private void getListOfPrinters() {
        String printers = PrinterSharedPrefManager.getInstance(mContext).getPrinters();
        // When nothing is stored, mPrinterList keeps its previous value, which is null on first
        // use.
        if (printers != null) {
            // A TypeToken is needed because Gson cannot recover the List<Printer> element type
            // from a plain class literal under erasure.
            Type type = new TypeToken<List<Printer>>() {
            }.getType();
            mPrinterList = new Gson().fromJson(printers, type);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {

        // Everything shown is read from the transaction at this position; getPayment_method,
        // getDiscount_status and getStatus must be non-null, since they are called on directly.
        final Transaction transaction = mTransactionList.get(position);
        /*Bind the data*/
        holder.mTransactionID.setText("#" + transaction.getTransaction_generated_id());
        holder.mProductName.setText(transaction.getName_of_product_purchased());
        // Despite its label, this line shows the unit price with currency, then the quantity, e.g.
        // symbol $, price 12.5 and quantity 2 read "Quantity: $12.5(X 2)".
        holder.mProductQuantity.setText("Quantity: " + mCurrencySymbol + transaction.getSelling_price_at_time_of_purchase_without_currency() + "(X " + transaction.getQuantity_purchased() + ")");
        // A null customer name shows N/A, though the discount check below may hide this line
        // anyway.
        if (transaction.getCustomer_name() == null) {
            holder.mCustomer.setText("Customer Name: N/A");
        } else {
            holder.mCustomer.setText("Customer Name: " + transaction.getCustomer_name());
        }
        holder.mProductTotalAmount.setText("Total Amount: " + mCurrencySymbol + transaction.getTotal_amount());
        holder.mProductTimeStamp.setVisibility(View.GONE);
        holder.mProductTimeStamp.setText(transaction.getCreated_on_exact_time());
        transaction.getMargin_value_without_currency();
        holder.mProductMargin.setText(transaction.getCreated_on_full_date());
        // The payment method is uppercased for display only; the stored value is untouched.
        holder.mPaymentMethod.setText(transaction.getPayment_method().toUpperCase());

        // A discount_status of "0" hides both the discount and customer lines; any other value
        // shows the customer line and computes the discount text.
        if (transaction.getDiscount_status().equals("0")) {
            holder.mProductDiscount.setVisibility(View.GONE);
            holder.mCustomer.setVisibility(View.GONE);
        } else {
            holder.mCustomer.setVisibility(View.VISIBLE);
            applyDiscountToTransactionsWithDiscountApplied(mContext, transaction, holder.mProductDiscount);
        }

        // Only a status equal to the status_okay resource is styled green; every other status,
        // cancelled included, is styled red.
        if (transaction.getStatus().equals(mContext.getString(R.string.status_okay))) {
            holder.mProductStatus.setText(transaction.getStatus());
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mProductStatus.setBackgroundResource(R.drawable.discount_status_style_green);
        } else {
            holder.mProductStatus.setText(transaction.getStatus());
            holder.mProductStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mProductStatus.setBackgroundResource(R.drawable.discount_status_style_red);
        }

        /*Handle click actions*/
        holder.mMenuButton.setOnClickListener(view -> openMenu(mContext, transaction));
        // The menu button and a long press open the same menu; the long-press listener returns
        // true so the press is consumed.
        holder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, transaction);
            return true;
        });

        // A plain tap has an empty listener, so it does nothing.
        holder.itemView.setOnClickListener(view -> {
        });

    }

    /**
     * For percentage discounts the stored price is already discounted, so the undiscounted line
     * total is rebuilt as price / (1 - pct/100) × quantity, and the discount is pct% of it: price
     * 90, 10% and quantity 2 give 90 / 0.9 × 2 = 200 and a discount of 20. Any other type shows
     * the stored value as a flat amount.
     */
    private void applyDiscountToTransactionsWithDiscountApplied(Context context, Transaction transaction, AppCompatTextView mProductDiscount) {
        mProductDiscount.setVisibility(View.VISIBLE);
        // The stored type is compared with the lowercased resource string, so it must be lowercase
        // to count as a percentage.
        if (transaction.getDiscount_type().equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
            double original_selling_price = (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())) /
                    ((1.0 - ((Double.parseDouble(transaction.getDiscount_value()) / 100.0)))) * (Double.parseDouble(transaction.getQuantity_purchased()));
            double product_discount = (Double.parseDouble(transaction.getDiscount_value())) / 100.0 * original_selling_price;
            mProductDiscount.setText(mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(product_discount)) + " off");
        } else {
            mProductDiscount.setText(mCurrencySymbol + transaction.getDiscount_value() + " off");
        }
    }

    @Override
    public int getItemCount() {
        return mTransactionList.size();
    }

    /*Define the transaction view holder*/
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * Looks up each row view once per holder so binding does not repeat findViewById; any id
         * absent from transaction_item leaves its field null.
         */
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

    /*Open transaction details*/
    private void openTransactionDetailPage(Context context, long transaction_id) {
        // Starts TransactionDetailActivity with the local id as a long and the key_is_from extra
        // set to true.
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_trans_id), transaction_id);
        intent.putExtra(mContext.getString(R.string.key_is_from), true);
        mContext.startActivity(intent);
    }

    /*Open transaction menu*/
    private void openMenu(Context context, Transaction transaction) {

        /*Creating transaction menu view*/
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.transaction_menu_item, null);
        mBottomSheetDialog.setContentView(mView);
        LinearLayout mLinearLayout = mView.findViewById(R.id.mSheetLayout);
        // The peek height is the full screen height and the sheet starts expanded, so the whole
        // menu shows without dragging.
        BottomSheetBehavior.from(mLinearLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mLinearLayout).setFitToContents(true);
        BottomSheetBehavior.from(mLinearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        ProgressBar mProgressBar = mView.findViewById(R.id.mProgressBar);
        AppCompatImageButton mCloseButton = mView.findViewById(R.id.closeButton);
        AppCompatTextView mProductDetailButton = mView.findViewById(R.id.mProductDetailButton);
        // Product details and editing are hidden in this offline list; the cancel entry is
        // relabelled as remove and given a red delete icon.
        mProductDetailButton.setVisibility(View.GONE);
        AppCompatTextView mReprintReceiptButton = mView.findViewById(R.id.mReprintReceiptButton);
        AppCompatTextView mGenerateEReceiptButton = mView.findViewById(R.id.mGenerateEReceiptButton);
        AppCompatTextView mEditTransactionButton = mView.findViewById(R.id.mEditTransactionButton);
        mEditTransactionButton.setVisibility(View.GONE);
        AppCompatTextView mCancelTransactionButton = mView.findViewById(R.id.mCancelTransactionButton);
        mCancelTransactionButton.setText(R.string.text_remove_transaction);
        mCancelTransactionButton.setVisibility(View.GONE);
        mCancelTransactionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_red, 0, 0, 0);

        /*Handle the cancel button, if the status is cancelled, hide the button*/
        if (transaction.getStatus().equals(context.getString(R.string.status_cancelled))) {
            mCancelTransactionButton.setVisibility(View.GONE);
        } else {
            mCancelTransactionButton.setVisibility(View.VISIBLE);
        }

        /*Collect the transactions that share the selected transaction's id*/
        searchTransactionById(transaction, mReprintReceiptButton, mProgressBar);

        /*Handling user clicks on the menu buttons*/
        mCloseButton.setOnClickListener(view -> mBottomSheetDialog.dismiss());
        mProductDetailButton.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            //Open product page
            openProductDetailPage(mContext, transaction);
        });

        mReprintReceiptButton.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            reprintReceiptTransaction(mContext, transaction);
        });

        mGenerateEReceiptButton.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            // searchTransactionById runs synchronously and hides the progress bar before the sheet
            // appears, so the e-receipt opens whenever at least one matching row was found.
            if (mProgressBar.getVisibility() == View.GONE && mTransactionSearchList.size() > 0) {
                generateReceipt(context, transaction);
            } else {
                Snackbar.make(mParentView, R.string.error_msg_receipt, Snackbar.LENGTH_LONG).show();
            }
        });

        mEditTransactionButton.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            openEditTransactionDialog(context, transaction);
        });

        mCancelTransactionButton.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            //display cancel transaction dialog
            loadAllProductOffline();
            displayCancelDialog(context, transaction);
        });

        mBottomSheetDialog.show();
    }

    /*Generate e-receipt*/
    private void generateReceipt(Context context, Transaction transaction) {
        // The ArrayList cast holds because mTransactionSearchList is created once as an ArrayList
        // and only cleared afterwards; Transaction has to be Parcelable for both extras.
        Intent intent = new Intent(mContext, GenerateReceiptActivity.class);
        intent.putExtra(context.getString(R.string.key_transaction), transaction);
        intent.putParcelableArrayListExtra(context.getString(R.string.key_transaction_list), (ArrayList<? extends Parcelable>) mTransactionSearchList);
        mContext.startActivity(intent);
        // Applies the left-to-right transition to the activity just started.
        CustomIntent.customType(mContext, mContext.getString(R.string.left_to_right));
    }

    /*Edit transaction bottom dialog*/
    private void openEditTransactionDialog(Context context, Transaction transaction) {

        /*Creating bottom edit transaction dialog view*/
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.edit_transaction_item, null);
        mBottomSheetDialog.setContentView(mView);
        LinearLayout mLinearLayout = mView.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(mLinearLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mLinearLayout).setFitToContents(true);
        BottomSheetBehavior.from(mLinearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton mCloseButton = mView.findViewById(R.id.closeButton);
        ProgressBar mCustomerProgressBar = mView.findViewById(R.id.mCustomerProgressBar);
        AppCompatSpinner mSpinnerPayment = mView.findViewById(R.id.mSpinnerPaymentMethod);
        AppCompatSpinner mSpinnerCustomer = mView.findViewById(R.id.mSpinnerCustomer);
        AppCompatEditText mEditTextQuantity = mView.findViewById(R.id.mEditTextQuantity);
        AppCompatTextView mTVEditTextDate = mView.findViewById(R.id.mTVTransactionDate);
        AppCompatEditText mEditTextNote = mView.findViewById(R.id.mEditTextNote);
        AppCompatButton mSaveChangesButton = mView.findViewById(R.id.mSaveChangesButton);

        /*set values*/
        mEditTextQuantity.setText(transaction.getQuantity_purchased());
        mTVEditTextDate.setText(transaction.getCreated_on_timestamp());

        /*Format date*/
        String convertedDateString = null;
        try {
            // The stored timestamp, shaped yyyy-MM-dd HH:mm:ss, is cut to its date part; if
            // parsing fails, convertedDateString stays null and the field ends up empty, replacing
            // the raw text set above.
            convertedDateString = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", transaction.getCreated_on_timestamp());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTVEditTextDate.setText(convertedDateString);
        mEditTextNote.setText(transaction.getTransaction_notes());

        /*Payment spinner*/
        List<String> paymentList = new ArrayList<>();
        // This order is the spinner order; applyChanges sends the chosen label lowercased.
        paymentList.add(context.getString(R.string.payment_cash));
        paymentList.add(context.getString(R.string.payment_momo));
        paymentList.add(context.getString(R.string.payment_momo_plus_cash));
        paymentList.add(context.getString(R.string.payment_card));
        paymentList.add(context.getString(R.string.payment_bank_deposit));

        ArrayAdapter<String> paymentMethodSpinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, paymentList);
        paymentMethodSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerPayment.setAdapter(paymentMethodSpinnerAdapter);

        // Selects the entry that exactly equals the stored payment method, case included; with no
        // match the spinner keeps its first entry.
        for (String paymentMethod : paymentList) {
            if (transaction.getPayment_method().equals(paymentMethod)) {
                int spinnerPosition = paymentMethodSpinnerAdapter.getPosition(paymentMethod);
                mSpinnerPayment.setSelection(spinnerPosition);
            }
        }

        /*Handle customer click*/
        mCustomerID = "";
        mSpinnerCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Customer mCustomer;
                // Position 0 is the "select customer" placeholder with id 0. It is ignored, so
                // mCustomerID keeps "", to which it is reset when each edit dialog opens.
                if (position > 0) {
                    mCustomer = mCustomerList.get(position);
                    mCustomerID = String.valueOf(mCustomer.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /*Load the customers into the spinner*/
        getCustomers(mSpinnerCustomer, mCustomerProgressBar, transaction);

        /*Handle button click actions*/
        mCloseButton.setOnClickListener(view -> mBottomSheetDialog.dismiss());
        // The picker writes its yyyy-MM-dd result back into this view, and Save reads the date
        // from here.
        mTVEditTextDate.setOnClickListener(view -> openDatePicker(mTVEditTextDate));
        // The dialog closes before the request starts; payment, quantity, date and note come from
        // the views, while the customer comes from mCustomerID, which the spinner listener sets.
        mSaveChangesButton.setOnClickListener(view -> {
            /*Save changes*/
            mBottomSheetDialog.dismiss();
            String mPayment = mSpinnerPayment.getSelectedItem().toString().trim();
            String mCustomer = mSpinnerCustomer.getSelectedItem().toString().trim();
            String mQuantity = mEditTextQuantity.getText().toString().trim();
            String mDate = mTVEditTextDate.getText().toString().trim();
            String mNote = mEditTextNote.getText().toString().trim();
            applyChanges(transaction, mPayment, mCustomerID, mQuantity, mDate, mNote);
        });

        mBottomSheetDialog.show();
    }

    /*Apply changes from API request*/
    private void applyChanges(Transaction transaction, String mPayment, String mCustomer, String mQuantity, String mDate, String mNote) {
        // The loader shown here is hidden on every response and on failure; the request carries
        // both the database id and the generated id of the transaction.
        mCustomLoader.showDialog(mContext.getString(R.string.title_saving_changes));
        RetrofitClient.getInstance()
                .getApi()
                .saveTransactionChanges(mHeader, mCompanyId, String.valueOf(transaction.getTransaction_db_id()), transaction.getTransaction_generated_id(),
                        mPayment.toLowerCase(), mQuantity, mNote, mDate, String.valueOf(mCustomer))
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                        // Success needs status 200 and a body, after which the host is cast to
                        // AccountHistoryActivity to reload, so this path needs that activity as
                        // context; any other response is parsed from its error body as a
                        // MessageResponse and its message is shown.
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            ((AccountHistoryActivity) mContext).refreshList();
                        } else {
                            /*Get error body*/
                            MessageResponse mErrorResponse = new Gson().
                                    fromJson(response.errorBody().charStream(), MessageResponse.class);
                            /*Display error message*/
                            Snackbar.make(mParentView, mErrorResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                        mCustomLoader.hideDialog();
                        // A network failure shows an indefinite Snackbar whose Retry calls
                        // applyChanges again with the same values, taking the customer from
                        // mCustomerID as it stands when Retry is pressed.
                        Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.text_retry, view -> applyChanges(transaction, mPayment, mCustomerID, mQuantity, mDate, mNote))
                                .show();
                    }
                });
    }

    /*Open date picker*/
    private void openDatePicker(final AppCompatTextView mTVDate) {
        // Get Current Date
        final Calendar calendar = Calendar.getInstance();
        // The picker starts on the current date, not on the transaction's date.
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // Calendar months are zero-based, hence the +1: day 5 with monthOfYear 2 gives
                    // "5/3/Y", which the next step rewrites as "Y-03-05".
                    String eapiDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                    String convertedDateString = null;
                    try {
                        // A parse failure leaves null, which clears the date text.
                        convertedDateString = DateUtils.formatDateFromDateString("dd/MM/yyyy", "yyyy-MM-dd", eapiDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mTVDate.setText(convertedDateString);
                }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }

    /*get customers*/
    private void getCustomers(AppCompatSpinner mCustomerSpinner, ProgressBar mCustomerProgressBar, final Transaction transaction) {
        // Runs only with a token and a non-zero company id; otherwise the progress bar never shows
        // and the spinner stays empty.
        if (mToken != null && mCompanyId != 0) {
            mCustomerProgressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance()
                    .getApi()
                    .getUnpaginatedCustomersList(mHeader, mCompanyId)
                    .enqueue(new Callback<CustomerListResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CustomerListResponse> call, @NonNull Response<CustomerListResponse> response) {
                            // Only a 200 fills the spinner; other codes just hide the progress bar
                            // and leave the spinner with no items.
                            if (response.code() == 200) {
                                /*adding items to list*/
                                mCustomerList.clear();
                                // The placeholder with id 0 goes first so that list index equals
                                // spinner position, which the selection listener relies on.
                                Customer mCustomer = new Customer(0, mContext.getString(R.string.hint_select_customer));
                                mCustomerList.add(mCustomer);
                                mCustomerList.addAll(response.body().getAll_customers());
                                mCustomerSpinnerAdapter = new CustomerSpinnerAdapter(mContext, R.layout.spinner_item, mCustomerList);
                                mCustomerSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                mCustomerSpinner.setAdapter(mCustomerSpinnerAdapter);
                                mCustomerSpinnerAdapter.notifyDataSetChanged();
                                // Preselects the customer whose name equals the transaction's; the
                                // loop does not stop at a match, so with duplicate names the last
                                // one wins.
                                for (Customer customer : mCustomerList) {
                                    if (transaction.getCustomer_name() != null && transaction.getCustomer_name().equals(customer.getCustomer_name())) {
                                        int spinnerPosition = mCustomerSpinnerAdapter.getPosition(customer);
                                        mCustomerSpinner.setSelection(spinnerPosition);
                                    }
                                }
                            }
                            mCustomerProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(@NonNull Call<CustomerListResponse> call, @NonNull Throwable t) {
                            mCustomerProgressBar.setVisibility(View.GONE);
                            // Retry repeats the same request for the same spinner and transaction.
                            Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.text_retry, view -> getCustomers(mCustomerSpinner, mCustomerProgressBar, transaction))
                                    .show();
                        }
                    });
        }
    }

    /*Open product page*/
    private void openProductDetailPage(Context context, Transaction transaction) {
        // Opens ProductDetailActivity with the id of the product bought in this transaction.
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_product_id), transaction.getId_of_product_purchased());
        mContext.startActivity(intent);
    }

    /*Display cancel transaction dialog*/
    private void displayCancelDialog(final Context context, final Transaction transaction) {
        // Only Yes starts the removal; No just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_remove_transaction);
        builder.setMessage(R.string.msg_remove_offline_transaction);
        builder.setPositiveButton(R.string.text_yes, (dialogInterface, i) -> {
            updateProductQuantities(transaction);
        })
                .setNegativeButton(R.string.text_no, (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    /*Get all products offline*/
    private void loadAllProductOffline() {

        // Reads every product from Room on a background thread and swaps them into
        // mOfflineProductList on the main thread; callers get no signal when it finishes.
        class loadProducts extends AsyncTask<Void, Void, List<Product>> {

            @Override
            protected List<Product> doInBackground(Void... voids) {
                List<Product> productList = DatabaseClient
                        .getInstance(mContext)
                        .getAppDatabase()
                        .productDao()
                        .getAllProducts();

                return productList;
            }

            @Override
            protected void onPostExecute(List<Product> products) {
                super.onPostExecute(products);
                // Clearing and refilling keeps the same list instance that onCreateViewHolder
                // created.
                mOfflineProductList.clear();
                mOfflineProductList.addAll(products);
            }
        }

        loadProducts ft = new loadProducts();
        ft.execute();
    }

    /*Update product quantity*/
    private void updateProductQuantities(Transaction transaction) {

        // The loader shown here stays up across both tasks and is hidden only when
        // CancelTransaction finishes.
        mCustomLoader.showDialog(mContext.getString(R.string.title_removing_trans));
        class UpdateProduct extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                // This runs on the background thread and reads the products straight from the
                // database. A product is restored only when both its id and its name match the
                // transaction.
                List<Product> productList = DatabaseClient
                        .getInstance(mContext)
                        .getAppDatabase()
                        .productDao()
                        .getAllProducts();
                for (Product product : productList) {
                    if (product.getProduct_id() == transaction.getId_of_product_purchased() && transaction.getName_of_product_purchased().equals(product.getProduct_name())) {
                        // Stock is returned by adding the sold quantity, e.g. 3.5 available plus 2
                        // sold becomes 5.5, then rounded by ValueFormatter; the product's purchase
                        // quantity is reset to the quantity_one string and its price to the
                        // original unit price.
                        double mProductQuantity = Double.parseDouble(product.getQuantity_available_offline()) +
                                Double.parseDouble(transaction.getQuantity_purchased());
                        product.setQuantity_available_offline(ValueFormatter.getInstance().roundDecimalValue(String.valueOf(mProductQuantity)));
                        product.setQuantity_purchased(mContext.getString(R.string.quantity_one));
                        product.setUnit_selling_price_without_currency(product.getOriginal_unit_selling_price_without_currency());
                        DatabaseClient.getInstance(mContext)
                                .getAppDatabase()
                                .productDao()
                                .updateProduct(product);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Chaining here means the transaction is deleted only after the stock update has
                // finished.
                cancelTransaction(transaction);
            }
        }

        UpdateProduct updateProduct = new UpdateProduct();
        updateProduct.execute();

    }

    /*Cancel transaction*/
    private void cancelTransaction(Transaction transaction) {

        // Deletes the row from the Room transaction table in the background, then hides the
        // loader, reports success and has the host reload; the cast needs a
        // TodaySalesOfflineActivity context.
        class CancelTransaction extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient.getInstance(mContext)
                        .getAppDatabase()
                        .transactionDao()
                        .deleteTransaction(transaction);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, mContext.getString(R.string.msg_trans_removed), Snackbar.LENGTH_LONG).show();
                ((TodaySalesOfflineActivity) mContext).getAllTransactions();
            }
        }

        CancelTransaction ft = new CancelTransaction();
        ft.execute();
    }

    /*Reprint receipt*/
    private void reprintReceiptTransaction(Context context, Transaction transaction) {
        // Walks the saved printers in list order and uses the first that is either the default
        // Sunmi model or has a Bluetooth interface; if none matches, nothing prints and no message
        // appears.
        if (mPrinterList != null) {
            for (Printer printer : mPrinterList) {
                if (printer.isDefaultPrinter() && printer.getPrinterModel().equals(context.getString(R.string.text_sunmi))) {
                    /*Print with the sunmi printer*/
                    mPrinterManager.printTransactionReceiptWithSunmiModel(transaction, mTransactionSearchList);
                    break;
                } else if (printer.getPrinterInterface().equals(context.getString(R.string.text_bluetooth))) {
                    printReceiptWithBluetoothModel(context, transaction);
                    break;
                }
            }
        } else {
            Snackbar.make(mParentView, R.string.msg_no_printer_added, Snackbar.LENGTH_LONG).show();
        }
    }

    /*Print receipt*/
    private void printReceiptWithBluetoothModel(Context context, Transaction transaction) {
        // With no paired device, Printooth's scanning screen is started for a result with request
        // code 115 and nothing prints now; printing needs another reprint after pairing.
        if (!Printooth.INSTANCE.hasPairedPrinter())
            ((Activity) context).startActivityForResult(new Intent(context, ScanningActivity.class), 115);
        else {
            // If mPrinting is null, the print is skipped without a message.
            if (mPrinting != null) {
                //Create printable receipt
                mPrinting.print(getPrintableText(transaction));
            }
        }
    }

    /**
     * This is a plain method, not an activity override, so it runs only when the host passes its
     * result here; a successful return for code 115 fetches the new printer handle.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 115 && resultCode == Activity.RESULT_OK)
            initPrinting();
    }

    /**
     * Like initPrint, but it first fetches the handle from the paired printer so that a printer
     * paired after the holders were created is picked up.
     */
    private void initPrinting() {
        if (Printooth.INSTANCE.hasPairedPrinter())
            mPrinting = Printooth.INSTANCE.printer();
        if (mPrinting != null)
            mPrinting.setPrintingCallback(this);
    }

    /*Get current time stamp*/
    private String getCurrentTimeStamp() {
        // Receipts carry the time of printing in dd/MM/yy h:mm a form, not the sale time,
        // formatted in the device's default locale.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yy h:mm a");
        Date now = Calendar.getInstance().getTime();
        return sdfDate.format(now);
    }

    /*Search transaction by id*/
    private void searchTransactionById(Transaction mUserSelectedTransaction, AppCompatTextView mPrintReceiptButton, ProgressBar mProgressBar) {
        // Matches by substring, so each listed transaction whose generated id contains the
        // selected one's is collected in list order; rows with a null id are skipped.
        mTransactionSearchList.clear();
        boolean isTransactionFound = false;
        Transaction transactionFound = null;
        for (Transaction transaction : mTransactionList) {
            if (transaction.getTransaction_generated_id() != null && transaction.getTransaction_generated_id().contains(mUserSelectedTransaction.getTransaction_generated_id())) {
                transactionFound = transaction;
                mTransactionSearchList.add(transactionFound);
                isTransactionFound = true;
            }
        }

        // The reprint button stays enabled only when at least one match was found; the progress
        // bar is hidden either way.
        mPrintReceiptButton.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);

        if (!isTransactionFound) {
            mPrintReceiptButton.setEnabled(false);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /*Apply discount to transactions*/
    private void applyDiscountToTransactionsPrinted(Context context, Transaction transaction, ArrayList<Printable> mPrintables) {
        // Prints the same discount amount as the row binding: the percentage case rebuilds the
        // undiscounted line total as price / (1 - pct/100) × quantity, and other types print the
        // stored value rounded.
        if (transaction.getDiscount_type().equals(context.getString(R.string.discount_type_percentage).toLowerCase())) {
            double original_selling_price = (Double.parseDouble(transaction.getSelling_price_at_time_of_purchase_without_currency())) /
                    ((1.0 - ((Double.parseDouble(transaction.getDiscount_value()) / 100.0)))) * (Double.parseDouble(transaction.getQuantity_purchased()));
            double product_discount = (Double.parseDouble(transaction.getDiscount_value())) / 100.0 * original_selling_price;
            mPrintables.add(new TextPrintable.Builder()
                    .setText("Discount" + "               " + mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(product_discount)) + " off")
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setNewLinesAfter(1)
                    .build());
        } else {
            mPrintables.add(new TextPrintable.Builder()
                    .setText("Discount" + "               " + mCurrencySymbol + mValueFormatter.roundDecimalValue(String.valueOf(transaction.getDiscount_value())) + " off")
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                    .setNewLinesAfter(1)
                    .build());
        }
    }

    /*Creating the printable object*/
    private ArrayList<Printable> getPrintableText(Transaction transaction) {

        // Builds the Bluetooth receipt from mTransactionSearchList; the given transaction supplies
        // only the receipt number. This local mTotalAmount shadows the field of the same name.
        double mTotalAmount = 0;
        ArrayList<Printable> mPrintables = new ArrayList<>();

        mPrintables.add(new RawPrintable.Builder(new byte[]{27, 100, 1}).build()); // feed lines in raw mode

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

        // The TIN line is printed only when a TIN is stored.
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
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252()) // Select your printer's supported CharacterCode here
                .setNewLinesAfter(1)
                .build());

        mPrintables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252()) // Select your printer's supported CharacterCode here
                .setNewLinesAfter(1)
                .build());

        double totalAmountWithoutCurrencyTemp = 0;
        double amountReceived = 0;

        /*Set the transactions to print*/
        for (Transaction transactionTemp : mTransactionSearchList) {
            // Each matched row prints a quantity x name price line, an optional discount line, its
            // subtotal and a divider. Names of seven or more characters are cut to their first six
            // plus an ellipsis, e.g. Chocolate becomes Chocol..., while shorter names are printed
            // whole with wider padding.
            if (transactionTemp.getName_of_product_purchased().length() >= 7) {
                String mProductNameTemp = transactionTemp.getName_of_product_purchased().substring(0, (7 - 1)) + "...";
                mPrintables.add(new TextPrintable.Builder()
                        .setText(transactionTemp.getQuantity_purchased() + " x " + mProductNameTemp + "       " + transactionTemp.getSelling_price_at_time_of_purchase_without_currency())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            } else {
                mPrintables.add(new TextPrintable.Builder()
                        .setText(transactionTemp.getQuantity_purchased() + " x " + transactionTemp.getName_of_product_purchased() + "         " + transactionTemp.getSelling_price_at_time_of_purchase_without_currency())
                        .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                        .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                        .setNewLinesAfter(1)
                        .build());
            }

            /*Apply discount if the transaction has one*/
            if (transactionTemp.getDiscount_status().equals(mContext.getString(R.string.status_one))) {
                // Only rows whose discount_status equals the status_one resource get a discount
                // line.
                applyDiscountToTransactionsPrinted(mContext, transactionTemp, mPrintables);
            }

            // The subtotal is the rounded quantity times the unit price, printed as a raw double,
            // e.g. 2 × 15.5 prints 31.0; it uses code page PC437, unlike the other lines.
            mPrintables.add(new TextPrintable.Builder()
                    .setText("Subtotal" + "               " + mCurrencySymbol + (Double.parseDouble(mValueFormatter.roundDecimalValue(transactionTemp.getQuantity_purchased())) *
                            Double.parseDouble(transactionTemp.getSelling_price_at_time_of_purchase_without_currency())))
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC437())
                    .setNewLinesAfter(1)
                    .build());

            // The overall total is the running sum of those same subtotals.
            totalAmountWithoutCurrencyTemp += (Double.parseDouble(mValueFormatter.roundDecimalValue(transactionTemp.getQuantity_purchased())) *
                    Double.parseDouble(transactionTemp.getSelling_price_at_time_of_purchase_without_currency()));
            mTotalAmount = totalAmountWithoutCurrencyTemp;

            mPrintables.add(new TextPrintable.Builder()
                    .setText("-------------------------------")
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                    .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252()) // Select your printer's supported CharacterCode here
                    .setNewLinesAfter(1)
                    .build());

        }

        // The amount received is taken from the first matched row only, as one payment for the
        // whole receipt.
        if (mTransactionSearchList.get(0) != null) {
            amountReceived += Double.parseDouble(mTransactionSearchList.get(0).getAmount_received_without_currency());
        }

        // Balance is total minus amount paid: a total of 31.0 with 50.0 paid prints -19.0.
        double balance = mTotalAmount - amountReceived;

        mPrintables.add(new TextPrintable.Builder()
                .setText("Overall Total" + "          " + mCurrencySymbol + mTotalAmount)
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252()) // Select your printer's supported CharacterCode here
                .setNewLinesAfter(1)
                .build());

        mPrintables.add(new TextPrintable.Builder()
                .setText("Amount Paid" + "            " + mCurrencySymbol + amountReceived)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252()) // Select your printer's supported CharacterCode here
                .setNewLinesAfter(1)
                .build());

        mPrintables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252()) // Select your printer's supported CharacterCode here
                .setNewLinesAfter(1)
                .build());

        mPrintables.add(new TextPrintable.Builder()
                .setText("Balance" + "                  " + mCurrencySymbol + balance)
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252()) // Select your printer's supported CharacterCode here
                .setNewLinesAfter(1)
                .build());

        /*End printing*/
        mPrintables.add(new TextPrintable.Builder()
                .setText("-------------------------------")
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252()) // Select your printer's supported CharacterCode here
                .setNewLinesAfter(1)
                .build());

        // The thank-you line ends with three line feeds.
        mPrintables.add(new TextPrintable.Builder()
                .setText(mContext.getString(R.string.msg_thank_you))
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setCharacterCode(DefaultPrinter.Companion.getCHARCODE_PC1252())
                .setNewLinesAfter(3)
                .build());

        return mPrintables;
    }

    /**
     * Printooth calls this while it is connecting; each callback below only shows a Snackbar on
     * the activity's root view.
     */
    @Override
    public void connectingWithPrinter() {
        Snackbar.make(mParentView, R.string.msg_connecting_to_printer, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void connectionFailed(@NonNull String error) {
        // The library's error text is shown as it was received.
        Snackbar.make(mParentView, "Failed: " + error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(@NonNull String error) {
        Snackbar.make(mParentView, "Error: " + error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMessage(@NonNull String message) {
        Snackbar.make(mParentView, "Message: " + message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void printingOrderSentSuccessfully() {
        Snackbar.make(mParentView, R.string.msg_printing_receipt, Snackbar.LENGTH_LONG).show();
    }
}

/*
 * Shows a paged list of debts in a RecyclerView and, from each row, runs debt actions against the
 * backend through RetrofitClient. Rows are diffed by debt id. Tapping a row opens account history.
 * A long press or the menu button opens a bottom-sheet menu for an SMS reminder, a deposit,
 * marking the debt paid, viewing it or deleting it. Every request uses the auth header and company
 * details read from SharedPrefManager in onCreateViewHolder. Results go to a Snackbar on the
 * window root, and after a successful deposit, payment or delete the adapter calls back into
 * DebtorsActivity to reload; network failures offer a retry that repeats the same call.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Debtor;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.customer.DebtorsActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.AccountHistoryActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TransactionDetailActivity;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The context handed in must be an Activity, and for the deposit, mark-paid and delete actions a
 * DebtorsActivity, because the code casts it to both.
 */
public class DebtorListAdapter extends PagedListAdapter<Debtor, DebtorListAdapter.StockAlertViewHolder> {

    private static final String TAG = "DebtorListAdapter";
    private Context mContext;
    /**
     * Lets the paging adapter work out row changes: two entries are the same row when their debt
     * ids match, and a row is redrawn only when Debtor.equals reports a difference.
     */
    private static DiffUtil.ItemCallback<Debtor> DIFF_CALLBACK = new DiffUtil.ItemCallback<Debtor>() {
        @Override
        public boolean areItemsTheSame(Debtor oldItem, Debtor newItem) {
            // Debt ids are compared with == as ints, so a debtor whose other fields changed keeps
            // its row and goes on to the content check.
            return (oldItem.getDebt_id() == newItem.getDebt_id());
        }

        @Override
        public boolean areContentsTheSame(Debtor oldItem, Debtor newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Root view of the hosting window, used as the Snackbar anchor so that messages still show
     * after the bottom sheet that started a request has been dismissed.
     */
    private View mParentView;
    /**
     * The company id, company name, token and header map are filled in onCreateViewHolder, not in
     * the constructor, and every API call below reads them, so they hold default values until the
     * first row has been created.
     */
    private int mCompanyId;
    private String mToken, mCompanyName;
    /**
     * One header map is shared by every request; it holds the authorization entry built from the
     * stored token.
     */
    private HashMap<String, String> mHeader;
    /**
     * Blocking loader used by mark-paid and delete; it is shown before the request and hidden in
     * both callbacks.
     */
    private CustomLoader mCustomLoader;

    public DebtorListAdapter(Context context) {
        super(DIFF_CALLBACK);
        mContext = context;
        // The cast makes construction fail at once if the context is not an Activity.
        mParentView = ((Activity) context).getWindow().getDecorView().getRootView();
    }


    @NonNull
    @Override
    public StockAlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.debtor_item, parent, false);
        //init vars begins
        mHeader = new HashMap<>();

        //SharedPreference vars
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mCompanyName = SharedPrefManager.getInstance(mContext).getUserCompanyName();
        // Each new view holder re-reads the stored session values and replaces the header map, so
        // later requests use whatever the preferences held when the most recent holder was
        // created.
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        //for retrofit api calls and custom loader
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        // A new loader is built for each view holder, but only the last one stays in the field,
        // and that one is used by the menu actions.
        mCustomLoader = new CustomLoader((Activity) mContext);
        //init vars ends
        return new StockAlertViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DebtorListAdapter.StockAlertViewHolder holder, int position) {
        final Debtor mDebtor = getItem(position);
        // A leading # is added to the generated transaction id, so an id of 42 shows as #42.
        holder.mTransactionID.setText("#" + mDebtor.getTransaction_generated_id());
        holder.mName.setText(mDebtor.getCustomer_name());
        holder.mPhone.setText(mDebtor.getCustomer_phone());
        holder.mDueAmount.setText(mDebtor.getTotal_due());
        holder.mTotalPaid.setText(mDebtor.getTotal_paid());
        holder.mAmountRemaining.setText(mDebtor.getTotal_left());
        holder.mDateCreated.setText("Created on: " + mDebtor.getDate_of_transaction());
        holder.mLastUpdated.setText("Last updated: " + mDebtor.getLast_updated());

        // The listeners are set again on every bind, so a recycled holder always acts on the
        // debtor now at its position.
        holder.itemView.setOnClickListener(view -> openAccountHistoryPage(mContext, mDebtor));
        holder.mMenuButton.setOnClickListener(view -> openMenu(mContext, mDebtor));
        // Returning true consumes the long press, so the tap listener does not also fire.
        holder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, mDebtor);
            return true;
        });
    }

    /**
     * Starts TransactionDetailActivity with the generated transaction id as the key_trans_id
     * extra.
     */
    private void openTransactionsPage(Context context, Debtor mDebtor) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra(mContext.getString(R.string.key_trans_id), mDebtor.getTransaction_generated_id());
        mContext.startActivity(intent);
    }

    /**
     * Builds the action sheet for one debtor; each action closes this sheet before opening its own
     * dialog or starting its request.
     */
    private void openMenu(final Context mContext, final Debtor mDebtor) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.debtor_menu_item, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        LinearLayout mSheetLayout = bottomSheetView.findViewById(R.id.mSheetLayout);
        // Setting the peek height to the full screen height in pixels, turning on fit-to-contents
        // and setting the expanded state together make the sheet open fully; each sheet below
        // repeats these three calls.
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        //init views begins
        final AppCompatImageButton closeButton = bottomSheetView.findViewById(R.id.closeButton);
        final AppCompatTextView sendSMSReminderButton = bottomSheetView.findViewById(R.id.sendSMSReminderButton);
        final AppCompatTextView mAddDeposit = bottomSheetView.findViewById(R.id.mAddDeposit);
        final AppCompatTextView mMarkPaid = bottomSheetView.findViewById(R.id.mMarkPaid);
        final AppCompatTextView mViewProduct = bottomSheetView.findViewById(R.id.mViewProduct);
        final AppCompatTextView mDeleteDebt = bottomSheetView.findViewById(R.id.mDeleteDebt);
        //init views ends

        closeButton.setOnClickListener(view -> bottomSheetDialog.dismiss());

        mAddDeposit.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openAddDepositDialog(mContext, mDebtor);
        });

        mMarkPaid.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            markAsPaid(mContext, mDebtor);
        });

        // This entry opens account history, the same page a tap on the row opens.
        mViewProduct.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openAccountHistoryPage(mContext, mDebtor);
        });

        mDeleteDebt.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            deleteDebt(mContext, mDebtor);
        });

        sendSMSReminderButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openSMSReminderDialog(mContext, mDebtor);
        });

        bottomSheetDialog.show();
    }

    /**
     * Opens a sheet with an editable reminder message. The server-built template is fetched
     * asynchronously and fills the box when it arrives, and whatever text the box holds when Send
     * is tapped is what gets sent.
     */
    private void openSMSReminderDialog(Context context, Debtor mDebtor) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.sms_reminder_item, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        LinearLayout mSheetLayout = bottomSheetView.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        //init views begins
        final AppCompatImageButton closeButton = bottomSheetView.findViewById(R.id.closeButton);
        final AppCompatButton sendButton = bottomSheetView.findViewById(R.id.sendButton);
        final ProgressBar progressBar = bottomSheetView.findViewById(R.id.progressBar);
        final TextInputEditText messageEditText = bottomSheetView.findViewById(R.id.editTextMessage);
        //init views ends

        loadMessageTemplate(context, mDebtor, messageEditText);

        closeButton.setOnClickListener(view -> bottomSheetDialog.dismiss());
        sendButton.setOnClickListener(view -> {
            // The text is read at click time, so any edits the user made to the loaded template
            // are included.
            String messageTemplate = messageEditText.getText().toString();

            Log.d(TAG, "Debt ID: " + mDebtor.getDebt_id());
            Log.d(TAG, "Com ID: " + mCompanyId);
            Log.d(TAG, "Com Name: " + mCompanyName);
            Log.d(TAG, "Total Amount Due: " + mDebtor.getTotal_left_without_currency());
            Log.d(TAG, "Message Temp: " + messageTemplate);
            //send SMS message to customer begins
            sendSMSReminderToCustomer(context, mDebtor.getDebt_id(), mDebtor.getCustomer_name(), mDebtor.getTotal_left_without_currency(), messageTemplate, bottomSheetDialog, sendButton, progressBar);
            //send SMS message to customer ends
        });

        bottomSheetDialog.show();
    }

    /**
     * Swaps the send button for a spinner while the request runs. On any HTTP response the sheet
     * closes. On success the server message is shown; otherwise the error body is parsed with Gson
     * into a MessageResponse, and its message is shown if parsing produced an object. On a network
     * failure the sheet stays open with the button restored, and the retry action of the
     * indefinite Snackbar calls this method again with the same arguments.
     */
    private void sendSMSReminderToCustomer(Context context, int debtId, String name, String totalDue, String mMessageTemplate, BottomSheetDialog bottomSheetDialog, AppCompatButton sendButton, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        // Company id and name come from the fields set in onCreateViewHolder; totalDue is the
        // amount left, without currency.
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().sendCustomerInDebtReminder(mHeader, debtId, mCompanyId, mCompanyName, name, totalDue, mMessageTemplate);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // A body is required as well as code 200 because the message is read from it.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                } else {
                    MessageResponse msgResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                    if (msgResponse != null) {
                        Snackbar.make(mParentView, msgResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                }
                // This runs after either branch, so the button is back in place before the sheet
                // is dismissed.
                progressBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                Snackbar.make(mParentView, context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> sendSMSReminderToCustomer(context, debtId, name, totalDue, mMessageTemplate, bottomSheetDialog, sendButton, progressBar)).show();
            }
        });
    }

    /**
     * Asks the server for a reminder template built from the company, the amount left and the
     * customer name, and writes the result into the message box. A non-200 reply leaves the box as
     * it was; a network failure offers a retry that sends the same request and fills the same box.
     */
    private void loadMessageTemplate(Context context, Debtor mDebtor, TextInputEditText mEditTextMessage) {
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().getCustomerInDebtMessageTemplate(mHeader, mCompanyId, mCompanyName, mDebtor.getTotal_left_without_currency(), mDebtor.getCustomer_name());
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    mEditTextMessage.setText(response.body().getMessage_template());
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                Snackbar.make(mParentView, context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(context.getString(R.string.text_retry), view -> loadMessageTemplate(context, mDebtor, mEditTextMessage)).show();
            }
        });
    }

    /**
     * Deposit sheet with an amount field, a payment-method spinner filled from the payment_deposit
     * array resource, a date set through chooseDate, and an add button that validates the input
     * before calling addDeposit.
     */
    private void openAddDepositDialog(Context context, Debtor mDebtor) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.add_deposit_item, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        LinearLayout mSheetLayout = bottomSheetView.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        //init views begins
        final AppCompatImageButton closeButton = bottomSheetView.findViewById(R.id.closeButton);
        final TextInputEditText mEditTextAmount = bottomSheetView.findViewById(R.id.mEditTextAmount);
        final AppCompatSpinner mSpinnerPaymentMethod = bottomSheetView.findViewById(R.id.mSpinnerPaymentMethod);
        final AppCompatTextView mDepositDateButton = bottomSheetView.findViewById(R.id.mDepositDateButton);
        final AppCompatButton mAddButton = bottomSheetView.findViewById(R.id.mAddButton);
        final ProgressBar mProgressBar = bottomSheetView.findViewById(R.id.mProgressBar);
        final AppCompatTextView mTVHint = bottomSheetView.findViewById(R.id.mTVHint);
        //init views ends

        //set up payment method spinner
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(context,
                R.array.payment_deposit, R.layout.spinner_item);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerPaymentMethod.setAdapter(arrayAdapter);

        //Hint
        mTVHint.setText(MessageFormat.format("NB: Deposit amount will be added to the {0} paid already!", mDebtor.getTotal_paid()));

        closeButton.setOnClickListener(view -> bottomSheetDialog.dismiss());
        // In this code only chooseDate writes the date text, so the empty-date check below tests
        // whether a date has been picked.
        mDepositDateButton.setOnClickListener(view -> chooseDate(mDepositDateButton));

        mAddButton.setOnClickListener(view -> {
            String depositAmount = mEditTextAmount.getText().toString().trim();
            // The selected label is trimmed and lower-cased, so the server receives the label in
            // lower case.
            String paymentMethod = mSpinnerPaymentMethod.getSelectedItem().toString().trim().toLowerCase();
            String date = mDepositDateButton.getText().toString().trim();

            // An empty amount shakes the field, shows the error, moves focus there and stops
            // without sending; the amount is otherwise sent as typed, with no numeric check here.
            if (TextUtils.isEmpty(depositAmount)) {
                YoYo.with(Techniques.Shake).playOn(mEditTextAmount);
                mEditTextAmount.setError(context.getString(R.string.error_empty_deposit_amount));
                mEditTextAmount.requestFocus();
                return;
            }

            // A missing date gets the same shake, error and focus treatment, and no request is
            // made.
            if (TextUtils.isEmpty(date)) {
                YoYo.with(Techniques.Shake).playOn(mDepositDateButton);
                mDepositDateButton.setError(context.getString(R.string.error_choose_deposit_date));
                mDepositDateButton.requestFocus();
                return;
            }

            addDeposit(depositAmount, paymentMethod, date, mDebtor, mProgressBar, mAddButton, bottomSheetDialog);
        });

        bottomSheetDialog.show();
    }

    /**
     * Shows a date picker preset to today and writes the chosen day, converted to the yyyy-MM-dd
     * pattern, followed by a time of day in HH:mm:ss.
     */
    private void chooseDate(AppCompatTextView mSelectDateButton) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // The time is formatted before the picker opens, so it records the moment of opening, not
        // the moment a date is chosen.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String formattedTime = simpleDateFormat.format(calendar.getTime());
        new DatePickerDialog(mContext, (datePicker, year1, month1, dayOfMonth1) -> {
            // Picker months are zero-based, hence the +1: choosing month index 2 and day 7 builds
            // 7/3 followed by the year, which DateUtils is asked to read as dd/MM/yyyy and rewrite
            // as yyyy-MM-dd.
            String dateCreated = dayOfMonth1 + "/" + (month1 + 1) + "/" + year1;
            String date = null;
            try {
                date = DateUtils.formatDateFromDateString("dd/MM/yyyy", "yyyy-MM-dd", dateCreated);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mSelectDateButton.setText(date + " " + formattedTime);
        }, year, month, dayOfMonth).show();
    }

    /**
     * Sends the deposit with the company id and debt id. On success the server message is shown
     * and DebtorsActivity is told to reload the list and the debt totals. Any HTTP response,
     * success or not, restores the button and closes the sheet, and a non-success reply shows no
     * message. On a network failure the sheet stays open and the retry action sends the same
     * values again.
     */
    private void addDeposit(String depositAmount, String paymentMethod, String date, Debtor mDebtor, ProgressBar mProgressBar, AppCompatButton mAddButton, BottomSheetDialog bottomSheetDialog) {

        mProgressBar.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike the GONE used in the SMS sheet, keeps the button's space in the
        // layout.
        mAddButton.setVisibility(View.INVISIBLE);

        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().addPaymentDeposit(mHeader, mCompanyId, mDebtor.getDebt_id(), depositAmount, paymentMethod, date);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    //reload debt list and menu items in parent activity
                    ((DebtorsActivity) mContext).refreshList();
                    ((DebtorsActivity) mContext).getDebtStats();
                }

                mProgressBar.setVisibility(View.INVISIBLE);
                mAddButton.setVisibility(View.VISIBLE);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.INVISIBLE);
                mAddButton.setVisibility(View.VISIBLE);
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mContext.getString(R.string.text_retry), view -> addDeposit(depositAmount, paymentMethod, date, mDebtor, mProgressBar, mAddButton, bottomSheetDialog)).show();
            }
        });
    }

    /**
     * Marks the whole debt as paid by debt id while the blocking loader shows. The loader is
     * hidden on every outcome; only a success refreshes the list and the totals, and a network
     * failure offers a retry of the same call.
     */
    private void markAsPaid(final Context mContext, final Debtor mDebtor) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_clearing_debt));
        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().markAsFullyPaid(mHeader, mDebtor.getDebt_id());
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    //reload debt list and menu items in parent activity
                    ((DebtorsActivity) mContext).refreshList();
                    ((DebtorsActivity) mContext).getDebtStats();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mContext.getString(R.string.text_retry), view -> markAsPaid(mContext, mDebtor)).show();
            }
        });
    }

    /**
     * Follows the same flow as markAsPaid but deletes the debt; the request goes out as soon as
     * the menu entry is tapped.
     */
    private void deleteDebt(final Context mContext, final Debtor mDebtor) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_deleting_debt));

        Call<MessageResponse> call = RetrofitClient.getInstance().getApi().deleteDebt(mHeader, mDebtor.getDebt_id());
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    //reload debt list and menu items in parent activity
                    ((DebtorsActivity) mContext).refreshList();
                    ((DebtorsActivity) mContext).getDebtStats();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(mContext.getString(R.string.text_retry), view -> deleteDebt(mContext, mDebtor)).show();
            }
        });
    }

    /**
     * Starts AccountHistoryActivity with the generated transaction id as the key_trans_id extra;
     * the parameter hides the field, so the context that was passed in is the one used.
     */
    private void openAccountHistoryPage(Context mContext, Debtor mDebtor) {
        Intent intent = new Intent(mContext, AccountHistoryActivity.class);
        intent.putExtra(mContext.getString(R.string.key_trans_id), mDebtor.getTransaction_generated_id());
        mContext.startActivity(intent);
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so binding only sets text
     * and listeners.
     */
    public static class StockAlertViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTransactionID, mName, mPhone, mDueAmount, mTotalPaid, mAmountRemaining, mDateCreated, mLastUpdated;
        private ImageButton mMenuButton;

        /**
         * The constructor is private, but the enclosing adapter can still call it from
         * onCreateViewHolder.
         */
        private StockAlertViewHolder(View itemView) {
            super(itemView);

            mTransactionID = itemView.findViewById(R.id.mTransactionID);
            mName = itemView.findViewById(R.id.mName);
            mPhone = itemView.findViewById(R.id.mPhone);
            mDueAmount = itemView.findViewById(R.id.mDueAmount);
            mTotalPaid = itemView.findViewById(R.id.mTotalPaid);
            mAmountRemaining = itemView.findViewById(R.id.mAmountRemaining);
            mDateCreated = itemView.findViewById(R.id.mDateCreated);
            mLastUpdated = itemView.findViewById(R.id.mLastUpdated);

            mMenuButton = itemView.findViewById(R.id.mMenuButton);
        }
    }

}

/*
 * Shows a paged list of expenses and lets the user edit or delete each one against the server.
 * Each bound row opens a bottom-sheet menu on click or long press. Edit first checks the stored
 * subscription status, then opens a form whose type spinner is filled by an async request and
 * pre-selected to match the expense's purpose. Save and delete each enqueue a Retrofit call using
 * the auth header built in onCreateViewHolder. On a 200 with a body they show the server message
 * and ask the hosting ExpenseHistoryActivity to reload; a 403 opens the forbidden-access dialog,
 * and a network failure offers a retry that repeats the same call. The spinner list, the selected
 * type id and the header are adapter fields shared by every row's dialogs.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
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
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Expense;
import com.pelnono.keepsales.mobile.app.model.ExpenseTye;
import com.pelnono.keepsales.mobile.app.response.ExpenseTypeResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.SubscriptionActivity;
import com.pelnono.keepsales.mobile.app.ui.expense.ExpenseHistoryActivity;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Custom adapter for Expense recyclerview
 */
public class ExpenseListAdapter extends PagedListAdapter<Expense, ExpenseListAdapter.ExpenseViewHolder> {

    /**
     * Log tag used when the save call returns an unexpected status code.
     */
    private static final String TAG = "ExpenseListAdapter";
    /**
     * Must be an Activity: it is cast to Activity here and for the loader, and to
     * ExpenseHistoryActivity after a successful save or delete to trigger the refresh.
     */
    private Context mContext;
    /**
     * Blocking loader shown while a save or delete request is in flight; created in
     * onCreateViewHolder, so it exists once any row has been created.
     */
    private CustomLoader mCustomLoader;
    /**
     * Company id read from SharedPrefManager; sent with the delete request.
     */
    private int mCompanyId;
    private String mCurrencySymbol;
    private String mCompanyName;
    private String mCompanyLocation;
    private String mPhone;
    private String mTinNumber;
    private String mToken;
    /**
     * Request headers passed to all three API calls; holds a single authorization entry built in
     * onCreateViewHolder.
     */
    private HashMap<String, String>mHeader;
    /**
     * Window root view of the activity, used as the anchor for every Snackbar this adapter shows.
     */
    private View mParentView;
    /**
     * Backing list for the type spinner. Index 0 is always the 'select' hint, and the server types
     * follow in order, so a spinner position can index this list directly.
     */
    private List<ExpenseTye> mExpenseTyeList;
    /**
     * Rebuilt on each successful type load and attached to the spinner of the edit form that
     * requested it.
     */
    private ExpenseSpinnerAdapter mSpinnerAdapter;
    /**
     * Type id sent by saveChanges. It is written by the spinner listener and again from the
     * selected item when the save button is pressed.
     */
    private int mExpenseTypeId;

    /**
     * Constructor
     * @param context
     */
    public ExpenseListAdapter(Context context) {
        // The diff callback lets the paging adapter update only the rows that changed when a new
        // page list arrives.
        super(DIFF_CALLBACK);
        mContext = context;
        // The decor view's root view is kept so snackbars can be shown from network callbacks
        // without a row view.
        mParentView = ((Activity)context).getWindow().getDecorView().getRootView();
    }

    /**
     * Custom ViewHolder for the expenses recyclerview
     */
    public static class ExpenseViewHolder extends RecyclerView.ViewHolder {

        //Views
        private AppCompatTextView mTVPurpose;
        private AppCompatTextView mTVCreatedBy;
        private AppCompatTextView mTVAmount;
        private AppCompatTextView mTVTimeStamp;
        private AppCompatTextView mTVLastUpdated;
        private AppCompatTextView mTVNote;
        private AppCompatImageButton mMenuButton;

        /**
         * Looks up each row view once per holder, so binding only sets text and listeners.
         */
        public ExpenseViewHolder(View itemView) {
            super(itemView);
            mTVPurpose = (AppCompatTextView) itemView.findViewById(R.id.mPurpose);
            mTVCreatedBy = (AppCompatTextView) itemView.findViewById(R.id.mCreatedBy);
            mTVAmount = (AppCompatTextView) itemView.findViewById(R.id.mAmount);
            mTVTimeStamp = (AppCompatTextView) itemView.findViewById(R.id.mTimeStamp);
            mTVLastUpdated = (AppCompatTextView) itemView.findViewById(R.id.mLastUpdated);
            mTVNote = (AppCompatTextView) itemView.findViewById(R.id.mNote);
            mMenuButton = (AppCompatImageButton) itemView.findViewById(R.id.mMenuButton);
        }
    }

    /**
     * The callback that computes the difference between two recycler view items
     */
    private static DiffUtil.ItemCallback<Expense> DIFF_CALLBACK =
    new DiffUtil.ItemCallback<Expense>() {
        // Two items are the same row when their expense database ids match, whatever else changed.
        @Override
        public boolean areItemsTheSame(Expense oldItem, Expense newItem) {
            // With the ids equal, areContentsTheSame decides whether the row is rebound.
            return oldItem.getExpense_db_id() == newItem.getExpense_db_id();
        }

        // Relies on Expense.equals to decide whether any visible field changed.
        @Override
        public boolean areContentsTheSame(Expense oldItem, Expense newItem) {
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public ExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated row is not attached here (attachToRoot false), because RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_item, parent, false);
        // These fields are reset each time a new holder is created. They are always set before a
        // menu can open, because a menu needs a bound row and binding needs a created holder.
        mExpenseTyeList = new ArrayList<>();
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // The header value is a leading space, then "Bearer ", then the stored token; for a token
        // abc the value is " Bearer abc".
        mHeader.put(mContext.getString(R.string.key_authorization), " " + "Bearer " + mToken);
        mCurrencySymbol = SharedPrefManager.getInstance(mContext).getUserCompanyCurrency();
        mCompanyName = SharedPrefManager.getInstance(mContext).getUserCompanyName();
        mCompanyLocation = SharedPrefManager.getInstance(mContext).getUserCompanyLocation();
        mPhone = SharedPrefManager.getInstance(mContext).getUser().getPhone();
        mTinNumber = SharedPrefManager.getInstance(mContext).getUserTin();
        // The loader needs an Activity, so the context cast here fails if the adapter was built
        // with any other context.
        mCustomLoader = new CustomLoader((Activity) mContext);
        return new ExpenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseViewHolder holder, int position) {
        // getItem can return null for a page that is not loaded yet; the row's texts are then left
        // unchanged.
        Expense expense = getItem(position);
        if (expense != null)
        {
            //Set data to views
            holder.mTVPurpose.setText(expense.getExpense_purpose());
            // "Created by: " and "Date: " are fixed English prefixes, while the last-updated label
            // goes through MessageFormat.
            holder.mTVCreatedBy.setText("Created by: " + expense.getRecorded_by());
            holder.mTVAmount.setText(expense.getExpense_amount());
            holder.mTVTimeStamp.setText("Date: " + expense.getActual_time_of_expense_full_date());
            holder.mTVLastUpdated.setText(MessageFormat.format("Last updated: {0}", expense.getRecorded_on_full_date()));

            // The server's "..." notes value is treated as "no notes" and replaced by the
            // text_null string; any other note is shown as is.
            if (expense.getExpense_notes().equals("..."))
            {
                holder.mTVNote.setText(mContext.getString(R.string.text_null));
            }
            else
            {
                holder.mTVNote.setText(expense.getExpense_notes());
            }
        }

        //Handle menu button clicks
        holder.mMenuButton.setOnClickListener(v -> {
            openMenuDialog(expense);
        });

        // Returning true consumes the long press, so no ordinary click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            openMenuDialog(expense);
            return true;
        });
    }

    /**
     * Method to open menu for the item clicked
     * @param expense
     */
    private void openMenuDialog(Expense expense) {

        //Open menu bottom sheet dialog
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
        // Inflated with a null parent, because the bottom sheet supplies the container when the
        // view is set as its content.
        View expenseMenuView = LayoutInflater.from(mContext).inflate(R.layout.expense_menu_item, null);
        bottomSheetDialog.setContentView(expenseMenuView);

        //Get views
        final LinearLayout mSheetLayout = expenseMenuView.findViewById(R.id.mSheetLayout);
        // The peek height is set to the full screen height and the state to expanded, so the whole
        // menu is visible at once instead of a partial peek.
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        AppCompatImageButton mCloseButton = (AppCompatImageButton) expenseMenuView.findViewById(R.id.closeButton);
        AppCompatTextView mTVEdit = expenseMenuView.findViewById(R.id.editButton);
        AppCompatTextView mTVDelete = expenseMenuView.findViewById(R.id.deleteButton);

        //Handle close button click
        mCloseButton.setOnClickListener(v -> bottomSheetDialog.dismiss());

        //Handle edit click
        mTVEdit.setOnClickListener(v -> {
            // The menu is dismissed before the next dialog opens, so it does not stay underneath
            // the edit form or renewal popup.
            bottomSheetDialog.dismiss();
            checkSubscriptionStatus(expense);
        });

        //Handle delete click
        mTVDelete.setOnClickListener(v -> {
            // Delete goes through a confirmation dialog rather than calling the server directly.
            bottomSheetDialog.dismiss();
            displayConfirmDeleteDialog(expense);
        });

        //Display dialog
        bottomSheetDialog.show();
    }

    /**
     * Method to check subscription status
     * @param expense
     */
    private void checkSubscriptionStatus(Expense expense) {
        // A stored status of 3 shows the renewal popup instead of the editor; any other value
        // opens the edit form.
        if (SharedPrefManager.getInstance(mContext).getSubscriptionStatus() == 3)
        {
            displaySubscriptionRenewalDialog(mContext.getString(R.string.title_susbscription_expired));
        }
        else
        {
            //Open edit dialog
            openEditDialog(expense);
        }

    }

    /**
     * Reuses the add-expense bottom sheet layout, retitled and with a save-changes button. It
     * pre-fills the current values, starts the async type load and wires the date, time and save
     * handlers.
     */
    private void openEditDialog(Expense expense) {

        //Open edit bottom sheet dialog
        final BottomSheetDialog editBottomSheetDialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
        View updateView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_add_new_expense, null);
        editBottomSheetDialog.setContentView(updateView);

        //Get views
        AppCompatTextView mTVDateTitle = (AppCompatTextView) updateView.findViewById(R.id.title);
        // The title, date and time views are looked up by id in the reused layout.
        mTVDateTitle.setText(R.string.title_edit_expense);
        AppCompatTextView mTVDate = (AppCompatTextView) updateView.findViewById(R.id.expenseDateTV);
        AppCompatTextView mTVTime = (AppCompatTextView) updateView.findViewById(R.id.expenseTimeTV);
        AppCompatSpinner mSpinnerType = (AppCompatSpinner) updateView.findViewById(R.id.spinnerPurpose);
        TextInputEditText mEditTextAmount = (TextInputEditText) updateView.findViewById(R.id.editTextAmount);
        TextInputEditText mEditTextNotes = (TextInputEditText) updateView.findViewById(R.id.editTextNotes);
        ProgressBar mProgressBar = (ProgressBar) updateView.findViewById(R.id.progressBar);
        AppCompatButton mRecordButton = (AppCompatButton) updateView.findViewById(R.id.recordButton);
        mRecordButton.setText(mContext.getString(R.string.text_save_changes));
        AppCompatImageButton mCloseButton = (AppCompatImageButton) updateView.findViewById(R.id.closeButton);
        
        //Set initial data
        mTVDate.setText(expense.getActual_time_of_expense_timestamp());
        // The date and time fields start with the expense's stored strings. On save they are
        // joined with one space, so their formats must match what the server expects.
        mTVTime.setText(expense.getActual_time_of_expense_exact_time());
        mEditTextAmount.setText(expense.getExpense_amount_without_currency());
        // Notes are pre-filled raw, so a "..." note appears as "..." here, unlike in the list row.
        mEditTextNotes.setText(expense.getExpense_notes());
        
        //Load expense types
        getExpenseTypes(expense, mSpinnerType, mProgressBar);

        //Handle spinner item select
        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into mExpenseTyeList, which works
                // because the spinner adapter is built from that same list; position 0 yields the
                // hint's id, 0.
                mExpenseTypeId = mExpenseTyeList.get(position).getExpense_type_db_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Handle date select
        mTVDate.setOnClickListener(v -> {
            openDatePicker(mTVDate);
        });

        //Handle time select
        mTVTime.setOnClickListener(v -> {
            openTimePicker(mTVTime);
        });

        //Handle close button click
        mCloseButton.setOnClickListener(v -> {
            editBottomSheetDialog.dismiss();
        });

        //Handle save changes button click
        mRecordButton.setOnClickListener(v -> {

            // The type and amount are validated. The date, time and notes are sent as typed.
            if (mSpinnerType.getSelectedItemPosition() < 1)
            {
                // Position 0 is the hint, and an empty spinner reports -1, so any value below 1
                // means no real type is chosen; the spinner shakes and nothing is sent.
                YoYo.with(Techniques.Shake).playOn(mSpinnerType);
                return;
            }
            // The id is read again from the visible selection, so the request uses what is shown
            // even if the listener did not fire.
            mExpenseTypeId = ((ExpenseTye) mSpinnerType.getSelectedItem()).getExpense_type_db_id();
            String purpose = mSpinnerType.getSelectedItem().toString().trim();
            String date = mTVDate.getText().toString().trim();
            String time = mTVTime.getText().toString().trim();
            String amount = mEditTextAmount.getText().toString().trim();
            // The date holds yyyy-MM-dd after a pick and the time holds H:m after a pick;
            // otherwise they keep the pre-filled strings.
            String notes = mEditTextNotes.getText().toString().trim();

            // Only an empty amount is rejected here. For example, input of three spaces trims to
            // "" and shows the empty-field error with focus on the amount.
            if (TextUtils.isEmpty(amount))
            {
                YoYo.with(Techniques.Shake).playOn(mEditTextAmount);
                mEditTextAmount.setError(mContext.getString(R.string.error_empty_field));
                mEditTextAmount.requestFocus();
                return;
            }

            //Save changes to server
            saveChanges(expense.getExpense_db_id(), date + " " + time, amount, notes, editBottomSheetDialog);
        });

        //Display dialog
        editBottomSheetDialog.show();
    }
    
    /**
     * Method to save changes to server
     * @param id
     * @param date
     * @param amount
     * @param notes
     */
    private void saveChanges(int id, String date, String amount, final String notes, BottomSheetDialog editBottomSheetDialog) {
        // The loader is shown before the call is enqueued; both callbacks hide it.
        mCustomLoader.showDialog(mContext.getString(R.string.title_saving_changes));
        // The request carries the expense id, the joined date-time, the current mExpenseTypeId,
        // the amount and the notes.
        Call<MessageResponse> messageResponseCall = RetrofitClient
                .getInstance()
                .getApi()
                .saveExpenseChanges(mHeader, id, date, mExpenseTypeId, amount, notes);
        messageResponseCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Only 200 shows the server message and refreshes the history screen. A 403 opens
                // the forbidden-access dialog. Any other code is logged and reported to the user.
                if (response.code() == 200)
                {
                    // A 200 is within the success range, so this check holds whenever the outer
                    // one does.
                    if (response.isSuccessful())
                    {
                        // With a null body, no message is shown and the list is not refreshed, but
                        // the sheet is still dismissed below.
                        MessageResponse messageResponse = response.body();

                        if (messageResponse != null)
                        {
                            // On success the server's own message is shown, and then the history
                            // screen reloads its data.
                            Snackbar snackbar = Snackbar.make(mParentView, messageResponse.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.show();
                            ((ExpenseHistoryActivity) mContext).refreshExpenseData();
                        }
                    }
                }
                else if (response.code() == 403)
                {
                    // A 403 opens the forbidden-access dialog and shows no snackbar.
                    ForbiddenAccessDialog forbiddenAccessDialog = new ForbiddenAccessDialog(mContext);
                    forbiddenAccessDialog.showDialog();
                }
                else
                {
                    // Any other status shows a fixed message and logs the error body for
                    // debugging.
                    Snackbar.make(mParentView, "Changes could not be saved", Snackbar.LENGTH_LONG).show();
                    try {
                        // Reading the error body can throw IOException; it is printed, and the
                        // flow continues to the dismissal below.
                        Log.d(TAG, "Error: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // For every status, the edit sheet closes and the loader hides once a response
                // arrives.
                editBottomSheetDialog.dismiss();
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // On a network failure the edit sheet stays open. The indefinite snackbar's retry
                // calls saveChanges again with the same arguments and the same sheet, which shows
                // the loader again.
                mCustomLoader.hideDialog();
                Snackbar snackbar = Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(mContext.getString(R.string.text_retry), v -> {
                            saveChanges(id, date, amount, notes, editBottomSheetDialog);
                        });
                snackbar.show();
            }
        });
    }

    /**
     * Method to create a subscription renewal dialog
     * @param title
     */
    private void displaySubscriptionRenewalDialog(String title) {

        // Builds and shows a custom popup with a given title, a close button and a renew button.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, R.style.CustomDialogTheme);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.subscription_popup_dialog, null);
        alertDialog.setView(mView);
        final AlertDialog alertDialogWindow = alertDialog.create();
        // The dialog is shown before its views are wired; the views already exist from the inflate
        // above, so the listeners still attach.
        alertDialogWindow.show();

        //Components
        AppCompatTextView mTitleTV = mView.findViewById(R.id.mTitle);
        mTitleTV.setText(title);
        AppCompatTextView mErrorMessageTV = mView.findViewById(R.id.mTVErrorMessage);
        AppCompatButton mRenewButton = mView.findViewById(R.id.mRenewButton);
        AppCompatImageButton mCloseButton = mView.findViewById(R.id.closeButton);

        //Close dialog when user clicks mCloseButton
        mCloseButton.setOnClickListener(v -> {
            alertDialogWindow.dismiss();
        });

        //Handle renew button click
        mRenewButton.setOnClickListener(v -> {
            alertDialogWindow.dismiss();
            // Renew closes the popup first and then starts SubscriptionActivity from the adapter's
            // context.
            Intent intent = new Intent(mContext, SubscriptionActivity.class);
            mContext.startActivity(intent);
        });
    }

    /**
     * Method to open date picker
     * @param mTVDate
     */
    private void openDatePicker(final AppCompatTextView mTVDate) {

        //Get calendar instance
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, not on the date already in the field.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //Display dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // The picker's month is zero-based, hence +1. For example, day 5 and month index 2
                // of year Y give "5/3/Y", which is reformatted from dd/MM/yyyy to "Y-03-05".
                String time = selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear;
                String formattedDate = null;

                try {
                    formattedDate = DateUtils.formatDateFromDateString("dd/MM/yyyy", "yyyy-MM-dd", time);
                } catch (ParseException e) {
                    // If parsing fails, formattedDate stays null and the text view is set to empty
                    // text.
                    e.printStackTrace();
                }

                //Set date to text view
                mTVDate.setText(formattedDate);

            }
        },year, month, day);

        datePickerDialog.show();
    }

    /**
     * Method to open time picker
     * @param mTVTime
     */
    private void openTimePicker(AppCompatTextView mTVTime) {

        //Get calendar instance
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current hour (0–23) and minute. The final false argument selects
        // the 12-hour display.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The listener writes the hour and minute unpadded, so 9 hours 5 minutes becomes "9:5",
        // and that text is sent as is.
        int minutes = calendar.get(Calendar.MINUTE);

        //Display dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, (timePicker, selectedHour, selectedMinute) -> {

            //Set time to text view
            mTVTime.setText(selectedHour + ":" + selectedMinute);

        }, hour, minutes, false);

        timePickerDialog.show();
    }

    /**
     * Method to get expense types from server
     * @param expense
     * @param mSpinnerType
     */
    private void getExpenseTypes(Expense expense, AppCompatSpinner mSpinnerType, ProgressBar mProgressBar) {
        // The progress bar is visible until the call ends; both callbacks hide it.
        mProgressBar.setVisibility(View.VISIBLE);
        Call<ExpenseTypeResponse> expenseTypeResponseCall = RetrofitClient
                .getInstance()
                .getApi()
                .getAllExpenseTypes(mHeader);
        expenseTypeResponseCall.enqueue(new Callback<ExpenseTypeResponse>() {
            @Override
            public void onResponse(Call<ExpenseTypeResponse> call, Response<ExpenseTypeResponse> response) {
                // A non-200 response leaves the spinner as it was and hides the progress bar
                // without any message.
                if (response.code() == 200)
                {
                    if (response.isSuccessful())
                    {
                        ExpenseTypeResponse expenseTypeResponse = response.body();

                        if (expenseTypeResponse != null)
                        {
                            //Clear expense type list
                            mExpenseTyeList.clear();

                            //Add an item with the 'select' hint
                            ExpenseTye expenseTyeDummy = new ExpenseTye(0, mContext.getString(R.string.hint_select_type));
                            // The list is cleared first so that a retry or reopening does not
                            // duplicate types. The hint entry with id 0 is then placed at index 0,
                            // which the save check's "< 1" relies on.
                            mExpenseTyeList.add(expenseTyeDummy);

                            //Add expense types to list
                            mExpenseTyeList.addAll(expenseTypeResponse.getExpenses_types());

                            //Initialize adapter and attach to spinner
                            mSpinnerAdapter = new ExpenseSpinnerAdapter(mContext, R.layout.spinner_item, mExpenseTyeList);
                            // The closed spinner uses spinner_item, while the open list uses
                            // spinner_dropdown_item.
                            mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            mSpinnerType.setAdapter(mSpinnerAdapter);
                            // Each type whose alias equals the expense's purpose string selects
                            // that type, so the last match wins. With no match, the hint stays
                            // selected and the user must pick a type before saving.
                            for (ExpenseTye expenseTye : mExpenseTyeList)
                            {
                                if (expense.getExpense_purpose().equals(expenseTye.getAlias()))
                                {
                                    // Finds the position of this same list object in the new
                                    // adapter, which matches its index in mExpenseTyeList.
                                    int adapterPosition = mSpinnerAdapter.getPosition(expenseTye);
                                    mSpinnerType.setSelection(adapterPosition);
                                }
                            }
                        }
                    }
                }

                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ExpenseTypeResponse> call, Throwable t) {
                // On a network failure the retry reloads the types into the same spinner and
                // progress bar, so an open edit form fills in once the call succeeds.
                mProgressBar.setVisibility(View.GONE);
                Snackbar snackbar = Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry reuses the original expense, so the pre-selection by
                                // purpose is applied again.
                                getExpenseTypes(expense, mSpinnerType, mProgressBar);
                            }
                        });
                snackbar.show();
            }
        });
    }

    /**
     * Method to display dialog to confirm delete
     * @param expense
     */
    private void displayConfirmDeleteDialog(Expense expense) {
        //Display Dialog
        androidx.appcompat.app.AlertDialog.Builder mAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        // Yes runs deleteExpense with this expense; No just closes the dialog.
        mAlertDialog.setTitle(R.string.title_delete_expense);
        mAlertDialog.setMessage(R.string.msg_delete_enpense);
        mAlertDialog.setPositiveButton(mContext.getString(R.string.text_yes), (dialogInterface, i) -> {
            deleteExpense(expense);
        })
                .setNegativeButton(mContext.getString(R.string.text_no), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * Method to delete expense from server
     * @param expense
     */
    private void deleteExpense(Expense expense) {

        // The loader is shown before the call; every callback path hides it.
        mCustomLoader.showDialog(mContext.getString(R.string.title_deleting_expense));
        // The delete request is identified by the company id from preferences together with the
        // expense's database id.
        Call<MessageResponse> deleteExpenseCall = RetrofitClient
                .getInstance()
                .getApi()
                .deleteExpense(mHeader, mCompanyId,expense.getExpense_db_id());
        deleteExpenseCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                // The 200 and 403 handling is the same as for saving. Any other status shows
                // nothing and only hides the loader.
                if (response.code() == 200)
                {
                    if (response.isSuccessful())
                    {
                        MessageResponse messageResponse = response.body();

                        if (messageResponse != null)
                        {
                            // The server's message is shown, and the history screen reloads so the
                            // deleted row disappears.
                            Snackbar snackbar = Snackbar.make(mParentView, messageResponse.getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.show();
                            ((ExpenseHistoryActivity) mContext).refreshExpenseData();
                        }
                    }
                }
                else if (response.code() == 403)
                {
                    ForbiddenAccessDialog forbiddenAccessDialog = new ForbiddenAccessDialog(mContext);
                    forbiddenAccessDialog.showDialog();
                }

                // The loader hides for every status code.
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // The retry calls deleteExpense again for the same expense, which shows the loader
                // and sends a new request.
                mCustomLoader.hideDialog();
                Snackbar snackbar = Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.text_retry, v -> {
                            deleteExpense(expense);
                        });
                snackbar.show();
            }
        });
    }

}

/*
 * Shows a company's expenses as a paged list and lets the user record a new expense or filter the
 * list, both through bottom-sheet dialogs. init reads the offline flag, company id and token from
 * SharedPrefManager and builds one bearer header map that every request here reuses. It then
 * starts three independent requests: the subscription status, a first-page emptiness check and the
 * paged list from ExpenseViewModel. Both dialogs fill their type spinner through getExpenseTypes,
 * which rebuilds the shared mExpenseTyeList with a placeholder at index 0, so spinner positions
 * map straight to list indexes. Recording first checks the cached subscription status and, on
 * success, reloads the whole list. Filtering stores its criteria in fields, sets the filter flags
 * in SharedPrefManager, then loads the filtered list, its total and a no-result check in parallel.
 */
package com.pelnono.keepsales.mobile.app.ui.expense;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.ExpenseListAdapter;
import com.pelnono.keepsales.mobile.app.adapter.ExpenseSpinnerAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityExpenseHistoryBinding;
import com.pelnono.keepsales.mobile.app.model.ExpenseTye;
import com.pelnono.keepsales.mobile.app.response.ErrorResponse;
import com.pelnono.keepsales.mobile.app.response.ExpenseResponse;
import com.pelnono.keepsales.mobile.app.response.ExpenseTypeResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.SubscriptionInfoResponse;
import com.pelnono.keepsales.mobile.app.ui.SubscriptionActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.DateUtils;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.viewmodel.ExpenseViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the floating and empty-state add buttons and its own
 * bottom-navigation listener, so onClick and onNavigationItemSelected receive those events
 * directly.
 */
public class ExpenseHistoryActivity extends AppCompatActivity implements View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Filter criteria written by the filter dialog's fetch button and read again by
     * refreshFilteredList, so a later refresh reapplies the last filter. An empty string means
     * that criterion is unused. The add dialog declares a local mNote of its own, so recording an
     * expense never changes this field.
     */
    private String mMonthValue, mDayOfMonth, mYear, mStartDate, mEndDate, mExpType, mNote;
    /**
     * Written by both spinner listeners and never reset when a dialog opens, so it holds whatever
     * either listener wrote last. The filter reads it, while recording sends the id of the
     * selected spinner item instead.
     */
    private int mExpenseTypeId;
    private ActivityExpenseHistoryBinding binding;
    /**
     * One list backs the spinners of both dialogs. Index 0 is always the placeholder with id 0,
     * followed by the types from the API. getExpenseTypes clears and refills it on each successful
     * response.
     */
    private List<ExpenseTye> mExpenseTyeList;
    private static final String TAG = "ExpenseHistoryActivity";
    /**
     * Token, header and company id are static, so they belong to the class and are overwritten by
     * each instance's init.
     */
    private static String mToken;
    private static HashMap<String, String> mHeader;
    private static int mCompanyId;
    private ExpenseSpinnerAdapter mSpinnerAdapter;
    private CustomLoader mCustomLoader;
    private ExpenseViewModel mExpenseViewModel;
    private boolean isOffline;
    private ExpenseListAdapter mExpenseListAdapter;
    /**
     * Page number for the one-shot requests that only need the first page: the empty-state check,
     * the filtered total and the filtered no-result check.
     */
    private static final int FIRST_PAGE = 1;
    /**
     * Registered in onStart and unregistered in onStop. The calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    @SuppressLint("LogNotTimber")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpenseHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();

    }

    private void init(){
        // Read once here and used only to choose between the online and offline today's-sales
        // screens.
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        binding.toolbarLayout.mToolbar.setTitle("");
        binding.toolbarLayout.mToolbarTitle.setText(getString(R.string.title_expenses_history));
        setSupportActionBar(binding.toolbarLayout.mToolbar);
        binding.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.toolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());

        mExpenseTyeList = new ArrayList<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader = new HashMap<>();
        // Every request in this class passes this same map, so the value written here, a leading
        // space then "Bearer" and the token, is what the server receives.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        binding.mainFAB.setOnClickListener(this);
        binding.expenseButton.setOnClickListener(this);

        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        Menu menu = binding.bottomNavigation.getMenu();
        MenuItem menuItem = menu.getItem(0);
        // Making the first bottom-navigation item non-checkable stops it from being drawn as the
        // checked tab on this screen.
        menuItem.setCheckable(false);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new SlideInUpAnimator());
        // Both flags start false on each launch, so no filter or refresh state carries over from
        // an earlier visit. filteredExpenseResults, refreshFilteredList and refreshExpenseData
        // change them later.
        SharedPrefManager.getInstance(this).setIsFilterAction(false);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);
        mCustomLoader = new CustomLoader(this);

        // The three calls run in parallel and their callbacks can arrive in any order. The status
        // cached by checkBillingStatus is what checkSubscriptionStatus reads later, so a save
        // attempted before this response arrives sees the previously stored status.
        checkBillingStatus();
        checkExpensesEmptyState();// for empty state - using api
        displayExpenseData();

    }

    //Displaying expenses data
    private void displayExpenseData(){
        // The shimmer starts here and the container is handed to the view model. Unlike the
        // refresh methods, this method does not hide the shimmer itself.
        showShimmerLayout();
        // The total bar belongs to filtered results only, so it is hidden for the unfiltered list.
        binding.statLayout.setVisibility(View.GONE);

        // ViewModelProvider returns the same ExpenseViewModel for this activity on every call;
        // initData is what loads its data.
        mExpenseViewModel = new ViewModelProvider(this).get(ExpenseViewModel.class);
        mExpenseViewModel.initData(this, binding.shimmerViewContainer);
        mExpenseListAdapter = new ExpenseListAdapter(this);
        // The observer is tied to this activity's lifecycle. Each PagedList it receives is handed
        // to the adapter, which diffs it against the list it already shows.
        mExpenseViewModel.mExpensePagedList.observe(this, pagedList -> {
            mExpenseListAdapter.submitList(pagedList);
        });
        binding.recyclerView.setAdapter(mExpenseListAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter APP_INTENT_FILTER = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION broadcasts reach mReceiver only between onStart and onStop.
        registerReceiver(mReceiver, APP_INTENT_FILTER); //register for network changes
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver); //unregister for broadcasts
    }

    @Override
    public void onClick(View view) {
        // Both buttons lead to the same add dialog; any other view id does nothing.
        switch (view.getId()) {
            case R.id.expenseButton:
            case R.id.mainFAB:
                openAddExpenseDialog();
                break;
        }
    }

    //Checking and saving the subscription status
    private void checkBillingStatus(){

        RetrofitClient.getInstance().getApi()
                .getSubscriptionInfo(mHeader, mCompanyId)
                .enqueue(new Callback<SubscriptionInfoResponse>() {
                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onResponse(@NonNull Call<SubscriptionInfoResponse> call,
                                           @NonNull Response<SubscriptionInfoResponse> response) {

                        // The body is read only for a 200 response with a non-null body; any other
                        // response leaves the stored status unchanged.
                        if(response.code() == 200 && response.isSuccessful() && response.body() != null){
                            int subscriptionStatus = response.body().getSubscription_status();
                            // Only the codes 1, 2 and 3 are kept and any other value is stored as
                            // 0. For example, 5 is saved as 0 and 3 stays 3, which
                            // checkSubscriptionStatus treats as expired.
                            if(subscriptionStatus == 1 || subscriptionStatus == 2 || subscriptionStatus == 3){
                                subscriptionStatus = response.body().getSubscription_status();
                            }else{
                                subscriptionStatus = 0;
                            }
                            SharedPrefManager.getInstance(ExpenseHistoryActivity.this)
                                    .saveSubscriptionStatus(subscriptionStatus);
                        }
                    }

                    // On a network failure nothing is saved, so the earlier stored status stays in
                    // effect.
                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onFailure(@NonNull Call<SubscriptionInfoResponse> call,
                                          @NonNull Throwable t) {

                    }
                });
    }

    //Checking empty state
    private void checkExpensesEmptyState(){
        RetrofitClient.getInstance().getApi()
                .getPaginatedExpensesList(mHeader, mCompanyId, FIRST_PAGE)
                .enqueue(new Callback<ExpenseResponse>() {
                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onResponse(@NonNull Call<ExpenseResponse> call,
                                           @NonNull Response<ExpenseResponse> response) {

                        // binding is nulled in onDestroy, and the response can arrive after that,
                        // so the callback returns early instead of touching views.
                        if(binding == null) return;
                        if(response.code() == 200 && response.isSuccessful() && response.body() != null){
                            // Only the first page is checked. An empty first page means the
                            // company has no expenses, so the empty-state layout replaces the
                            // list.
                            if(response.body().getAll_expenses().size() == 0){
                                binding.emptyStateLayout.setVisibility(View.VISIBLE);
                                binding.recyclerView.setVisibility(View.GONE);
                            }else{
                                binding.emptyStateLayout.setVisibility(View.GONE);
                                binding.recyclerView.setVisibility(View.VISIBLE);
                            }

                        }else if(response.code() == 403 && !isFinishing()){
                            new ForbiddenAccessDialog(ExpenseHistoryActivity.this)
                                    .showDialog();
                        }
                    }

                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onFailure(@NonNull Call<ExpenseResponse> call,
                                          @NonNull Throwable t) {

                        if(binding == null) return;
                        // The snackbar stays until it is dismissed, and its retry action repeats
                        // only this emptiness check, not the paged load.
                        Snackbar.make(binding.parentLayout,
                                getString(R.string.error_msg_network_failed),
                                Snackbar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry),
                                        view1 -> checkExpensesEmptyState())
                                .show();

                    }
                });

    }


    //Refresh expense data
    public void refreshExpenseData(){
        // Called after an expense is saved and from the reset menu item. The search-refreshed flag
        // is set to true, while the filter flag is left as the caller set it.
        showShimmerLayout();
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);
        binding.recyclerView.setItemAnimator(new SlideInUpAnimator());
        // Hiding the total bar drops any figure left from an earlier filter.
        binding.statLayout.setVisibility(View.GONE);
        // The emptiness check runs again so the empty layout matches the reloaded data.
        checkExpensesEmptyState();

        mExpenseViewModel = new ViewModelProvider(this).get(ExpenseViewModel.class);
        mExpenseViewModel.initData(this, binding.shimmerViewContainer);
        // A new adapter is created and attached on each refresh, so the list starts from a blank
        // adapter before the first PagedList arrives.
        mExpenseListAdapter = new ExpenseListAdapter(this);
        mExpenseViewModel.mExpensePagedList.observe(this, pagedList -> {
            mExpenseListAdapter.submitList(pagedList);
        });
        binding.recyclerView.setAdapter(mExpenseListAdapter);

        // This runs before the method returns, while the paged data loads asynchronously through
        // the view model, which also holds the shimmer container.
        hideShimmerLayout();
    }

    //Refresh filtered list only
    public void refreshFilteredList(){
        showShimmerLayout();
        // Both flags are set to true, and the filter is rebuilt from the fields last stored by the
        // filter dialog's fetch button.
        SharedPrefManager.getInstance(this).setIsFilterAction(true);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(true);
        binding.recyclerView.setItemAnimator(new SlideInUpAnimator());
        mExpenseViewModel = new ViewModelProvider(this).get(ExpenseViewModel.class);
        mExpenseViewModel.initFilterData(this, binding.shimmerViewContainer, mNote, mExpType, mDayOfMonth
                , mMonthValue, mYear, mStartDate, mEndDate);
        mExpenseListAdapter = new ExpenseListAdapter(this);
        mExpenseViewModel.mExpensePagedList.observe(this, pagedList -> {
            mExpenseListAdapter.submitList(pagedList);
        });
        // The list is made visible because an earlier empty-state check may have hidden it.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setAdapter(mExpenseListAdapter);
        hideShimmerLayout();

    }


    //Opening new expense dialog
    private void openAddExpenseDialog(){
        // Builds the add-expense sheet. Date and time are prefilled with the current moment, and
        // the type spinner fills asynchronously from the API, so the form can be submitted before
        // the spinner has any items.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        View mView = getLayoutInflater().inflate(R.layout.bottom_sheet_add_new_expense, null);
        bottomSheetDialog.setContentView(mView);

        //Initializing widgets
        LinearLayout mSheetLayout = mView.findViewById(R.id.sheetLayout);
        AppCompatTextView mTVDate = mView.findViewById(R.id.expenseDateTV);
        AppCompatTextView mTVTime = mView.findViewById(R.id.expenseTimeTV);
        AppCompatSpinner mSpinner = mView.findViewById(R.id.spinnerPurpose);
        TextInputEditText mEditTextAmount = mView.findViewById(R.id.editTextAmount);
        TextInputEditText mEditTextNote = mView.findViewById(R.id.editTextNotes);
        ProgressBar mProgressBar = mView.findViewById(R.id.progressBar);
        AppCompatButton mCreateButton = mView.findViewById(R.id.recordButton);
        AppCompatImageButton mButtonClose = mView.findViewById(R.id.closeButton);

        //Calling methods to set date & time and fetch expense purposes
        getCurrentDate(mTVDate);
        getCurrentTime(mTVTime);
        // Until this request succeeds the spinner has no adapter, so getSelectedItem returns null
        // and the create button only shakes the spinner.
        getExpenseTypes(mSpinner, mProgressBar);

        //Click listener for spinner
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so it leaves mExpenseTypeId unchanged.
                if(position > 0) {
                    mExpenseTypeId = mExpenseTyeList.get(position).getExpense_type_db_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        //Date picker
        mTVDate.setOnClickListener(view -> openDatePicker(mTVDate));

        //Time picker
        mTVTime.setOnClickListener(view -> openTimePicker(mTVTime));

        //Close button
        mButtonClose.setOnClickListener(view -> bottomSheetDialog.dismiss());

        //Creating expense
        mCreateButton.setOnClickListener(view ->{

            // Checks run in this order and stop at the first failure: date still the hint, time
            // still the hint, no type loaded, placeholder type, empty amount. The note may be
            // empty.
            String mDate = mTVDate.getText().toString().trim();
            String mTime = mTVTime.getText().toString().trim();
            String mAmount = mEditTextAmount.getText().toString().trim();
            String mNote = mEditTextNote.getText().toString().trim();
            ExpenseTye mExpType = (ExpenseTye) mSpinner.getSelectedItem();

            if(mDate.equals(getString(R.string.hint_tap_to_select))){
                YoYo.with(Techniques.Shake)
                        .playOn(mTVDate);
                mTVDate.setError(getString(R.string.error_choose_date));
                mTVDate.requestFocus();
            }else if(mTime.equals(getString(R.string.hint_tap_to_select))){
                YoYo.with(Techniques.Shake)
                        .playOn(mTVTime);
                mTVTime.setError(getString(R.string.error_choose_time));
                mTVTime.requestFocus();
            }else if(mExpType == null){
                YoYo.with(Techniques.Shake)
                        .playOn(mSpinner);
            }else if(mExpType.getExpense_type_db_id() == 0){
                YoYo.with(Techniques.Shake)
                        .playOn(mSpinner);
                TextView mSelectedTV = (TextView) mSpinner.getSelectedView();
                // An empty error string shows the error icon without a message.
                mSelectedTV.setError("");
                mSelectedTV.setTextColor(Color.RED);
                mSelectedTV.setText(R.string.error_expense_purpose);
            }else if(TextUtils.isEmpty(mAmount)){
                YoYo.with(Techniques.Shake)
                        .playOn(mEditTextAmount);
                mEditTextAmount.setError(getString(R.string.error_empty_field));
                mEditTextAmount.requestFocus();
            }else{
                // Date and time are joined with one space, so "yyyy-MM-dd" and "09:30" become a
                // single "yyyy-MM-dd 09:30" value for the request.
                checkSubscriptionStatus(mDate + " " + mTime, mAmount, mNote, mExpType.getExpense_type_db_id(), bottomSheetDialog);
            }
        });

        bottomSheetDialog.show();
    }

    //Getting expense types on the select spinner
    private void getExpenseTypes(AppCompatSpinner mSpinner, ProgressBar mProgressBar){

        // With no token nothing is requested, so the progress bar stays hidden and the spinner
        // stays empty.
        if(mToken != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance().getApi()
                    .getAllExpenseTypes(mHeader)
                    .enqueue(new Callback<ExpenseTypeResponse>() {
                        @SuppressLint("LogNotTimber")
                        @Override
                        public void onResponse(@NonNull Call<ExpenseTypeResponse> call,
                                               @NonNull Response<ExpenseTypeResponse> response) {

                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // The list is cleared before the placeholder is added, so index 0
                                // is always the placeholder and the API type at spinner position p
                                // sits at list index p.
                                mExpenseTyeList.clear();

                                //Default item at index 0
                                ExpenseTye firstOption = new ExpenseTye(0, getString(R.string.hint_select_type));
                                mExpenseTyeList.add(firstOption);

                                //Other items from api
                                mExpenseTyeList.addAll(response.body().getExpenses_types());
                                // A fresh adapter is built on the shared list for whichever
                                // spinner asked, so both dialogs read the same list object.
                                mSpinnerAdapter = new ExpenseSpinnerAdapter(ExpenseHistoryActivity.this,
                                        R.layout.spinner_item, mExpenseTyeList);
                                mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                mSpinner.setAdapter(mSpinnerAdapter);
                                mSpinnerAdapter.notifyDataSetChanged();
                            }
                            // The progress bar is hidden for every response, including non-200
                            // ones, which leave the spinner as it was.
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @SuppressLint("LogNotTimber")
                        @Override
                        public void onFailure(@NonNull Call<ExpenseTypeResponse> call,
                                              @NonNull Throwable t) {
                            mProgressBar.setVisibility(View.GONE);

                            // The retry action reuses the spinner and progress bar passed in, so
                            // the reload targets the same dialog's widgets.
                            Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed)
                                    , Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.text_retry, view -> {
                                        getExpenseTypes(mSpinner, mProgressBar);
                                    }).show();

                        }
                    });
        }
    }

    //Subscription status
    private void checkSubscriptionStatus(String mDate, String mAmount, String mNote, int expTypeId
            , BottomSheetDialog bottomSheetDialog){

        // Reads the status cached by checkBillingStatus. Only 3 blocks the save and opens the
        // renewal dialog; every other value goes on to recordExpense.
        int subscriptionStatus = SharedPrefManager.getInstance(this).getSubscriptionStatus();

        if(subscriptionStatus == 3){
            displaySubscriptionRenewalDialog(getString(R.string.title_susbscription_expired));
        }else{
            recordExpense(mDate, mAmount, mNote, expTypeId, bottomSheetDialog);
        }
    }

    //Saving a new expense
    private void recordExpense(String mDate, String mAmount, String mNote, int expTypeId
            , BottomSheetDialog bottomSheetDialog){
        // The loader is shown before the request and hidden in every response branch and in
        // onFailure, so it never outlives the call.
        mCustomLoader.showDialog(getString(R.string.title_recording_exp));

        RetrofitClient.getInstance().getApi()
                .addNewExpense(mHeader, mCompanyId, mDate, expTypeId, mAmount, mNote)
                .enqueue(new Callback<MessageResponse>() {
                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call,
                                           @NonNull Response<MessageResponse> response) {

                        if(response.code() == 200 && response.isSuccessful() && response.body() != null){
                            // After a success the sheet stays open behind the success dialog, and
                            // the whole list is reloaded so the new expense appears.
                            buildSuccessDialog(bottomSheetDialog, response.body().getMessage());
                            refreshExpenseData();
                        }else if(response.code() == 403){
                            new ForbiddenAccessDialog(ExpenseHistoryActivity.this).showDialog();
                            bottomSheetDialog.dismiss();
                        }
                        else{
                            // Any other status is read as a JSON ErrorResponse from the error
                            // body. msg starts empty and holds the last note error, if any.
                            String msg = "";
                            Gson gson = new Gson();
                            ErrorResponse errorLogin = gson.fromJson(response.errorBody().charStream(), ErrorResponse.class);
                            if(errorLogin.getErrors() != null){
                                // Going through every note error leaves the last one in msg. For
                                // example, errors "a" then "b" show "b".
                                if(errorLogin.getErrors().getExpenses_note() != null){
                                    // the last note error is shown
                                    for (String expense : errorLogin.getErrors().getExpenses_note()) {
                                        msg = expense;
                                    }
                                }
                                // The snackbar is attached to the sheet's own window so it shows
                                // above the sheet rather than behind it.
                                Snackbar.make(bottomSheetDialog.getWindow().getDecorView(), msg
                                        , Snackbar.LENGTH_LONG).show();

                            }else{
                                // With no errors object in the body, a fixed note-required message
                                // is shown.
                                Snackbar.make(bottomSheetDialog.getWindow().getDecorView()
                                        , getString(R.string.msg_expense_note_req)
                                        , Snackbar.LENGTH_LONG).show();
                            }

                        }
                        mCustomLoader.hideDialog();

                    }

                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call,
                                          @NonNull Throwable t) {
                        // The retry action repeats the save with the same arguments and does not
                        // check the subscription status again.
                        mCustomLoader.hideDialog();

                        Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed)
                                , Snackbar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry), v ->
                                        recordExpense(mDate, mAmount, mNote, expTypeId, bottomSheetDialog))
                                .show();

                    }
                });

    }

    //Custom build dialog - SUCCESS
    private void buildSuccessDialog(BottomSheetDialog bottomSheetDialog,String msg){
        // Shows the server's message under a success title. The sheet is passed in so the Done
        // button can close it as well.
        AlertDialog.Builder builder = new AlertDialog.Builder(ExpenseHistoryActivity.this
                , R.style.AlertDialogCustom);
        View mView = getLayoutInflater().inflate(R.layout.expense_success_dialog, null);

        builder.setView(mView);
        ((AppCompatTextView)mView.findViewById(R.id.messageTV)).setText(getString(R.string.title_success));
        ((AppCompatTextView)mView.findViewById(R.id.messageSubTextTV)).setText(msg);
        AppCompatButton mButtonAdd = mView.findViewById(R.id.buttonAdd);
        AppCompatButton mButtonDone = mView.findViewById(R.id.buttonDone);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        //Add another expense
        mButtonAdd.setOnClickListener(view -> alertDialog.dismiss());

        //Done
        mButtonDone.setOnClickListener(view -> {
            alertDialog.dismiss();
            bottomSheetDialog.dismiss();
        });

    }

    //Displaying subscription renewal dialog
    private void displaySubscriptionRenewalDialog(String title){
        // Uses the framework AlertDialog rather than the AppCompat one, with its own theme. The
        // dialog is shown before its views are looked up, which works because the layout is
        // inflated beforehand.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog
                .Builder(this, R.style.CustomDialogTheme);
        View mView = LayoutInflater.from(this).inflate(R.layout.subscription_popup_dialog, null);
        builder.setView(mView);
        final android.app.AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();

        AppCompatTextView mTitleTV = mView.findViewById(R.id.mTitle);
        AppCompatTextView mMessageTV = mView.findViewById(R.id.mTVErrorMessage);
        AppCompatButton mRenewButton = mView.findViewById(R.id.mRenewButton);
        AppCompatImageButton mCloseButton = mView.findViewById(R.id.closeButton);

        mTitleTV.setText(title);

        mCloseButton.setOnClickListener(view -> {
            mAlertDialog.dismiss();
        });

        // Renew closes the dialog and opens SubscriptionActivity on top of this screen, which
        // stays open underneath.
        mRenewButton.setOnClickListener(view ->{
            mAlertDialog.dismiss();
            startActivity(new Intent(this, SubscriptionActivity.class));
        });

    }

    //Setting current time
    private void getCurrentTime(AppCompatTextView mTime){
        // "HH" is the 24-hour clock, so 14:05 is shown as "14:05".
        final String timePattern = "HH:mm";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(timePattern, Locale.getDefault());
        Calendar mCalendar = Calendar.getInstance();
        String mTodayTime = mSimpleDateFormat.format(mCalendar.getTime());
        mTime.setText(mTodayTime);
    }

    //Setting current date
    private void getCurrentDate(AppCompatTextView mDate){
        // Uses the same yyyy-MM-dd pattern that the date picker writes, so the date reaches the
        // request in one shape whichever way it was set.
        final String datePattern = "yyyy-MM-dd";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        Calendar mCalendar = Calendar.getInstance();
        String mTodayDate = mSimpleDateFormat.format(mCalendar.getTime());
        mDate.setText(mTodayDate);
    }

    //Opening the date picker
    private void openDatePicker(final AppCompatTextView mDate){
        // The picker opens on today. Calendar months are 0-based, which matches what
        // DatePickerDialog expects and reports.
        final Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth= mCalendar.get(Calendar.MONTH);
        int mDay= mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener mDateSetListener = (view, year, month, dayOfMonth) -> {
            //Formatting the date
            String mFormattedDate = null;
            // The 0-based month is shifted by one and the string is reparsed into yyyy-MM-dd. For
            // example, day 5 of month index 2 gives "5/3/<year>", which becomes "<year>-03-05".
            String mNewDate = dayOfMonth + "/" + (month + 1) + "/" + year;
            String mCurrentDateFormat = "dd/MM/yyyy";
            String mRequiredFormat = "yyyy-MM-dd";
            // If parsing fails, mFormattedDate stays null and setText(null) leaves the field
            // blank, so neither the hint nor the old date remains.
            try {
                mFormattedDate = DateUtils.formatDateFromDateString(mCurrentDateFormat
                        , mRequiredFormat, mNewDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mDate.setText(mFormattedDate);
        };

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        mDatePickerDialog.show();
    }

    //Time picker
    private void openTimePicker(AppCompatTextView mTime){
        // The picker opens on the current hour and minute. The final false argument selects the
        // 12-hour dial style.
        final Calendar mCalendarHour = Calendar.getInstance();
        int mHour = mCalendarHour.get(Calendar.HOUR_OF_DAY);
        int mMin = mCalendarHour.get(Calendar.MINUTE);

        TimePickerDialog mTimePickerDialog = new TimePickerDialog(ExpenseHistoryActivity.this,
                (timePicker, hour, min) -> {
            // The picker reports the hour as 0–23 whatever the dial style, and the numbers are
            // zero-padded. For example, 14:05 becomes "14:05".
            String date = String.format(Locale.US, "%02d:%02d", hour, min);
            mTime.setText(date);
        }, mHour, mMin, false);
        mTimePickerDialog.show();
    }

    //Options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expense, menu);
        return true;// true to render the menu
    }

    @SuppressLint({"NonConstantResourceId", "LogNotTimber"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to super.onOptionsItemSelected, whose result is returned for
        // all items, including the handled ones.
        switch (item.getItemId()){
            case R.id.menu_add_expense:
                openAddExpenseDialog();// add new expense custom dialog
                break;
            case R.id.menu_filter:
                openExpenseFilterDialog();// open filter dialog
                break;
            case R.id.menu_reset:
                // Clear filter results
                SharedPrefManager.getInstance(this).setIsFilterAction(false);
                // Hides the no-result text left by the last filter before the unfiltered list is
                // reloaded.
                binding.noSearchResultTV.setVisibility(View.GONE);
                // refreshExpenseData sets the search-refreshed flag to true, while the filter flag
                // stays false as set just above.
                refreshExpenseData();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //Opening filter dialog
    private void openExpenseFilterDialog(){
        // Builds the filter sheet. Every criterion is optional, and an unset one is passed on as
        // an empty string.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        View mView = getLayoutInflater().inflate(R.layout.bottom_sheet_expense_filter_item, null);
        bottomSheetDialog.setContentView(mView);

        LinearLayout mSheetLayout = mView.findViewById(R.id.sheetLayout);
        // A peek height equal to the full screen height, together with the expanded state, shows
        // the whole form without the user dragging the sheet up.
        BottomSheetBehavior.from(mSheetLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(mSheetLayout).setFitToContents(true);
        BottomSheetBehavior.from(mSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        TextInputEditText mEditText = mView.findViewById(R.id.editTextNote);
        AppCompatSpinner mSpinnerExpType = mView.findViewById(R.id.spinnerExpenseType);
        AppCompatTextView mTVStartDate = mView.findViewById(R.id.startDateTV);
        AppCompatTextView mTVEndDate = mView.findViewById(R.id.endDateTV);
        AppCompatSpinner mSpinnerDay = mView.findViewById(R.id.spinnerDay);
        AppCompatSpinner mSpinnerMonth = mView.findViewById(R.id.spinnerMonth);
        AppCompatSpinner mSpinnerYear = mView.findViewById(R.id.spinnerYear);
        AppCompatButton mFetchButton = mView.findViewById(R.id.fetchButton);
        AppCompatImageButton mCloseButton = mView.findViewById(R.id.closeButton);
        ProgressBar mProgressBar = mView.findViewById(R.id.expenseProgressBar);

        //Date of month
        ArrayAdapter<CharSequence> mDayAdapter = ArrayAdapter.createFromResource(this, R.array.birth_day
                , R.layout.spinner_item);
        mDayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerDay.setAdapter(mDayAdapter);

        //Months of the year
        ArrayAdapter<CharSequence> mMonthAdapter = ArrayAdapter.createFromResource(this, R.array.birth_month
                , R.layout.spinner_item);
        mMonthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerMonth.setAdapter(mMonthAdapter);

        //Years
        final List<String> mYearsArrayList = new ArrayList<>();
        // The "None" entry comes first, so it is the default selection and means the year is not
        // filtered.
        String year_item = "None";
        mYearsArrayList.add(year_item);

        Calendar mCalendar = Calendar.getInstance();
        int thisYear = mCalendar.get(Calendar.YEAR);

        //Populate the years
        for(int i = thisYear - 1; i <= thisYear; i++){
            mYearsArrayList.add(String.valueOf(i));
        }

        ArrayAdapter<String> mYearAdapter = new ArrayAdapter<>(this, R.layout.spinner_item
                , mYearsArrayList);
        mYearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerYear.setAdapter(mYearAdapter);

        //Getting the expense types
        getExpenseTypes(mSpinnerExpType, mProgressBar);

        //Spinner click listener
        mSpinnerExpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the add dialog, position 0 is not skipped. The placeholder's id 0 is
                // stored and later turned into an empty type filter.
                mExpenseTypeId = mExpenseTyeList.get(position).getExpense_type_db_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        //Closing the dialog
        mCloseButton.setOnClickListener(view -> bottomSheetDialog.dismiss());

        //Select start date
        mTVStartDate.setOnClickListener(view -> openDatePicker(mTVStartDate));

        //Select end date
        mTVEndDate.setOnClickListener(view -> openDatePicker(mTVEndDate));

        //Fetching the results
        mFetchButton.setOnClickListener(view -> {

            // The note is trimmed, and an empty note becomes "", which the request treats as no
            // note filter.
            mNote = TextUtils.isEmpty(mEditText.getText().toString().trim()) ? "" : mEditText.getText().toString().trim();
            // Id 0, which comes from the placeholder or from never choosing a type, means no type
            // filter.
            mExpType = mExpenseTypeId == 0 ? "" : String.valueOf(mExpenseTypeId);
            // A day equal to the text_none string becomes "", and any other entry is sent as
            // shown.
            mDayOfMonth = mSpinnerDay.getSelectedItem().toString().trim().equals(getString(R.string.text_none))
                    ? "" : mSpinnerDay.getSelectedItem().toString().trim();

            String month = mSpinnerMonth.getSelectedItem().toString().trim();
            mYear = mSpinnerYear.getSelectedItem().toString().trim().equals(getString(R.string.text_none))
                    ? "" : mSpinnerYear.getSelectedItem().toString().trim();
            // Start and end dates are taken exactly as displayed, without any check against the
            // label shown before a date is picked.
            mStartDate = mTVStartDate.getText().toString().trim();
            mEndDate = mTVEndDate.getText().toString().trim();

            // Only exact English month names map to two-digit numbers. For example, "March"
            // becomes "03", and "None" or any other text becomes "".
            switch (month) {
                case "January":
                    mMonthValue = "01";
                    break;
                case "February":
                    mMonthValue = "02";
                    break;
                case "March":
                    mMonthValue = "03";
                    break;
                case "April":
                    mMonthValue = "04";
                    break;
                case "May":
                    mMonthValue = "05";
                    break;
                case "June":
                    mMonthValue = "06";
                    break;
                case "July":
                    mMonthValue = "07";
                    break;
                case "August":
                    mMonthValue = "08";
                    break;
                case "September":
                    mMonthValue = "09";
                    break;
                case "October":
                    mMonthValue = "10";
                    break;
                case "November":
                    mMonthValue = "11";
                    break;
                case "December":
                    mMonthValue = "12";
                    break;
                case "None":
                default:
                    mMonthValue = "";
                    break;
            }

            // The sheet closes before the query runs. The criteria are already in fields, so
            // refreshFilteredList can reapply them later.
            bottomSheetDialog.dismiss();
            filteredExpenseResults(mHeader, mCompanyId, mNote, mExpType, mDayOfMonth, mMonthValue
                    , mYear, mStartDate, mEndDate);
        });

        bottomSheetDialog.show();
    }

    //Retrieving the results based on filter dialog results
    private void filteredExpenseResults(HashMap<String, String> header, int companyId, String note, String expTypeId
            , String dayOfMonth, String month, String year, String startDate, String endDate){

        // The filter flag is set to true and the search-refreshed flag to false before the view
        // model's filtered load starts.
        SharedPrefManager.getInstance(this).setIsFilterAction(true);
        SharedPrefManager.getInstance(this).setIsSearchRefreshed(false);

        // Three things start together and finish independently: the total, the paged filtered list
        // and the no-result check, which runs separately from the paged load.
        getFilteredExpenseStats(header, companyId, note, expTypeId, dayOfMonth, month, year, startDate, endDate);

        //Displaying results
        mExpenseViewModel = new ViewModelProvider(this).get(ExpenseViewModel.class);
        mExpenseViewModel.initFilterData(this, binding.shimmerViewContainer, note, expTypeId
                , dayOfMonth, month, year, startDate, endDate);
        // The local adapter shadows the field, so mExpenseListAdapter keeps pointing to the
        // previous adapter after this call.
        ExpenseListAdapter mExpenseListAdapter = new ExpenseListAdapter(this);
        mExpenseViewModel.mExpensePagedList.observe(this, pagedList -> {
            mExpenseListAdapter.submitList(pagedList);
        });
        binding.recyclerView.setAdapter(mExpenseListAdapter);
        checkFilteredRecordResult(header, companyId, note, expTypeId, dayOfMonth, month, year, startDate, endDate);
    }

    //Getting the total expense amount for the filter
    private void getFilteredExpenseStats(HashMap<String, String> header, int companyId, String note, String expId
            , String dayOfMonth, String month, String year, String startDate, String endDate){
        RetrofitClient.getInstance().getApi()
                .getFilteredExpenses(header, companyId, note, expId, dayOfMonth, month, year
                        , startDate, endDate, FIRST_PAGE)
                .enqueue(new Callback<ExpenseResponse>() {
                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onResponse(@NonNull Call<ExpenseResponse> call,
                                           @NonNull Response<ExpenseResponse> response) {

                        // The total bar appears only on success and shows the server's total
                        // string as given.
                        if(response.code() == 200 && response.isSuccessful() && response.body() != null){
                            binding.statLayout.setVisibility(View.VISIBLE);
                            binding.totalExpensesTV.setText(response.body().getTotal_expenses_amount());
                        }

                    }

                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onFailure(@NonNull Call<ExpenseResponse> call,
                                          @NonNull Throwable t) {
                        // Shows the exception's own message when there is one, otherwise the
                        // generic network error, with a retry action that repeats only the total
                        // request.
                        Snackbar.make(binding.parentLayout, t.getMessage() != null ? t.getMessage()
                                : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_LONG)
                                .setAction(R.string.text_retry, view -> {
                                    getFilteredExpenseStats(header, companyId, note, expId, dayOfMonth, month
                                            , year, startDate, endDate);
                                }).show();

                    }
                });

    }

    // Check if filtered results
    private void checkFilteredRecordResult(HashMap<String, String> header, int companyId, String note, String expId
            , String dayOfMonth, String month, String year, String startDate, String endDate){
        // Clears any no-result text from an earlier filter and shows the shimmer while the first
        // page loads.
        binding.noSearchResultTV.setVisibility(View.GONE);
        showShimmerLayout();

        RetrofitClient.getInstance().getApi()
                .getFilteredExpenses(header, companyId, note, expId, dayOfMonth, month, year
                        , startDate, endDate, FIRST_PAGE)
                .enqueue(new Callback<ExpenseResponse>() {
                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onResponse(@NonNull Call<ExpenseResponse> call,
                                           @NonNull Response<ExpenseResponse> response) {

                        // Any non-null body is used without checking the status code. An empty
                        // filtered_expenses list on the first page means no match, so the
                        // no-result text is shown.
                        if(response.body() != null){
                            if(response.body().getFiltered_expenses().size() == 0){
                                binding.noSearchResultTV.setVisibility(View.VISIBLE);
                                binding.noSearchResultTV.setText(getString(R.string.text_no_results));
                            }else{
                                binding.noSearchResultTV.setVisibility(View.GONE);
                            }
                        }
                        // The shimmer is hidden once any response arrives, whether or not it had a
                        // body.
                        hideShimmerLayout();
                    }

                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onFailure(@NonNull Call<ExpenseResponse> call,
                                          @NonNull Throwable t) {
                        // On failure the shimmer is hidden before the retry snackbar appears, and
                        // the retry runs this same check again with the same criteria.
                        hideShimmerLayout();
                        Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed)
                                , Snackbar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry), view ->
                                        checkFilteredRecordResult(header, companyId, note, expId, dayOfMonth, month, year, startDate, endDate))
                                .show();
                    }
                });
    }

    //Bottom navigation menu click listener
    @SuppressLint("LogNotTimber")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each target opens and closes this screen, except the offline today's-sales screen, which
        // opens on top and leaves this one in place. Returning true marks the tapped item as
        // selected.
        switch (menuItem.getItemId()){
            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;
            case R.id.menu_home:
                startActivity(new Intent(ExpenseHistoryActivity.this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                if(isOffline){
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                }else {
                    startActivity(new Intent(ExpenseHistoryActivity.this, TodaySalesActivity.class));
                    finish();
                }
                break;
        }
        return true;
    }

    //Showing shimmer layout
    private void showShimmerLayout(){
        // The animation starts before the container becomes visible, so the placeholder is already
        // moving when it appears.
        binding.shimmerViewContainer.startShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    //Hiding shimmer layout
    private void hideShimmerLayout(){
        // The animation is stopped as well as hidden, so it does not keep running while the
        // container is not shown.
        binding.shimmerViewContainer.stopShimmerAnimation();
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        //Clear memory references
        super.onDestroy();
        // After this, binding is null. The callbacks in checkExpensesEmptyState check for that and
        // return early.
        binding = null;
    }
}

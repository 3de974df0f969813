/*
 * Lets the user edit an existing customer's details and save them to the server. onCreate inflates
 * the view binding and calls initViews, which reads the offline flag, company id and token from
 * SharedPrefManager, builds the authorization header and fills the birthday spinners. Each onStart
 * registers a connectivity receiver and reloads the customer parcel from the intent, copying it
 * into the form through retrieveCustomerDetails. The save button runs validateFields, then
 * updateCustomerDetails, which sends the values through Retrofit. On success it sets
 * isSavedChanges and offers a choice of where to go next; navigateBack reads that flag and isFrom
 * when leaving.
 */
package com.pelnono.keepsales.mobile.app.ui.customer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.constant.AppConstants;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityEditCustomerBinding;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditCustomerActivity extends AppCompatActivity implements
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "EditCustomerActivity";

    /**
     * View binding for the layout; it is set in onCreate before initViews, and every other method
     * reaches the views through it, so nothing may use it earlier.
     */
    private ActivityEditCustomerBinding binding;

    private CustomLoader mCustomLoader;

    /**
     * Request headers built once in initViews and passed unchanged to every save call.
     */
    private HashMap<String, String> mHeader;

    private String mIdToken;

    /**
     * Registered in onStart and unregistered in onStop, so it receives connectivity broadcasts
     * only while the activity is started.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    private AutocompleteSupportFragment mAutocompleteFragment;

    /**
     * Holds the address of the last place chosen in the autocomplete widget; it stays null until a
     * place is selected.
     */
    private String mNewDeliveryLocation = null;
    /**
     * Read from the key_is_from extra, defaulting to false when absent; navigateBack only
     * considers reopening the detail screen when this is false.
     */
    private boolean isFrom;

    /**
     * Becomes true only after a save returns HTTP 200, and stays true for the rest of this
     * activity's life.
     */
    private boolean isSavedChanges = false;
    /**
     * Activity classes that navigateBack checks with isActivityInBackStack before it reopens the
     * customer detail screen.
     */
    private ArrayList<Class> runningActivities = new ArrayList<>();

    private ArrayAdapter<String> mBirthDayListAdapter;
    private ArrayAdapter<String> mBirthMonthListAdapter;
    private List<String> mBirthDayList;
    private List<String> mBirthMonthList;

    private boolean isOffline;
    /**
     * Customer parcel taken from the intent; save requests use its id and stored delivery
     * location, and the detail screen receives it.
     */
    private Customer mCustomer;
    private int mCompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEditCustomerBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initViews();

    }

    private void initViews() {

        // Cached once here; onNavigationItemSelected uses it to choose between the online and
        // offline sales screens.
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        binding.toolbarLayout.mToolbar.setTitle("");
        binding.toolbarLayout.mToolbarTitle.setText(getString(R.string.text_edit_customer));
        setSupportActionBar(binding.toolbarLayout.mToolbar);
        binding.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.toolbarLayout.mToolbar.setNavigationOnClickListener(v -> navigateBack());

        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mIdToken = SharedPrefManager.getInstance(this).getUserToken();
        // The token is read once, so a save request sends the token that was stored when this
        // screen was created.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mIdToken);

        mCustomLoader = new CustomLoader(this);


        binding.saveButton.setOnClickListener(this);

        // The same lists back the spinner adapters, so a position found with getPosition matches a
        // spinner row.
        mBirthDayList = Arrays.asList(AppConstants.BIRTH_DAY_LIST);
        mBirthMonthList = Arrays.asList(AppConstants.BIRTH_MONTH_LIST);

        mBirthDayListAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, mBirthDayList);
        mBirthDayListAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerDay.setAdapter(mBirthDayListAdapter);

        mBirthMonthListAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, mBirthMonthList);
        mBirthMonthListAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerMonth.setAdapter(mBirthMonthListAdapter);

        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Marks the first bottom navigation item as not checkable.
        binding.bottomNavigation.getMenu().getItem(0).setCheckable(false);
    }

    private void getCustomerLocation() {
        // Initialize the SDK
        if (!Places.isInitialized()) {
            // Places may be initialized only once per process, so the check skips a second
            // initialization on later calls.
            Places.initialize(this, getString(R.string.google_maps_key));
        }

        // Create a new Places client instance
        Places.createClient(this);

        // Cast to AutocompleteSupportFragment; this fails if the layout has no fragment with this
        // id, or if that fragment is of another type.
        mAutocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);

        // Specify the types of place data to return.
        mAutocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS));

        mAutocompleteFragment.setUserVisibleHint(true);
        mAutocompleteFragment.setHint(getString(R.string.hint_enter_location));

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_path));

        // set font style of AutocompleteSupportFragment
        EditText mEditTextAddress = ((EditText) mAutocompleteFragment.getView().findViewById(R.id.places_autocomplete_search_input));
        // The float overload of setTextSize uses sp units.
        mEditTextAddress.setTextSize(14);
        mEditTextAddress.setTypeface(typeface);

        ((ImageView) mAutocompleteFragment.getView().findViewById(R.id.places_autocomplete_search_button)).setVisibility(View.GONE);
        ((ImageView) mAutocompleteFragment.getView().findViewById(R.id.places_autocomplete_clear_button)).setVisibility(View.GONE);

        // Set up a PlaceSelectionListener to handle the response.
        mAutocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                mNewDeliveryLocation = place.getAddress();

                // Handler() with no arguments posts to this thread's looper, so the full address
                // replaces the search box text 300 ms after the selection callback.
                new Handler().postDelayed(() -> mEditTextAddress.setText(mNewDeliveryLocation), 300);
            }

            @Override
            public void onError(Status status) {
                Log.i(TAG, "An error occurred: " + status);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        // Runs on every start, so coming back to the screen refills the fields from the intent's
        // customer and replaces any unsaved edits.
        getDataFromIntent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must stay paired with registerReceiver in onStart; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_new_transaction:
                startActivity(new Intent(EditCustomerActivity.this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.menu_all_product:
                startActivity(new Intent(EditCustomerActivity.this, ProductListActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:
                // When offline this activity stays open under the offline sales screen; every
                // other branch finishes it after starting the target.
                if (isOffline) {
                    startActivity(new Intent(EditCustomerActivity.this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(EditCustomerActivity.this, TodaySalesActivity.class));
                    finish();
                }
                break;

            case R.id.menu_home:
                startActivity(new Intent(EditCustomerActivity.this, HomeActivity.class));
                finish();
                break;

        }

        // Returns true for every item, including ids that match no case.
        return true;
    }

    private void getDataFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            isFrom = extras.getBoolean(getString(R.string.key_is_from), false);
            // The customer is optional; without it the form keeps its empty fields, and mCustomer
            // stays null.
            mCustomer = extras.getParcelable(getString(R.string.key_customer));
            if (mCustomer != null) {
                retrieveCustomerDetails(mCustomer);
            }
        }
    }

    private void retrieveCustomerDetails(Customer customer) {

        // Only a positive id fills the form; zero or a negative id leaves every field and spinner
        // as it was.
        if (customer.getId() != 0 && customer.getId() > 0) {
            String birthDay = customer.getCustomer_birthday();
            String day = "";
            String month = "";

            // "N/A" is the same marker validateFields sends as the day when no day is picked, so
            // such a birthday leaves both spinners alone.
            if (birthDay != null && !birthDay.equals("N/A")) {
                int mIndex = birthDay.indexOf(" ");

                // The birthday is split at its first space into day and month, for example "12
                // Mar" gives day "12" and month "Mar". With no space, or a space at index 0, both
                // stay empty, so neither spinner moves.
                if (mIndex > 0) {
                    day = birthDay.substring(0, mIndex).trim();
                    month = birthDay.substring(mIndex).trim();
                }

                // A day spinner row is selected only when its text equals the parsed day exactly.
                for (String d : mBirthDayList) {
                    if (day.equals(d)) {
                        int index = mBirthDayListAdapter.getPosition(d);
                        binding.spinnerDay.setSelection(index);
                    }
                }

                // Months match on the first three characters of each list entry, so an entry
                // "March" would match "Mar". Every entry must be at least three characters long,
                // or substring throws.
                for (String m : mBirthMonthList) {
                    if (month.equals(m.substring(0, 3))) {
                        int index = mBirthMonthListAdapter.getPosition(m);
                        binding.spinnerMonth.setSelection(index);
                    }
                }
            }

            binding.editTextCustomerName.setText(customer.getCustomer_name());
            binding.editTextPhone.setText(customer.getCustomer_phone());
            binding.editTextWhatsappPhone.setText(customer.getCustomer_whatsapp());
            binding.editTextEmail.setText(customer.getCustomer_email());
            binding.editTextOccupation.setText(customer.getCustomer_occupation());
            binding.editTextLocation.setText(customer.getDelivery_location());
        }

    }

    @Override
    public void onClick(View v) {

        // The save button is the only view given this listener in initViews.
        switch (v.getId()) {

            case R.id.saveButton:
                validateFields(mCustomer);
                break;

        }
    }

    private void validateFields(Customer customer) {

        String mName = binding.editTextCustomerName.getText().toString().trim();
        String mPhone = binding.editTextPhone.getText().toString().trim();
        String mWPhone = binding.editTextWhatsappPhone.getText().toString().trim();
        String mEmail = binding.editTextEmail.getText().toString().trim();
        String mOccupation = binding.editTextOccupation.getText().toString().trim();
        String mLocation = binding.editTextLocation.getText().toString().trim();

        // Choosing the none entry sends "N/A" as the day and an empty month. Any other month is
        // cut to its first three characters, the same form retrieveCustomerDetails parses back.
        String mDay = binding.spinnerDay.getSelectedItem().toString().trim().equals(getString(R.string.text_none))
                ? "N/A" : binding.spinnerDay.getSelectedItem().toString().trim();
        String mMonth = binding.spinnerMonth.getSelectedItem().toString().trim().equals(getString(R.string.text_none))
                ? "" : binding.spinnerMonth.getSelectedItem().toString().trim().substring(0, 3);

        // Only name and phone are required. Each failed check shakes the field, shows an error and
        // stops before any request, with name checked first.
        if (TextUtils.isEmpty(mName)) {
            YoYo.with(Techniques.Shake).
                    playOn(binding.editTextCustomerName);

            binding.editTextCustomerName.setError(getString(R.string.error_required_name));
            binding.editTextCustomerName.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(mPhone)) {
            YoYo.with(Techniques.Shake).
                    playOn(binding.editTextPhone);

            binding.editTextPhone.setError(getString(R.string.error_required_phone));
            binding.editTextPhone.requestFocus();
            return;
        }

        // Passes both the stored delivery location and the trimmed location field, so
        // updateCustomerDetails can fall back to the stored value.
        updateCustomerDetails(mHeader, mCompanyId, customer.getId(), mName, mPhone, mWPhone, mDay,
                mMonth, mEmail, mOccupation, customer.getDelivery_location(), mLocation);
    }

    private void updateCustomerDetails(HashMap<String, String> header,
                                       int companyId,
                                       int customerId,
                                       String customerName,
                                       String customerPhone,
                                       String customerWhatsappPhone,
                                       String birthDay,
                                       String birthMonth,
                                       String customerEmail,
                                       String customerOccupation,
                                       String delivery_location,
                                       String newDeliveryLocation) {

        mCustomLoader.showDialog(getString(R.string.msg_saving_changes));
        // A null or empty new location falls back to the stored one. For example, a cleared
        // location field sends the old address, so blanking the field never removes the location.
        String mDeliveryLocation = (newDeliveryLocation == null || newDeliveryLocation.isEmpty()) ? delivery_location : newDeliveryLocation;

        // The API takes email before the birthday fields, unlike this method's own parameter
        // order, so the arguments must stay in this order.
        RetrofitClient.getInstance().getApi().saveCustomerChanges(
                header, companyId, customerId, customerName, customerPhone, customerWhatsappPhone,
                customerEmail, birthDay, birthMonth, mDeliveryLocation, customerOccupation)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                        // Only status 200 counts as success. A 403 opens the forbidden-access
                        // dialog, and any other status only hides the loader, with no message.
                        if (response.code() == 200 && response.isSuccessful()) {
                            // Reads the message from the response body, which the 200 branch
                            // expects to be present.
                            Snackbar.make(binding.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            displayOptionsDialog(getString(R.string.msg_changes_applied));
                            isSavedChanges = true;
                            FirebaseAnalyticsEvent.getInstance(EditCustomerActivity.this).recordEditCustomerEvent();

                        } else if (response.code() == 403) {
                            new ForbiddenAccessDialog(EditCustomerActivity.this).showDialog();
                        }

                        // Placed after both branches, so the loader closes for every HTTP
                        // response, whatever its status.
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        mCustomLoader.hideDialog();
                        // Network or parsing failures hide the loader and show the throwable's
                        // message; the flag and the dialog stay unchanged.
                        Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Three choices after a save: stay and only close the dialog, open the customer list, or open
     * the customer detail screen with the customer from the intent. Both navigation choices finish
     * this activity.
     */
    private void displayOptionsDialog(String str) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(str);
        builder.setMessage(getString(R.string.msg_preferred_choice));
        builder.setPositiveButton(getString(R.string.text_stay_here), (dialog, which) -> dialog.dismiss())
                .setNegativeButton(getString(R.string.text_navigate_customer_list), (dialog, which) -> {
                    startActivity(new Intent(EditCustomerActivity.this, CustomerActivity.class));
                    finish();

                })
                .setNeutralButton(getString(R.string.text_navigate_customer_detail), (dialog, which) -> {
                    Intent i = new Intent(EditCustomerActivity.this, CustomerDetailActivity.class);
                    i.putExtra(getString(R.string.key_customer), mCustomer);
                    startActivity(i);
                    finish();
                }).show();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    private void navigateBack() {
        // The detail screen is reopened only when the screen was not opened with isFrom set, a
        // save has succeeded, and this class is in runningActivities; in every case the activity
        // then finishes.
        if (!isFrom && isSavedChanges) {
            if (isActivityInBackStack(getClass())) {
                // Removes this class from the list before starting the detail screen.
                removeThisActivityFromRunningActivities(getClass());
                Intent i = new Intent(EditCustomerActivity.this, CustomerDetailActivity.class);
                i.putExtra(getString(R.string.key_customer), mCustomer);
                startActivity(i);
            }
        }

        finish();
    }

    /**
     * Returns whether the given class is in runningActivities, comparing Class objects with
     * equals.
     */
    public boolean isActivityInBackStack(Class<?> activityClass) {
        return runningActivities.contains(activityClass);
    }

    public void removeThisActivityFromRunningActivities(Class<?> activityClass) {
        // ArrayList.remove(Object) removes only the first matching entry, so any duplicate entries
        // of the class stay in the list.
        if (runningActivities.contains(activityClass)) {
            runningActivities.remove(activityClass);
        }
    }

}

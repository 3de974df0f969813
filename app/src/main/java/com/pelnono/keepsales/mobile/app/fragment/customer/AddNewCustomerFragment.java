/*
 * Collects a new customer's details from a form, checks them, and posts them to the server through
 * the shared Retrofit client. The result leads to an options dialog, a field error, a forbidden
 * dialog or a retry snackbar. The host activity is cast to CustomerActivity in onAttach and used
 * as the context throughout. After a successful add, the host's customer list and total are
 * refreshed. Company id, company name and bearer token are read from SharedPrefManager in init and
 * reused for every request. The binding lives from onCreateView to onDestroyView, so the network
 * callbacks check it before touching views.
 */
package com.pelnono.keepsales.mobile.app.fragment.customer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.FragmentAddNewCustomerBinding;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.response.ErrorResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerActivity;
import com.pelnono.keepsales.mobile.app.ui.customer.CustomerDetailActivity;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewCustomerFragment extends Fragment implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "AddNewCustomerFragment";
    /**
     * Host activity, set in onAttach and cleared to null in onDetach.
     */
    private CustomerActivity mApplicationContext;
    /**
     * Request headers holding only the Authorization entry; built once in init and passed to every
     * addNewCustomer call.
     */
    private HashMap<String, String> mHeader;
    /**
     * View binding, valid only between onCreateView and onDestroyView, so asynchronous callbacks
     * test it for null first.
     */
    private FragmentAddNewCustomerBinding bi;
    private ArrayAdapter<CharSequence> mArrayAdapterDay;
    private ArrayAdapter<CharSequence> mArrayAdapterMonth;
    private String mDeliveryLocation;
    private int mCompanyId;
    private String mToken;
    private String mCompanyName;
    private AutocompleteSupportFragment mAutocompleteFragment;
    private String mTimeStamp;
    private CustomLoader mCustomLoader;
    private NestedScrollView mParentLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // CustomerActivity.
        mApplicationContext = (CustomerActivity) context;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Shows the connection result's error message as a long toast.
        Toast.makeText(mApplicationContext, "Error: " + connectionResult.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        bi = FragmentAddNewCustomerBinding.inflate(inflater, container, false);
        return bi.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init reads and wires views through the binding, so it must run after inflation, here
        // rather than in onCreate.
        init();
    }

    private void init() {

        // This fragment is the listener for both buttons; onClick tells them apart by view id.
        bi.mAddButton.setOnClickListener(this);
        bi.mClearButton.setOnClickListener(this);

        // Day and month spinners are filled from string-array resources; inputValidation later
        // reads the text of their selected items.
        mArrayAdapterDay = ArrayAdapter.createFromResource(mApplicationContext,
                R.array.birth_day, R.layout.spinner_item);
        mArrayAdapterDay.setDropDownViewResource(R.layout.spinner_dropdown_item);
        bi.mSpinnerDay.setAdapter(mArrayAdapterDay);

        mArrayAdapterMonth = ArrayAdapter.createFromResource(mApplicationContext,
                R.array.birth_month, R.layout.spinner_item);
        mArrayAdapterMonth.setDropDownViewResource(R.layout.spinner_dropdown_item);
        bi.mSpinnerMonth.setAdapter(mArrayAdapterMonth);

        mHeader = new HashMap<>();
        // These values are copied once per view, so a preference change made later is not seen
        // until init runs again on the next onViewCreated.
        mCompanyId = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyId();
        mCompanyName = SharedPrefManager.getInstance(mApplicationContext).getUserCompanyName();
        mToken = SharedPrefManager.getInstance(mApplicationContext).getUserToken();
        // The header key comes from a string resource, and the value is the token with " Bearer "
        // in front of it, leading space included.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        // One loader dialog is reused across submits; addCustomer shows it before each request.
        mCustomLoader = new CustomLoader(mApplicationContext);
    }

    private void getCustomerLocation() {

        if (!Places.isInitialized()) {
            Places.initialize(mApplicationContext, getString(R.string.google_maps_key));
        }
        Places.createClient(mApplicationContext);

        mAutocompleteFragment = (AutocompleteSupportFragment)
                getChildFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        // Specify the types of place data to return.
        mAutocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS));

        mAutocompleteFragment.setUserVisibleHint(true);
        mAutocompleteFragment.setHint(getString(R.string.hint_enter_location));

        Typeface face = Typeface.createFromAsset(mApplicationContext.getAssets(),
                getString(R.string.font_path));
        EditText mEditTextAddress = mAutocompleteFragment.getView().
                findViewById(R.id.places_autocomplete_search_input);

        mEditTextAddress.setTextSize(14f);
        mEditTextAddress.setTypeface(face);

        ImageView searchIcon = mAutocompleteFragment.getView().
                findViewById(R.id.places_autocomplete_search_button);
        searchIcon.setVisibility(View.GONE);

        ImageView searchClose = mAutocompleteFragment.getView().
                findViewById(R.id.places_autocomplete_clear_button);
        searchClose.setVisibility(View.GONE);

        mAutocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                mDeliveryLocation = place.getAddress();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditTextAddress.setText(mDeliveryLocation);
                    }
                }, 300);
            }

            @Override
            public void onError(@NonNull Status status) {
                Log.i(TAG, "An error occurred: " + status);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the add and clear buttons are registered in init, so any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.mAddButton:
                inputValidation();
                break;
            case R.id.mClearButton:
                clearFields();
                break;
        }
    }

    private void createTimeStamp() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        String formattedDate = df.format(c.getTime());
        df = new SimpleDateFormat("yyyy-MMM-dd hh:mm a");
        formattedDate = df.format(c.getTime());
        mTimeStamp = formattedDate;
    }

    /**
     * Checks name, then phone presence, then phone length, then delivery location, stopping at the
     * first failure, so only one error shows per tap. WhatsApp phone, email and occupation are
     * sent as typed, even when empty.
     */
    private void inputValidation() {
        String customerName = bi.mEditTextCustomerName.getText().toString().trim();
        String customerPhone = bi.mEditTextPhone.getText().toString().trim();
        String customerWhatsAppPhone = bi.mEditTextWhatsappPhone.getText().toString().trim();
        String customerEmail = bi.mEditTextEmail.getText().toString().trim();
        String customerOccupation = bi.mEditTextOccupation.getText().toString().trim();
        String customerDeliveryLoc = bi.mEditTextLocation.getText().toString().trim();

        // A day equal to the text_none string is sent as "N/A"; otherwise the trimmed item text is
        // sent.
        String day = bi.mSpinnerDay.getSelectedItem().toString().trim().equals(mApplicationContext.
                getString(R.string.text_none)) ? "N/A" : bi.mSpinnerDay.getSelectedItem().toString().trim();
        // A month equal to text_none is sent as an empty string; otherwise only the first three
        // characters are kept, so an item "January" is sent as "Jan". substring(0, 3) needs at
        // least three characters in the item.
        String month = bi.mSpinnerMonth.getSelectedItem().toString().trim().equals(mApplicationContext.
                getString(R.string.text_none)) ? "" : bi.mSpinnerMonth.getSelectedItem().toString().
                trim().substring(0, 3);

        // The shake animation, the inline error and the focus request together mark the field that
        // failed.
        if (TextUtils.isEmpty(customerName)) {
            YoYo.with(Techniques.Shake).playOn(bi.mEditTextCustomerName);
            bi.mEditTextCustomerName.setError(getString(R.string.error_customer_name));
            bi.mEditTextCustomerName.requestFocus();
        } else if (TextUtils.isEmpty(customerPhone)) {
            YoYo.with(Techniques.Shake).playOn(bi.mEditTextPhone);
            bi.mEditTextPhone.setError(getString(R.string.error_customer_phone));
            bi.mEditTextPhone.requestFocus();
        } else if (customerPhone.length() < 10) {
            YoYo.with(Techniques.Shake).playOn(bi.mEditTextPhone);
            bi.mEditTextPhone.setError(getString(R.string.error_invalid_phone));
            bi.mEditTextPhone.requestFocus();
        } else {
            // A missing location is reported with a snackbar on the parent layout rather than as a
            // field error.
            if (TextUtils.isEmpty(customerDeliveryLoc)) {
                Snackbar.make(bi.mParentLayout,
                        getString(R.string.error_delivery_location),
                        Snackbar.LENGTH_LONG)
                        .show();
            } else {
                // The argument order here differs from the API call inside addCustomer, which puts
                // email before the WhatsApp phone and moves the location and occupation to the
                // end; keep both in step when adding a field.
                addCustomer(customerName, customerPhone, customerWhatsAppPhone,
                        customerEmail, customerOccupation, customerDeliveryLoc, day, month);
            }

        }
    }

    /**
     * Posts the new customer with the company id and name from init. The loader is shown first and
     * hidden in every callback path while the view exists. A 422 shows the server's phone error on
     * the phone field; any other response only hides the loader.
     */
    private void addCustomer(String name, String phone, String whatsapp_phone, String email,
                             String occupation, String deliveryLocation,
                             String dayOfMonth, String month) {

        mCustomLoader.showDialog(mApplicationContext.getString(R.string.msg_adding_new_customer));

        Call<MessageResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .addNewCustomer(mHeader, mCompanyId, mCompanyName, name, phone,
                        email, whatsapp_phone, dayOfMonth, month, deliveryLocation, occupation);
        // enqueue runs the request in the background, and on Android Retrofit delivers the
        // callbacks on the main thread, so they may touch views directly.
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // The response can arrive after onDestroyView; bi is then null, and every later
                // step needs it.
                if (bi == null) {
                    return;
                }
                // On success, the server's message becomes the dialog title and the returned
                // customer is carried to the detail screen. The host then refreshes its list and
                // count, and the form is emptied.
                if (response.code() == 200 && response.isSuccessful()) {
                    displayOptionsDialog(response.body().getMessage(), response.body().getCustomer_details());
                    refreshCustomerList();
                    clearFields();
                    FirebaseAnalyticsEvent.getInstance(mApplicationContext).recordAddNewCustomerEvent();
                } else if (response.code() == 403) {
                    // A 403 opens the shared forbidden-access dialog and sets no field error.
                    new ForbiddenAccessDialog(mApplicationContext).showDialog();
                } else if (response.code() == 422 && response.errorBody() != null) {
                    // The error body is a stream and can be read only once; Gson parses it
                    // straight into ErrorResponse.
                    ErrorResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(), ErrorResponse.class);
                    if (errorResponse.getErrors().getPhone() != null) {
                        // Each message replaces the previous one, so only the last phone error
                        // stays visible.
                        for (String errorMsg : errorResponse.getErrors().getPhone()) {
                            bi.mEditTextPhone.setError(errorMsg);
                        }
                    }
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) {
                    return;
                }
                // The loader is hidden before the snackbar appears, so that Retry can show it
                // again through addCustomer.
                mCustomLoader.hideDialog();
                Snackbar.make(bi.mParentLayout,
                        getString(R.string.error_msg_network_failed),
                        Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry resends the values captured by this call rather than
                                // reading the form again, so edits made after the failure are not
                                // included.
                                addCustomer(name, phone, whatsapp_phone, email,
                                        occupation, deliveryLocation, dayOfMonth, month);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * After a successful add, offers a choice between staying on the form and opening
     * CustomerDetailActivity with the returned customer under the key_customer extra. putExtra
     * accepts the Customer object only because it is Serializable or Parcelable.
     */
    private void displayOptionsDialog(String message, final Customer customer) {
        AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(mApplicationContext);
        mAlertBuilder.setTitle(message);
        mAlertBuilder.setMessage(getString(R.string.msg_preferred_choice));
        mAlertBuilder.setPositiveButton(getString(R.string.text_stay_here), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setNegativeButton(getString(R.string.text_navigate_customer_detail), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent mIntent = new Intent(mApplicationContext, CustomerDetailActivity.class);
                        mIntent.putExtra(mApplicationContext.getString(R.string.key_customer), customer);
                        // Started from the host activity, so the host stays below the detail
                        // screen in the back stack.
                        mApplicationContext.startActivity(mIntent);
                    }
                })
                .show();
    }

    /**
     * Delegates to the host in this order: reload the list, then fetch the total. The fragment
     * must still be attached, since mApplicationContext is nulled in onDetach.
     */
    private void refreshCustomerList() {
        mApplicationContext.refreshCustomersList();
        mApplicationContext.getTotalCustomers();
    }

    /**
     * Empties only the text fields; the day and month spinners keep their current selections.
     */
    private void clearFields() {
        bi.mEditTextCustomerName.setText("");
        bi.mEditTextPhone.setText("");
        bi.mEditTextWhatsappPhone.setText("");
        bi.mEditTextEmail.setText("");
        bi.mEditTextOccupation.setText("");
        bi.mEditTextLocation.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding with the view. init rebuilds what it needs on the
        // next onViewCreated.
        bi = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment no longer holds the activity.
        mApplicationContext = null;
    }
}

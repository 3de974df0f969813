/*
 * Shows one customer's details. The Customer parcelable in the intent extras supplies the id, and
 * retrieveCustomerInformation fetches the full record using the stored authorization header and
 * company id. The reply fills the collapsing toolbar title and the detail text views, while a
 * loading dialog covers the request. A 403 reply opens ForbiddenAccessDialog, and a network
 * failure offers a Snackbar with a retry action. The edit button passes the intent's customer to
 * EditCustomerActivity, and the bottom bar jumps to the other main screens.
 */
package com.pelnono.keepsales.mobile.app.ui.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityCustomerDetailBinding;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.response.CustomerResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.product.ProductListActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDetailActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "CustomerDetailActivity";
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    /**
     * Built in init from the stored token with a leading " Bearer "; unlike CustomerActivity, this
     * map belongs to each instance.
     */
    private HashMap<String, String> mHeader;
    private String mToken;
    private int mCompanyId;
    private ActivityCustomerDetailBinding bi;
    private CustomLoader mCustomLoader;
    /**
     * Customer taken from the intent. It stays null when there are no extras or no customer extra;
     * in that case nothing is fetched and the edit button does nothing.
     */
    private Customer mCustomer;
    /**
     * Read from the extras, and false when the key is missing.
     */
    private boolean isFromCustomerList;
    private boolean isOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = ActivityCustomerDetailBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());
        init();

    }

    private void init() {
        isOffline =  SharedPrefManager.getInstance(this).isOffline();
        bi.toolbar.setTitle("");
        setSupportActionBar(bi.toolbar);
        bi.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar back icon and the system back button both only finish this screen, returning
        // to whatever started it.
        bi.toolbar.setNavigationOnClickListener(view -> navigateBack());

        bi.editButton.setOnClickListener(this);
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);
        // Created before getDataFromIntent runs, because the request it starts shows this loader
        // straight away.
        mCustomLoader = new CustomLoader(this);
        bi.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Item 0 is made non-checkable, so tapping it cannot leave it drawn as checked.
        bi.bottomNavigation.getMenu().getItem(0).setCheckable(false);
        // Runs last, after the header and company id are set, because the request it starts sends
        // both.
        getDataFromIntent();

    }

    private void navigateBack() {
            finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Register the receiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver only listens between onStart and onStop, which unregisters it.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editButton:
                // Edit passes on the customer object from the intent, not the fetched details
                // shown on screen.
                if (mCustomer != null) {
                    navigateToEditCustomer(mCustomer);
                }
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()){
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                // Offline today-sales keeps this screen on the back stack; every other branch
                // finishes it after starting the target.
                if (isOffline){
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                }else{
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }

                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;
        }
        return true;
    }


    private void getDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCustomer = bundle.getParcelable(getString(R.string.key_customer));
            if (mCustomer != null) {
                retrieveCustomerInformation(mCustomer);
            }
            // Read from the bundle after the request is started; a missing key gives false.
            isFromCustomerList = bundle.getBoolean(getString(R.string.key_customer_list));
        }
    }

    /**
     * The request is keyed by the company id and customer.getId(). The loader is hidden on every
     * response code as well as on failure. On 200 each field of getCustomer_details() goes into
     * its view, with the id shown as decimal text. Codes other than 200 and 403 leave the views
     * unchanged.
     */
    private void retrieveCustomerInformation(Customer customer) {
        mCustomLoader.showDialog(getString(R.string.msg_loading_customer_info));
        RetrofitClient.getInstance().getApi().getCustomerDetails(mHeader, mCompanyId, customer.getId())
                .enqueue(new Callback<CustomerResponse>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<CustomerResponse> call, Response<CustomerResponse> response) {
                        if (response.code() == 200 && response.isSuccessful()) {
                            if (response.body() != null) {
                                String customerName = response.body().getCustomer_details().getCustomer_name();
                                bi.collapsingToolbar.setTitle(customerName);
                                bi.nameTV.setText(customerName);
                                bi.customerIDTV.setText(String.valueOf(response.body().getCustomer_details().getId()));
                                bi.emailTV.setText(response.body().getCustomer_details().getCustomer_email());
                                bi.phoneTV.setText(response.body().getCustomer_details().getCustomer_phone());
                                bi.whatsappPhoneTV.setText(response.body().getCustomer_details().getCustomer_whatsapp());
                                bi.deliveryLocTV.setText(response.body().getCustomer_details().getDelivery_location());
                                bi.birthDayTV.setText(response.body().getCustomer_details().getCustomer_birthday());
                                bi.occupationTV.setText(response.body().getCustomer_details().getCustomer_occupation());
                                bi.createdAtTV.setText(response.body().getCustomer_details().getAdded());
                                bi.updatedAtTV.setText(response.body().getCustomer_details().getLast_updated());

                            }
                        } else if (response.code() == 403) {
                            // A 403 reply shows the forbidden-access dialog instead of filling the
                            // views.
                            new ForbiddenAccessDialog(CustomerDetailActivity.this).showDialog();
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<CustomerResponse> call, Throwable t) {
                        mCustomLoader.hideDialog();
                        // Retry calls this method again with the same customer, which shows the
                        // loader again and sends a new request.
                        Snackbar.make(bi.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.text_retry, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        retrieveCustomerInformation(customer);
                                    }
                                }).show();
                    }

                });
    }

    private void navigateToEditCustomer(Customer customer) {
        Intent intent = new Intent(this, EditCustomerActivity.class);
        // The customer goes in as a parcelable under the same key this screen reads in
        // getDataFromIntent.
        intent.putExtra(getString(R.string.key_customer), customer);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }
}

/*
 * Lets the user edit one existing product: the product id and preset category and pack names
 * arrive in the launching intent, the product is fetched from the server and copied into the form,
 * and the active categories are fetched into a spinner. Save checks the required fields and sends
 * every field through the same Retrofit API client, then offers where to go next. State flows
 * between steps through fields: the spinner listener sets mCategoryId, the date picker sets
 * newExpiryDate, and a successful save sets isSavedChanges, which back navigation reads. All
 * requests share one auth header and company id, read from SharedPrefManager during setup. Network
 * callbacks return early once onDestroy has cleared the binding.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CategorySpinnerAdapter;
import com.pelnono.keepsales.mobile.app.adapter.CustomSpinnerAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.constant.AppConstants;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityEditProductBinding;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Product_categories;
import com.pelnono.keepsales.mobile.app.response.CategoryResponse;
import com.pelnono.keepsales.mobile.app.response.ErrorResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.ProductResponse;
import com.pelnono.keepsales.mobile.app.ui.SubscriptionActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ViewAnimation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the buttons and floating buttons and its own bottom
 * navigation listener, so each of those views routes into onClick or onNavigationItemSelected
 * below.
 */
public class EditProductActivity extends AppCompatActivity
        implements View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "EditProductActivity";
    /**
     * Static, like mToken and mHeader, so the value is shared by every instance of this activity;
     * each initView overwrites it before any request is sent.
     */
    private static int mCompanyId;
    private ActivityEditProductBinding binding;
    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives connectivity
     * broadcasts while the screen is visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    private ConstraintLayout mConstraintLayout;
    /**
     * Tracks whether the main floating button is expanded; onClick stores the state returned by
     * ViewAnimation.rotateFab so the next tap toggles it back.
     */
    private boolean isRotate = false;
    private List<String> mProductTypeList;
    private CustomLoader mCustomLoader;
    private ArrayAdapter<String> mProductTypeAdapter;
    private static String mToken;
    private static HashMap<String, String> mHeader;
    private int mProductId;
    /**
     * Read from the intent; when true, back navigation just finishes instead of reopening the
     * product detail screen after a save.
     */
    private boolean isFrom;
    private boolean isOffline;
    private Product mProduct = null;
    private int mYear, mMonth, mDay;
    /**
     * Holds the picked date only when the user chose one in this session; it stays empty otherwise
     * and is sent alongside the button text as a separate value.
     */
    private String newExpiryDate = "";
    /**
     * Set only after a successful save response, and read by navigateBack to decide whether the
     * detail screen must be reopened.
     */
    private boolean isSavedChanges = false;
    private ArrayAdapter<CharSequence> mArrayAdapterPackName;
    private CustomSpinnerAdapter mPackNameAdapter;
    /**
     * Per-instance list that only ever receives this activity's own class (added in onCreate), so
     * the back-stack check is true until navigateBack removes it.
     */
    private ArrayList<Class> runningActivities = new ArrayList<>();
    /**
     * Category name passed by the caller, matched against the fetched categories to preselect the
     * spinner.
     */
    private String mCurrentCategoryName;
    /**
     * Pack name passed by the caller, used to preselect the pack name spinner once its adapter
     * exists.
     */
    private String mCurrentPackName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProductBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Recorded here so isActivityInBackStack finds this class until navigateBack removes it.
        runningActivities.add(getClass());

        // All view setup, intent reading and the first network requests start from initView, so
        // the binding must be set before this call.
        initView();

    }

    private void initView() {

        //Check to see weather app is running in offline or not
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        //Toolbar
        binding.toolbarLayout.mToolbar.setTitle("");
        // The toolbar's own title is blanked so only the custom title text view shows the heading.
        binding.toolbarLayout.mToolbarTitle.setText(getString(R.string.text_edit_product));
        setSupportActionBar(binding.toolbarLayout.mToolbar);

        binding.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar back arrow and the system back button both go through navigateBack, so they
        // behave the same after a save.
        binding.toolbarLayout.mToolbar.setNavigationOnClickListener(view -> {
            navigateBack();
        });

        //Custom Loader
        mCustomLoader = new CustomLoader(this);

        //Floating Button
        ViewAnimation.init(binding.layoutNewTransaction);
        ViewAnimation.init(binding.layoutNewProduct);
        binding.mainFAB.setOnClickListener(this);
        binding.newProductFAB.setOnClickListener(this);
        binding.newTransactionFAB.setOnClickListener(this);
        binding.layoutNewProduct.setOnClickListener(this);
        binding.layoutNewTransaction.setOnClickListener(this);

        //BottomNavigation
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Item 0 is made non-checkable so it does not appear selected on this screen.
        binding.bottomNavigation.getMenu().getItem(0).setCheckable(false);

        //Initialize Spinner Adapter
        mCategoriesList = new ArrayList<>();

        // The listener must be attached after mCategoriesList exists, because it indexes into that
        // list with the spinner position.
        binding.spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder row inserted by getProductCategories, so choosing
                // it leaves mCategoryId at its previous value (0 if nothing real was ever chosen);
                // any other position copies that category's id.
                if(position > 0) {
                    mCategoryId = mCategoriesList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //User Company Id
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();

        //User Token
        mToken = SharedPrefManager.getInstance(this).getUserToken();

        //Header For Network Request
        mHeader = new HashMap<>();
        // Built once and reused by every request in this activity, so a token change is only
        // picked up when the screen is created again.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        //Retrieve Intent data
        getIntentData();

        //Setup Product Type Adapter
        mProductTypeList = new ArrayList<>(Arrays.asList(AppConstants.PRODUCT_TYPE_LIST));
        // The product type list backs both this adapter and the loop in getProductDetailById that
        // finds the loaded type's position.
        mProductTypeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, mProductTypeList);
        mProductTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerProductType.setAdapter(mProductTypeAdapter);

        //Setup Pack Name Adapter
        ArrayList<String> asListPackName = new ArrayList(Arrays.asList(AppConstants.PACK_NAME_LIST));
        mPackNameAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item, asListPackName);
        mPackNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerPackName.setAdapter(mPackNameAdapter);

        // The caller's pack name is preselected here, after the adapter is attached, since
        // getPosition needs the adapter's items.
        if(mCurrentPackName != null){
            int position = mPackNameAdapter.getPosition(mCurrentPackName);
            binding.spinnerPackName.setSelection(position);
        }

        binding.saveButton.setOnClickListener(this);
        binding.expiryDateButton.setOnClickListener(this);
        binding.barcodeScanButton.setOnClickListener(this);
        binding.managesImagesButton.setOnClickListener(this);

        //Retrieve the Categories
        getProductCategories();

    }


    //Retrieve the Data passed from previous activity
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each value falls back to a default when its key is missing: false, -1 for the id,
            // and null for the two names.
            isFrom = bundle.getBoolean(getString(R.string.key_is_from), false); // false as default value
            mProductId = bundle.getInt(getString(R.string.key_product_id), -1);
            mCurrentCategoryName = bundle.getString(getString(R.string.key_category), null);
            mCurrentPackName = bundle.getString(getString(R.string.key_packname), null);

            //Checking whether user subscription ended or not.
            if (mProductId != 0) {
                checkSubscriptionStatus(mProductId);
            }
        }
    }


    //Registering BroadcastReceiver When The app is in Visible state
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregister in onStop, so registration happens at most once per visible
        // period.
        registerReceiver(mReceiver, filter);
    }


    //Unregister Broadcast Receiver When App is in Background.
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }


    //Handling Bottom Navigation Item Selection
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each choice opens another screen; every branch except the offline today-sales one also
        // finishes this activity, leaving it on the back stack only in that case.
        switch (item.getItemId()) {
            case R.id.menu_home: {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.menu_all_product: {
                Intent intent = new Intent(this, ProductListActivity.class);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.menu_today_sales: {
                if (isOffline) {
                    Intent intent = new Intent(this, TodaySalesOfflineActivity.class);
                    startActivity(intent);
                    break;
                } else {
                    Intent intent = new Intent(this, TodaySalesActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                }
            }

            case R.id.menu_new_transaction: {
                Intent intent = new Intent(this, NewTransactionActivity.class);
                startActivity(intent);
                finish();
                break;
            }
        }

        // Returning true for every item, matched or not, marks the selection as handled.
        return true;
    }



    /**
     *This Section Handle the Back Navigation of the Activity
     * **/

    @Override
    public void onBackPressed() {
        navigateBack();
    }


    //Navigate the previous Activity
    private void navigateBack() {
        // After a successful save, unless the caller set isFrom, a fresh detail screen is opened
        // with the same product id so it shows the updated values; in every case this activity
        // then finishes.
        if (!isFrom && isSavedChanges) {
            if (isActivityInBackStack(this.getClass())) {
                // Removing the class first means a second call in the same instance skips opening
                // another detail screen.
                removeThisActivityFromRunningActivities(this.getClass());
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra(getString(R.string.key_product_id), mProductId);
                startActivity(intent);
            }
        }
        finish();
    }

    //Check the last running activities.
    public boolean isActivityInBackStack(Class activity) {
        // Compares by class object, so it only answers whether this instance still has its own
        // class recorded.
        return runningActivities.contains(activity);
    }

    //Removes this activity class from runningActivitiesList
    public void removeThisActivityFromRunningActivities(Class activity) {
        // The contains check avoids relying on remove's result; removing an absent class would
        // change nothing anyway.
        if (runningActivities.contains(activity)) {
            runningActivities.remove(activity);
        }
    }






    /**
     *This Section will Handle the Subscription End or Renewal Dialog
     * **/


    //Check Subscription Status
    private void checkSubscriptionStatus(int productId) {
        // A stored status of 3 is handled as expired here, since it shows the dialog with the
        // expired title; in that case the product is never loaded and the form stays empty.
        int status = SharedPrefManager.getInstance(this).getSubscriptionStatus();
        if (status == 3) {
            String msgExpired = getString(R.string.title_susbscription_expired);
            displaySubscriptionRenewalDialog(msgExpired);
        } else {
            getProductDetailById(productId);
        }
    }


    //get The Product Detail By Product ID
    private void getProductDetailById(int id) {
        String dialogMessage = getString(R.string.title_loading_product_details);
        // The loader is hidden at the end of onResponse or in onFailure.
        mCustomLoader.showDialog(dialogMessage);
        RetrofitClient.getInstance().getApi().getProductDetail(mHeader, mCompanyId, id)
                .enqueue(new Callback<ProductResponse>() {
                    @Override
                    public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                        // A callback that arrives after onDestroy finds binding null and stops
                        // before touching any view.
                        if (binding == null) return;
                        if(response.code() == 200 && response.isSuccessful()){
                            // Kept so the manage images button can pass the loaded product; until
                            // this response arrives that button does nothing.
                            mProduct = response.body().getProduct();

                            // The prices are taken in their currency-free form so the numeric
                            // fields can be edited and sent back as plain numbers.
                            String unitSellingPrice = response.body().getProduct().getUnit_selling_price_without_currency();
                            String unitWholesalePrice = response.body().getProduct().getUnit_wholesale_price_without_currency();
                            String unitCostPrice = response.body().getProduct().getUnit_cost_price_without_currency();

                            //Assigning value to the UI View
                            binding.editTextName.setText(response.body().getProduct().getProduct_name());
                            binding.editTextBatchNumber.setText(response.body().getProduct().getBatch_number());
                            binding.editTextUnitCostPx.setText(unitCostPrice);
                            binding.editTextUnitSellingPx.setText(unitSellingPrice);
                            binding.editTextUnitWholesalePx.setText(unitWholesalePrice);
                            binding.editTextQty.setText(response.body().getProduct().getQuantity_available());
                            binding.editTextManufacturer.setText(response.body().getProduct().getManufacturer());
                            binding.editTextLowLevelQty.setText(response.body().getProduct().getLow_level_quantity());
                            binding.editTextReferenceQty.setText(response.body().getProduct().getReference_quantity());
                            // The expiry date is shown as the button text, which validateFields
                            // later reads back as the current expiry date.
                            binding.expiryDateButton.setText(response.body().getProduct().getDate_of_expiry());

                            if(response.body().getProduct().getProduct_type() != null){
                                String pType = response.body().getProduct().getProduct_type();
                                // Normalises the stored type to a leading capital and lowercase
                                // rest so it can match the spinner entries; for example "aBC"
                                // becomes "Abc". A non-empty string is required by substring(0,
                                // 1); validateFields lowercases the choice again before saving.
                                String productType = pType.substring(0, 1).toUpperCase() + pType.substring(1).toLowerCase();
                                // Every entry is compared without stopping early, so if several
                                // entries matched, the last one would stay selected.
                                for(String type : mProductTypeList){
                                    if(productType.equals(type)){
                                        int position = mProductTypeAdapter.getPosition(type);
                                        binding.spinnerProductType.setSelection(position);
                                    }
                                }
                            }

                        }else if (response.code() == 401) {
                            try {
                                Gson gson = new Gson();
                                MessageResponse mMessageResponse;
                                // The error body is read as a string and parsed into
                                // MessageResponse; if reading it throws IOException the stack
                                // trace is printed and no message is shown.
                                mMessageResponse = gson.fromJson(response.errorBody().string(), MessageResponse.class);
                                // The subscription status is only compared when present; an
                                // expired status opens the renewal dialog titled with that status,
                                // and any other 401 shows the server message.
                                if (mMessageResponse.getSubscription_status() != null &&
                                        mMessageResponse.getSubscription_status().equals(getString(R.string.status_expired))) {
                                    String msgExpired = mMessageResponse.getSubscription_status();
                                    displaySubscriptionRenewalDialog(msgExpired);

                                } else {
                                    Snackbar.make(binding.parentLayout, mMessageResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Reached after the 200 and 401 branches and for any other status code, so
                        // the loader is always hidden when the binding still exists.
                        mCustomLoader.hideDialog();

                    }

                    @Override
                    public void onFailure(Call<ProductResponse> call, Throwable t) {
                        if (binding == null) return;
                        mCustomLoader.hideDialog();
                        // The snackbar stays until acted on; Retry reissues the same request with
                        // the same id, showing the loader again.
                        Snackbar.make(binding.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(getString(R.string.text_retry), view -> getProductDetailById(id)).show();
                    }
                });
    }


    //Subscription Renewal Dialog
    private void displaySubscriptionRenewalDialog(String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.subscription_popup_dialog, null);
        builder.setView(view);
        // The dialog is created and shown first; its buttons are then found in the inflated view,
        // which belongs to the dialog.
        final AlertDialog dialog = builder.create();
        dialog.show();

        AppCompatTextView mTitle = view.findViewById(R.id.mTitle);
        AppCompatTextView errorMessage = view.findViewById(R.id.mTVErrorMessage);
        AppCompatButton renewButton = view.findViewById(R.id.mRenewButton);
        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);

        mTitle.setText(title);
        closeButton.setOnClickListener(view2 -> dialog.dismiss());

        // Renew dismisses the dialog and opens the subscription screen without finishing this one,
        // so the user can come back here.
        renewButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            Intent intent = new Intent(this, SubscriptionActivity.class);
            startActivity(intent);
        });

    }




    /**
     *This Method Handles View OnClick Events
     * **/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainFAB:
                // rotateFab is given the opposite of the current state and returns the new one,
                // which decides whether the two sub-actions slide in or out.
                isRotate = ViewAnimation.rotateFab(view, !isRotate);
                if (isRotate) {
                    ViewAnimation.showIn(binding.layoutNewTransaction);
                    ViewAnimation.showIn(binding.layoutNewProduct);
                } else {
                    ViewAnimation.showOut(binding.layoutNewTransaction);
                    ViewAnimation.showOut(binding.layoutNewProduct);
                }
                break;

            case R.id.newProductFAB:
            // The floating button and its surrounding layout share one case, so tapping either
            // opens the add-product screen.
            case R.id.layoutNewProduct:
                Intent intent = new Intent(this, AddNewProductActivity.class);
                startActivity(intent);
                break;

            case R.id.newTransactionFAB:
            case R.id.layoutNewTransaction:
                Intent newTransactionIntent = new Intent(this, NewTransactionActivity.class);
                startActivity(newTransactionIntent);
                break;

            case R.id.expiryDateButton:
                pickDate();
                break;

            case R.id.barcodeScanButton:
                navigateToProductBarcodeScanningActivity();
                break;

            case R.id.saveButton:
                // Saving only validates when a product id other than 0 was received from the
                // intent.
                if (mProductId != 0) {
                    validateFields(mProductId);
                }
                break;

            case R.id.managesImagesButton:
                // Only works after getProductDetailById has filled mProduct, since the upload
                // screen receives the whole product object.
                if(mProduct != null)
                    navigateToUploadImagePage(mProduct);
                break;
        }
    }

    //Navigate to Upload Image Page
    private void navigateToUploadImagePage(Product product) {
        Intent intent = new Intent(this, UploadProductImagesActivity.class);
        intent.putExtra(getString(R.string.key_product), product);
        startActivity(intent);
    }

    //Navigate to Product Barcode Scanning Activity
    private void navigateToProductBarcodeScanningActivity() {
        Intent intent = new Intent(this, ScanProductBarcodeActivity.class);
        // Request code 6 must match the check in onActivityResult, which is the only place the
        // scan result is read.
        startActivityForResult(intent, 6);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data replaces the batch number; a cancelled scan leaves the
        // field unchanged.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String barcodeValue = data.getStringExtra(getString(R.string.key_barcode));
                    // The scanned barcode value becomes the batch number text, so the user can
                    // still edit it before saving.
                    binding.editTextBatchNumber.setText(barcodeValue);
                }
            }
        }

    }



    /**
     * This Section handles the Product Editing and Validation
     *
     * Form Validation and Check Weather User Entered/Selected All Required field
     */




    //Save Button Show in Toolbar Menu
    private void showSaveButton(Menu menu) {

        String name = binding.editTextName.getText().toString().trim();
        String batch = binding.editTextBatchNumber.getText().toString().trim();
        String qty = binding.editTextQty.getText().toString().trim();
        String cp = binding.editTextUnitCostPx.getText().toString().trim();
        String sp = binding.editTextUnitSellingPx.getText().toString().trim();
        String wp = binding.editTextUnitWholesalePx.getText().toString().trim();
        String manufacturer = binding.editTextManufacturer.getText().toString().trim();
        String lowLevelQty = binding.editTextLowLevelQty.getText().toString().trim();
        String refQty = binding.editTextReferenceQty.getText().toString().trim();

        // The passed menu must contain menu_edit, since findItem's result is used directly.
        MenuItem item = menu.findItem(R.id.menu_edit);

        if (!name.isEmpty()) {
            item.setVisible(true);
        }

        if (!batch.isEmpty()) {
            item.setVisible(true);
        }

        if (!qty.isEmpty()) {
            item.setVisible(true);
        }

        if (!cp.isEmpty()) {
            item.setVisible(true);
        }

        if (!sp.isEmpty()) {
            item.setVisible(true);
        }

        if (!wp.isEmpty()) {
            item.setVisible(true);
        }

        if (!manufacturer.isEmpty()) {
            item.setVisible(true);
        }

        if (!lowLevelQty.isEmpty()) {
            item.setVisible(true);
        }

        if (!refQty.isEmpty()) {
            item.setVisible(true);
        }

        item.setVisible(false);


    }





    /**
     * This Section will Handle all the Categories List
     *
     *  1. Getting All Product Categories By Company Id
     *  2. Add To The Category Spinner Adapter
     */

    private List<Product_categories> mCategoriesList;
    private CategorySpinnerAdapter mSpinnerAdapter;
    private int mCategoryId;
    private static String mCategoryName;

    //Getting Product Category By Company ID
    private void getProductCategories() {
        // Categories are only requested when a token exists and the company id is not 0; otherwise
        // the spinner keeps no adapter and mCategoryId stays 0.
        if (mToken != null && mCompanyId != 0) {
            binding.spinnerProgressBar.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance().getApi().getAllActiveCategories(mHeader, mCompanyId)
                    .enqueue(new Callback<CategoryResponse>() {
                        @Override
                        public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                            if (binding == null) return;
                            if (response.code() == 200) {

                                // The list is cleared before refilling so a repeated response does
                                // not duplicate entries, and the same list object is shared with
                                // the spinner listener.
                                mCategoriesList.clear();
                                // The placeholder with id 0 always sits at index 0, which is why
                                // the spinner listener ignores position 0.
                                Product_categories p = new Product_categories(0,
                                        getString(R.string.hint_select_category),
                                        getString(R.string.status_inactive));

                                mCategoriesList.add(p);
                                mCategoriesList.addAll(response.body().getProduct_categories());

                                //Initialize Adapter To The Spinner
                                mSpinnerAdapter = new CategorySpinnerAdapter(EditProductActivity.this,
                                        R.layout.spinner_item, mCategoriesList);
                                mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                binding.spinnerCategory.setAdapter(mSpinnerAdapter);

                                // Selecting the caller's category makes the spinner fire
                                // onItemSelected with a position above 0, which is how mCategoryId
                                // gets the current category's id before any save; with no matching
                                // name the placeholder stays selected and mCategoryId stays 0.
                                if(mCurrentCategoryName != null){
                                    for(Product_categories cat : mCategoriesList){
                                        if(mCurrentCategoryName.equals(cat.getCategory_name())){
                                            int position = mSpinnerAdapter.getPosition(cat);
                                            binding.spinnerCategory.setSelection(position);
                                        }
                                    }

                                }


                                binding.spinnerProgressBar.setVisibility(View.GONE);

                            } else {
                                binding.spinnerProgressBar.setVisibility(View.GONE);
                                // Any status other than 200 gets the same generic message; the
                                // loaded list is left as it was.
                                Snackbar.make(binding.parentLayout, "An error occurred. Please Try Again!", Snackbar.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<CategoryResponse> call, Throwable t) {
                            // The failure is logged before the binding check, so it is logged even
                            // after the activity is destroyed.
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            if (binding == null) return;
                            binding.spinnerProgressBar.setVisibility(View.GONE);
                        }
                    });

        }

    }



    //Fields Validation
    private void validateFields(int product_id) {

        // The product type is lowercased before sending, so the capitalised spinner label "Abc"
        // would be sent as "abc". Both spinners need a selected item here, or getSelectedItem
        // returns null.
        String productType = binding.spinnerProductType.getSelectedItem().toString().trim().toLowerCase();
        String packName = binding.spinnerPackName.getSelectedItem().toString().trim();
        String productName = binding.editTextName.getText().toString().trim();
        String batchNumber = binding.editTextBatchNumber.getText().toString().trim();
        String quantity = binding.editTextQty.getText().toString().trim();
        String unitCostPrice = binding.editTextUnitCostPx.getText().toString().trim();
        String unitSellingPrice = binding.editTextUnitSellingPx.getText().toString().trim();
        String unitWholesalePrice = binding.editTextUnitWholesalePx.getText().toString().trim();
        String manufacturer = binding.editTextManufacturer.getText().toString().trim();
        String lowLevelQty = binding.editTextLowLevelQty.getText().toString().trim();
        String referenceQty = binding.editTextReferenceQty.getText().toString().trim();
        // The expiry date is read from the button text, which holds either the loaded date or a
        // newly picked one.
        String dateOfExpiry = binding.expiryDateButton.getText().toString().trim();

        //Product Name Validation
        if (TextUtils.isEmpty(productName)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextName);
            binding.editTextName.setError(getString(R.string.error_empty_field));
            binding.editTextName.requestFocus();
            return;
        }

        //Batch Number Validation
        if (TextUtils.isEmpty(batchNumber)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextBatchNumber);
            binding.editTextBatchNumber.setError(getString(R.string.error_empty_field));
            binding.editTextBatchNumber.requestFocus();
            return;
        }


        //Quantity Validation
        if (TextUtils.isEmpty(quantity)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextQty);
            binding.editTextQty.setError(getString(R.string.error_empty_field));
            binding.editTextQty.requestFocus();
            return;
        }


        //Unit Cost Price Validation
        if (TextUtils.isEmpty(unitCostPrice)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextUnitCostPx);
            binding.editTextUnitCostPx.setError(getString(R.string.error_empty_field));
            binding.editTextUnitCostPx.requestFocus();
            return;
        }


        //Unit Selling Price Validation
        if (TextUtils.isEmpty(unitSellingPrice)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextUnitSellingPx);
            binding.editTextUnitSellingPx.setError(getString(R.string.error_empty_field));
            binding.editTextUnitSellingPx.requestFocus();
            return;
        }


        //Unit Wholesale Price Validation
        if (TextUtils.isEmpty(unitWholesalePrice)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextUnitWholesalePx);
            binding.editTextUnitWholesalePx.setError(getString(R.string.error_empty_field));
            binding.editTextUnitWholesalePx.requestFocus();
            return;
        }


        //Low level Quantity Validation
        if (TextUtils.isEmpty(lowLevelQty)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextLowLevelQty);
            binding.editTextLowLevelQty.setError(getString(R.string.error_empty_field));
            binding.editTextLowLevelQty.requestFocus();
            return;
        }


        //Reference Quantity Validation
        if (TextUtils.isEmpty(referenceQty)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextReferenceQty);
            binding.editTextReferenceQty.setError(getString(R.string.error_empty_field));
            binding.editTextReferenceQty.requestFocus();
            return;
        }


        // Reached only when all eight required fields are non-empty; the pack name comes from the
        // spinner, and the category id is read later from mCategoryId.
        updateProduct(product_id, productType, productName, batchNumber, packName,
                referenceQty, quantity, lowLevelQty, unitSellingPrice, unitWholesalePrice,
                unitCostPrice, dateOfExpiry, manufacturer);

    }



    //Update The Changes to The Server.
    private void updateProduct(int product_id, String product_type, String product_name, String batch_number,
                               String pack_name, String reference_quantity, String quantity_available,
                               String low_level_quantity, String unit_selling_price,
                               String unit_wholesale_price, String  unit_cost_price,
                               String dateOfExpiry, String manufacturer){

        String dialogMessage = getString(R.string.title_saving_changes);
        mCustomLoader.showDialog(dialogMessage);

        // mCategoryId and newExpiryDate are read from fields at send time, not passed in, so a
        // retry uses whatever values they hold when it runs.
        RetrofitClient.getInstance().getApi().saveProductChanges(mHeader, mCompanyId, product_id, mCategoryId, product_type,
                product_name, batch_number, reference_quantity, quantity_available, unit_selling_price,
                unit_wholesale_price, unit_cost_price, low_level_quantity, pack_name, newExpiryDate, dateOfExpiry, manufacturer)
                .enqueue(new Callback<ProductResponse>() {
                    @Override
                    public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                        if (binding == null) return;
                        // On success the server's message is shown both in a snackbar and as the
                        // options dialog title.
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {

                            Snackbar.make(binding.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();

                            //Displaying Options Dialog
                            displayOptionsDialog(response.body().getMessage());
                            // Marks the save so leaving through navigateBack reopens the detail
                            // screen with the updated product.
                            isSavedChanges = true;
                            FirebaseAnalyticsEvent.getInstance(EditProductActivity.this).recordEditInventoryEvent();

                        } else if (response.code() == 401) {


                            MessageResponse message;
                            Gson gson = new Gson();
                            // The 401 error body is parsed straight from its character stream; the
                            // parsed message is shown as is.
                            message = gson.fromJson(response.errorBody().charStream(), MessageResponse.class);
                            Snackbar.make(binding.parentLayout, message.getMessage(), Snackbar.LENGTH_LONG).show();

                        } else if (response.code() == 403) {
                            // A 403 shows the shared forbidden-access dialog instead of a message.
                            ForbiddenAccessDialog dialog = new ForbiddenAccessDialog(EditProductActivity.this);
                            dialog.showDialog();

                        } else if (response.code() == 422) {

                            ErrorResponse errorResponse;
                            Gson gson = new Gson();
                            errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorResponse.class);

                            String errors = "";

                            // Only pack name errors are read from a 422 body; the loop keeps the
                            // last message, so with entries "x" and "y" only "y" is shown. With no
                            // pack name errors the snackbar text is empty.
                            if (errorResponse.getErrors().getPackname() != null) {
                                for (String packName : errorResponse.getErrors().getPackname()) {
                                    errors = packName;
                                }
                            }

                            Snackbar.make(binding.parentLayout, errors, Snackbar.LENGTH_LONG).show();

                        }

                        // Reached for every status code once the binding check passes, so the
                        // saving loader never stays up after a response.
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(Call<ProductResponse> call, Throwable t) {
                        if (binding == null) return;
                        mCustomLoader.hideDialog();
                        Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.text_retry), view -> {
                                    // Retry repeats the call with the same field values captured
                                    // in the lambda, showing the saving loader again.
                                    updateProduct(product_id, product_type, product_name, batch_number, pack_name, reference_quantity,
                                            quantity_available, low_level_quantity, unit_selling_price, unit_wholesale_price, unit_cost_price,
                                            dateOfExpiry, manufacturer);
                                }).show();
                    }
                });

    }


    private void displayOptionsDialog(String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(getString(R.string.msg_preferred_choice));
        // Staying only dismisses the dialog; the other two choices open a screen and finish this
        // activity, which skips navigateBack and its reopening of the detail screen.
        builder.setPositiveButton(getString(R.string.text_stay_here), (dialogInterface, i) -> dialogInterface.dismiss())
                .setNegativeButton(getString(R.string.text_navigate_product_list), (dialogInterface, i) -> {
                    Intent intent = new Intent(this, ProductListActivity.class);
                    startActivity(intent);
                    finish();
                })
                .setNeutralButton(getString(R.string.text_navigate_product_detail), (dialogInterface, i) -> {
                    Intent intent = new Intent(this, ProductDetailActivity.class);
                    // The detail screen receives the same product id that was just saved.
                    intent.putExtra(getString(R.string.key_product_id), mProductId);
                    startActivity(intent);
                    finish();
                }).show();
    }


    //Date Picker
    private void pickDate() {

        // The picker always opens at today's date rather than at the product's current expiry
        // date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1, and no part is zero-padded:
                        // month index 2, day 5 and year Y give "3/5/Y".
                        String pickedDate = (monthOfYear + 1) + "/" + (dayOfMonth) + "/" + year;
                        binding.expiryDateButton.setText(pickedDate);
                        // Stored separately from the button text so the update request can send
                        // the newly picked date as its own value, empty when none was picked.
                        newExpiryDate = pickedDate;

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the binding is what makes every pending network callback return early instead
        // of touching views of a destroyed screen.
        binding = null;
    }
}

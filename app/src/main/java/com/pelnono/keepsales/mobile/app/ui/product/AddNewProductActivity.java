/*
 * Collects a new product's details, up to three images and an optional expiry date, and sends them
 * to the server as one multipart request that creates the product. initView wires the listeners
 * and spinners, then starts two independent requests: one loads the category list and one caches
 * the subscription status. The add button runs validateInput, which checks the required fields in
 * a fixed order. checkSubscriptionStatus then either shows a renewal dialog or calls
 * addNewProduct. Image URIs arrive through onActivityResult from single or multiple gallery picks,
 * and barcode text arrives from a scanner screen. On success, clearFields resets the form and a
 * dialog offers another entry or the product list.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CategorySpinnerAdapter;
import com.pelnono.keepsales.mobile.app.api.ImageUploadRetrofitClient;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityAddNewProductBinding;
import com.pelnono.keepsales.mobile.app.model.Product_categories;
import com.pelnono.keepsales.mobile.app.response.CategoryResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.SubscriptionInfoResponse;
import com.pelnono.keepsales.mobile.app.ui.SubscriptionActivity;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.FileUtils;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every button and card in the form and as the bottom navigation
 * listener, so onClick and onNavigationItemSelected dispatch on view and menu ids.
 */
public class AddNewProductActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "AddNewProduct";
    /**
     * Created in the constructor, registered in onStart and unregistered in onStop, so it only
     * receives connectivity broadcasts while the screen is visible.
     */
    ConnectivityReceiver mReceiver;
    private ActivityAddNewProductBinding binding;
    /**
     * Company id, token and header are static and are reassigned on every initView; the category
     * and product requests read them, and getProductCategories sends nothing while the token is
     * null or the company id is 0.
     */
    private static int mCompanyId;
    private static String mToken;
    private static HashMap<String, String> mHeader;
    private CustomLoader mCustomLoader;
    /**
     * The three image slots are public static so they outlive a single instance; gallery results
     * set them, validateInput turns each non-null one into an upload part, and clearFields nulls
     * them all after a successful save.
     */
    public static Uri mFirstImageUri;
    public static Uri mSecondImageUri;
    public static Uri mThirdImageUri;
    /**
     * Each adapter is built from a string-array resource in initView and backs one of the
     * fixed-choice spinners.
     */
    private ArrayAdapter<CharSequence> mArrayAdapterPackname;
    private ArrayAdapter<CharSequence> mArrayAdapterExpiryOption;
    private ArrayAdapter<CharSequence> mArrayAdapterInventoryQty;
    /**
     * Holds the category spinner's rows: index 0 is a prompt row with id 0, followed by the
     * server's categories, so a spinner position is also an index into this list.
     */
    private List<Product_categories> mCategoriesList;
    /**
     * Collects URIs from multi-select picks; new picks are appended rather than replacing earlier
     * ones, and only the first three entries are ever shown or uploaded.
     */
    private List<Uri> mImagesList;
    private CategorySpinnerAdapter mSpinnerAdapter;
    /**
     * Stays 0 until the user picks a real category; validateInput refuses to continue while it is
     * 0, and addNewProduct sends it as a text part.
     */
    private static int mCategoryId;
    private boolean isOffline;
    /**
     * Remembers which image view a single-image pick should fill, because the chosen URI only
     * comes back later in onActivityResult.
     */
    private int image_view_id;
    /**
     * Filled from the current date each time the picker opens, so they seed the dialog rather than
     * hold the chosen expiry.
     */
    private int mYear, mMonth, mDay;
    private static String mCategoryName;

    /**
     * The receiver must exist before onStart registers it, so it is created here rather than in
     * onCreate.
     */
    public AddNewProductActivity() {
        mReceiver = new ConnectivityReceiver();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView and used by every method that touches
        // views; onDestroy clears it.
        binding = ActivityAddNewProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        // Read once per creation; it decides which today's sales screen the bottom navigation
        // opens.
        isOffline = SharedPrefManager.getInstance(AddNewProductActivity.this).isOffline();
        binding.toolbarLayout.mToolbarTitle.setText(getString(R.string.menu_add_new_products));
        binding.toolbarLayout.mToolbar.setTitle("");
        setSupportActionBar(binding.toolbarLayout.mToolbar);
        binding.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        binding.toolbarLayout.mToolbar.setNavigationOnClickListener(view -> finish());
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Making the first menu item non-checkable keeps the bottom bar from showing it as the
        // current section on this screen.
        binding.bottomNavigation.getMenu().getItem(0).setCheckable(false);

        // get company id and token from shared pref manager
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();

        // Every API call in this class passes this map; the value is the token prefixed with "
        // Bearer " (leading space included) under the authorization key from resources.
        mHeader = new HashMap<>();
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        // One loader is reused for every product submission; addNewProduct shows it and each
        // response path hides it.
        mCustomLoader = new CustomLoader(this);

        binding.changeButton1.setOnClickListener(this);
        binding.changeButton2.setOnClickListener(this);
        binding.changeButton3.setOnClickListener(this);
        binding.selectButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.barcodeScanButton.setOnClickListener(this);
        binding.addNewCategoryButton.setOnClickListener(this);
        binding.newTransactionFAB.setOnClickListener(this);
        binding.card11.setOnClickListener(this);
        binding.expiryDateTV.setOnClickListener(this);
        binding.addMoreButton.setOnClickListener(this);
        binding.addLessButton.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);

        mCategoriesList = new ArrayList<>();
        mImagesList = new ArrayList<>();

        // Position 0 is the prompt row added by getProductCategories, so it is ignored; any other
        // position is read straight from mCategoriesList, e.g. position 2 takes the id of the
        // second category the server returned.
        binding.spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    mCategoryId = mCategoriesList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //do nothing
            }
        });

        mArrayAdapterInventoryQty = ArrayAdapter.createFromResource(this, R.array.yes_no_option, R.layout.spinner_item);
        mArrayAdapterInventoryQty.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerTrackInventorQty.setAdapter(mArrayAdapterInventoryQty);

        mArrayAdapterPackname = ArrayAdapter.createFromResource(this, R.array.pack_name_list, R.layout.spinner_item);
        mArrayAdapterPackname.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerPackName.setAdapter(mArrayAdapterPackname);

        mArrayAdapterExpiryOption = ArrayAdapter.createFromResource(this, R.array.expiryoption, R.layout.spinner_item);
        mArrayAdapterExpiryOption.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerExpiryOption.setAdapter(mArrayAdapterExpiryOption);

        // Toggles the expiry date card: position 0 hides it and position 1 shows it, while any
        // other position leaves its visibility as it was.
        binding.spinnerExpiryOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The returned item is not kept; the switch works on the position alone.
                parent.getItemAtPosition(position);
                switch (position) {
                    case 0:
                        binding.card12.setVisibility(View.GONE);
                        break;
                    case 1:
                        binding.card12.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Today's date is written first so the expiry field is never blank, then the categories
        // are fetched, and the subscription status is refreshed in shared preferences for the
        // later check in checkSubscriptionStatus.
        getCurrentDate();
        getProductCategories();
        checkBillingStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping either the date card or the date text opens the same picker.
            case R.id.card11:
            case R.id.expiryDateTV:
                chooseExpiryDate();
                break;

            case R.id.addNewCategoryButton:
                startActivity(new Intent(AddNewProductActivity.this, ProductCategoryActivity.class));
                break;

            case R.id.barcodeScanButton:
                navigateToProductBarcodeScanningActivity();
                break;

            case R.id.selectButton:
                selectImages();
                break;

            // The picker is launched before image_view_id is set, but its result is delivered
            // later through onActivityResult, by which time the target slot is already recorded.
            case R.id.changeButton1:
                openSingleGalleryIntent();
                image_view_id = R.id.productImage1;
                break;

            case R.id.changeButton2:
                openSingleGalleryIntent();
                image_view_id = R.id.productImage2;
                break;

            case R.id.changeButton3:
                openSingleGalleryIntent();
                image_view_id = R.id.productImage3;
                break;

            case R.id.addMoreButton:
                // Toggles between the collapsed card and the extra fields layout; the fields keep
                // their text while hidden, and validateInput still reads them.
                binding.addMoreCard.setVisibility(View.GONE);
                binding.moreFieldLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.addLessButton:
                binding.addMoreCard.setVisibility(View.VISIBLE);
                binding.moreFieldLayout.setVisibility(View.GONE);
                break;

            case R.id.addButton:
                validateInput();
                break;

            case R.id.newTransactionFAB:
                startActivity(new Intent(AddNewProductActivity.this, NewTransactionActivity.class));
                break;

            // Lets the user reload categories, for example after creating one through
            // addNewCategoryButton.
            case R.id.refreshButton:
                getProductCategories();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for the system connectivity change broadcast; what the receiver does with it is
        // defined in ConnectivityReceiver.
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must pair with the registration in onStart, since unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each destination is started and this screen finished, except the offline today's sales
        // branch, which keeps this activity on the back stack.
        switch (item.getItemId()) {
            case R.id.menu_all_product:
                startActivity(new Intent(AddNewProductActivity.this, ProductListActivity.class));
                finish();
                break;

            case R.id.menu_home:
                startActivity(new Intent(AddNewProductActivity.this, HomeActivity.class));
                finish();
                break;

            case R.id.menu_new_transaction:
                startActivity(new Intent(AddNewProductActivity.this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:
                if(isOffline) {
                    startActivity(new Intent(AddNewProductActivity.this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(AddNewProductActivity.this, TodaySalesActivity.class));
                    finish();
                }
                break;

            default:
                break;
        }
        // Reports every item as handled, including ids that fall through to default.
        return true;
    }

    /**
     * check subscription/billing status
     */
    private void checkBillingStatus() {
        // Uses the shared header and company id; only status values 1, 2 or 3 are stored as given,
        // anything else is stored as 0, so a body reporting 5 saves 0. A failed call leaves the
        // previously saved value in place.
        Call<SubscriptionInfoResponse> call = RetrofitClient.getInstance().getApi().getSubscriptionInfo(mHeader, mCompanyId);
        call.enqueue(new Callback<SubscriptionInfoResponse>() {
            @Override
            public void onResponse(Call<SubscriptionInfoResponse> call, Response<SubscriptionInfoResponse> response) {
                if (response.code() == 200 && response.isSuccessful()) {
                    if (response.body() != null) {
                        int subscriptionStatus = 0;
                        if (response.body().getSubscription_status() == 1 || response.body().getSubscription_status() == 2 || response.body().getSubscription_status() == 3) {
                            subscriptionStatus = response.body().getSubscription_status();
                        }
                        SharedPrefManager.getInstance(AddNewProductActivity.this).saveSubscriptionStatus(subscriptionStatus);
                    }
                }
            }

            @Override
            public void onFailure(Call<SubscriptionInfoResponse> call, Throwable t) {
                //Do nothing.
            }
        });
    }

    /**
     * This Method launches an activity to scan barcode/QRcode
     */
    private void navigateToProductBarcodeScanningActivity() {
        // Request code 6 is matched in onActivityResult, where the scanned text lands in the batch
        // number field.
        Intent intent = new Intent(AddNewProductActivity.this, ScanProductBarcodeActivity.class);
        startActivityForResult(intent, 6);
    }

    /**
     * This Method Selects Multiple Images
     */
    private void selectImages() {
        // On API 23 and above the read permission must be granted at run time; when a rationale is
        // due, only an explanatory dialog appears and no request is made, otherwise the request
        // uses code 105 and onRequestPermissionsResult opens the gallery once granted. Below 23
        // the gallery opens directly.
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    displayErrorMessage(getString(R.string.text_permission_product_image_required));
                } else {
                    ActivityCompat.requestPermissions(this, permission, 105);
                }
            } else {
                openMultipleGalleryIntent();
            }
        } else {
            openMultipleGalleryIntent();
        }

    }

    /**
     * This method opens gallery to select multiple images
     */
    private void openMultipleGalleryIntent() {
        // EXTRA_ALLOW_MULTIPLE asks the picker to allow several images; the result under code 106
        // may carry them as ClipData or as a single data URI.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        startActivityForResult(intent, 106);
    }

    /**
     * This method opens gallery to select only one image
     */
    private void openSingleGalleryIntent() {
        // Code 107 marks a single replacement image whose slot comes from image_view_id.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 107);
    }

    /**
     * Glide loads the URI string asynchronously into the view; using the application context ties
     * the load to the app rather than to this activity.
     */
    private void updateImage(String url, AppCompatImageView imageView) {
        Glide.with(this.getApplicationContext())
                .load(url)
                .into(imageView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 105 is handled; when the user denies, nothing happens and the gallery stays
        // closed.
        switch (requestCode) {
            case 105:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMultipleGalleryIntent();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scanner returns its text under a key from string resources; a missing extra gives
        // null, which setText shows as an empty field.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK && data != null) {
            String barcode = data.getStringExtra(getString(R.string.key_barcode));
            binding.editTextBatchNumber.setText(barcode);
        }

        //Select single image from gallery
        if (requestCode == 107 && resultCode == Activity.RESULT_OK && data != null) {
            // The slot chosen when the change button was tapped decides which static URI and which
            // view receive the pick; an id matching no case leaves all three unchanged.
            Uri imageUri = data.getData();

            switch (image_view_id) {
                case R.id.productImage1: {
                    mFirstImageUri = imageUri;
                    updateImage(imageUri.toString(), binding.productImage1);
                    break;
                }

                case R.id.productImage2: {
                    mSecondImageUri = imageUri;
                    updateImage(imageUri.toString(), binding.productImage2);
                    break;
                }

                case R.id.productImage3: {
                    mThirdImageUri = imageUri;
                    updateImage(imageUri.toString(), binding.productImage3);
                    break;
                }
            }
        }

        //Select Multiple images from gallery
        if (requestCode == 106 && resultCode == Activity.RESULT_OK && data != null) {
            // ClipData is present when the picker returned several items; otherwise the single
            // pick comes back as data.getData().
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri imageUri = clipData.getItemAt(i).getUri();
                    mImagesList.add(imageUri);
                }
            } else {
                Uri imageUri = data.getData();
                mImagesList.add(imageUri);
            }
            // A background thread posts one UI update per list entry, sleeping 500 ms between
            // posts, so images appear one after another. Only entries 0, 1 and 2 change a slot;
            // with five entries the last two posts update nothing and the loop runs for about 2.5
            // seconds.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mImagesList.size(); i++) {
                        // A final copy of the loop index is needed so the inner Runnable can
                        // capture it.
                        final int imageNumber = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each slot update stores the URI, reveals its change button and
                                // strips the placeholder background and padding before Glide loads
                                // the picture, undoing what clearFields set.
                                if (mImagesList.size() > 0) {
                                    if (imageNumber == 0) {
                                        mFirstImageUri = mImagesList.get(0);
                                        binding.changeButton1.setVisibility(View.VISIBLE);
                                        binding.productImage1.setBackground(null);
                                        binding.productImage1.setAdjustViewBounds(true);
                                        binding.productImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        binding.productImage1.setPadding(0, 0, 0, 0);
                                        Glide.with(AddNewProductActivity.this.getApplicationContext())
                                                .load(mImagesList.get(0))
                                                .into(binding.productImage1);
                                    }
                                    if (imageNumber == 1) {
                                        mSecondImageUri = mImagesList.get(1);
                                        binding.changeButton2.setVisibility(View.VISIBLE);
                                        binding.productImage2.setBackground(null);
                                        binding.productImage2.setAdjustViewBounds(true);
                                        binding.productImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        binding.productImage2.setPadding(0, 0, 0, 0);
                                        Glide.with(AddNewProductActivity.this.getApplicationContext())
                                                .load(mImagesList.get(1))
                                                .into(binding.productImage2);
                                    }
                                    if (imageNumber == 2) {
                                        mThirdImageUri = mImagesList.get(2);
                                        binding.changeButton3.setVisibility(View.VISIBLE);
                                        binding.productImage3.setBackground(null);
                                        binding.productImage3.setAdjustViewBounds(true);
                                        binding.productImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        binding.productImage3.setPadding(0, 0, 0, 0);
                                        Glide.with(AddNewProductActivity.this.getApplicationContext())
                                                .load(mImagesList.get(2))
                                                .into(binding.productImage3);
                                    }
                                }
                            }
                        });
                        // The pause spaces out the UI posts; an interruption only prints the stack
                        // trace and the loop carries on.
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * This method displays error message
     *
     * @param error string representing error message
     */
    private void displayErrorMessage(String error) {
        // A plain dialog with no title and an OK button that just dismisses it; selectImages uses
        // it to explain the storage permission.
        AlertDialog.Builder errorAlertDialog = new AlertDialog.Builder(AddNewProductActivity.this);
        errorAlertDialog.setTitle(null);
        errorAlertDialog.setMessage(error);
        errorAlertDialog.setPositiveButton(R.string.text_ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    /**
     * This method fetches all product categories created for the user
     */
    private void getProductCategories() {

        // Without a token or a non-zero company id no request is sent and the spinner keeps
        // whatever adapter it already had.
        if (mToken != null && mCompanyId != 0) {

            binding.spinnerProgressBar.setVisibility(View.VISIBLE);

            Call<CategoryResponse> call = RetrofitClient.getInstance().getApi().getAllActiveCategories(mHeader, mCompanyId);
            call.enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                        // The list is cleared and the prompt row with id 0 is inserted first, so
                        // positions stay aligned with the spinner and choosing the prompt never
                        // sets a category.
                        mCategoriesList.clear(); //clear the list
                        //add "Select Category" item to prompt user
                        Product_categories categories = new Product_categories(0, getString(R.string.hint_select_category), getString(R.string.status_inactive));
                        mCategoriesList.add(categories);
                        mCategoriesList.addAll(response.body().getProduct_categories());

                        // A fresh adapter is attached on every successful load, replacing the
                        // earlier one and its selection.
                        mSpinnerAdapter = new CategorySpinnerAdapter(AddNewProductActivity.this, R.layout.spinner_item, mCategoriesList);
                        mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        binding.spinnerCategory.setAdapter(mSpinnerAdapter);
                        mSpinnerAdapter.notifyDataSetChanged();
                    } else {
                        // Any non-200 or empty reply shows a short error; the progress bar is
                        // hidden on both paths just below.
                        Snackbar.make(binding.parentLayout, getString(R.string.msg_error_occurred), Snackbar.LENGTH_SHORT).show();
                    }
                    binding.spinnerProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    binding.spinnerProgressBar.setVisibility(View.GONE);
                    // A network failure shows an indefinite snackbar whose retry action calls this
                    // method again with the same header and company id.
                    Snackbar.make(binding.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.text_retry, view -> getProductCategories())
                            .show();
                }
            });
        }
    }

    /**
     * This method transform string into requestBody with text/plain
     *
     * @param descriptionString String to be demonstrated as RequestBody
     * @return requestBody with text/plain String
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        // Wraps a form value as a text/plain body for the multipart request built in
        // addNewProduct.
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }

    /**
     * This method provide a way to upload a file safely to a server
     *
     * @param partName Name specified by client
     * @param fileUri  Uri specifying the location of file to be uploaded
     * @return MultiPart data to be uploaded to a server
     */
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // FileUtils resolves the content URI to a File whose name becomes the part's filename; the
        // MIME type comes from the content resolver, and Objects.requireNonNull throws
        // NullPointerException when the resolver reports none.
        File file = FileUtils.getFile(AddNewProductActivity.this, fileUri);
        String contentType = getContentResolver().getType(fileUri);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse(Objects.requireNonNull(contentType)));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * This method validate user entered data
     */
    private void validateInput() {

        // All inputs are read and trimmed up front; the checks below run in a fixed order and stop
        // at the first failure, which shakes the field and shows an error, so only one problem is
        // reported per tap.
        String spin_packname = binding.spinnerPackName.getSelectedItem().toString().trim();
        String spin_expirySelected_option = binding.spinnerExpiryOption.getSelectedItem().toString().trim();
        String p_name = binding.editTextName.getText().toString().trim();
        String batch_number = binding.editTextBatchNumber.getText().toString().trim();
        String p_quantity = binding.editTextQty.getText().toString().trim();
        String unit_cost_price = binding.editTextUnitCostPx.getText().toString().trim();
        String unit_selling_price = binding.editTextUnitSellingPx.getText().toString().trim();
        String unit_wholesale_price = binding.editTextUnitWholesalePx.getText().toString().trim();
        String low_level_quantity_reorder = binding.editTextLowLevelQty.getText().toString().trim();
        String additionalBarcodes = binding.editTextAdditionalBarcodes.getText().toString().trim();

        // A null part means that image slot is empty; the three parts are passed on to
        // addNewProduct exactly as built here.
        MultipartBody.Part fileToUpload1 = null;
        MultipartBody.Part fileToUpload2 = null;
        MultipartBody.Part fileToUpload3 = null;


        if (mFirstImageUri != null) {
            fileToUpload1 = prepareFilePart("img_1", mFirstImageUri);
        }
        if (mSecondImageUri != null) {
            fileToUpload2 = prepareFilePart("img_2", mSecondImageUri);
        }
        if (mThirdImageUri != null) {
            fileToUpload3 = prepareFilePart("img_3", mThirdImageUri);
        }

        // The spinner's text is compared with the yes string: yes maps to "granular" and every
        // other choice to "continuous".
        String TRACKINVENTORYQTY = binding.spinnerTrackInventorQty.getSelectedItem().toString().trim();

        String trackInventoryQty = "continuous";

        if (TRACKINVENTORYQTY.equals(getString(R.string.text_yes))) {
            trackInventoryQty = "granular";
        }

        if (TextUtils.isEmpty(p_name)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextName);
            binding.editTextName.setError(getString(R.string.error_empty_pname));
            binding.editTextName.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(batch_number)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextBatchNumber);
            binding.editTextBatchNumber.setError(getString(R.string.error_empty_pbatchnum));
            binding.editTextBatchNumber.requestFocus();
            return;
        }

        // check if quantity is empty
        if (TextUtils.isEmpty(p_quantity)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextQty);
            binding.editTextQty.setError(getString(R.string.error_empty_pqty));
            binding.editTextQty.requestFocus();
            return;
        }

        // A value of 0 means the prompt row is still selected or no category has been chosen yet.
        if (mCategoryId == 0) {
            YoYo.with(Techniques.Shake).playOn(binding.spinnerCategory);
            Snackbar.make(binding.parentLayout, getString(R.string.error_empty_category), Snackbar.LENGTH_SHORT).show();
            return;
        }

        // The pack name spinner is checked by its text, so the prompt entry in the array resource
        // must equal the hint string for this check to catch it.
        if (spin_packname.equals(getString(R.string.hint_select_packname))) {
            YoYo.with(Techniques.Shake).playOn(binding.spinnerPackName);
            Snackbar.make(binding.parentLayout, getString(R.string.error_packname_required), Snackbar.LENGTH_SHORT).show();
            return;
        }

        // check if unit cost price is empty
        if (TextUtils.isEmpty(unit_cost_price)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextUnitCostPx);
            binding.editTextUnitCostPx.setError(getString(R.string.error_empty_punitcostpx));
            binding.editTextUnitCostPx.requestFocus();
            return;
        }

        // check if unit selling price is empty
        if (TextUtils.isEmpty(unit_selling_price)) {
            YoYo.with(Techniques.Shake).playOn(binding.editTextUnitSellingPx);
            binding.editTextUnitSellingPx.setError(getString(R.string.error_empty_punitsellingpx));
            binding.editTextUnitSellingPx.requestFocus();
            return;
        }

        // All values travel as separate parameters so that the retry action in addNewProduct can
        // resend the same data.
        checkSubscriptionStatus(p_name, batch_number, additionalBarcodes, trackInventoryQty, p_quantity, unit_cost_price, unit_selling_price,
                unit_wholesale_price, low_level_quantity_reorder, spin_packname, spin_expirySelected_option,
                fileToUpload1, fileToUpload2, fileToUpload3);


    }

    /**
     * Check User Subscription Status.
     *
     * @param productName           Name of product
     * @param batch_num             Batch number
     * @param additionalBarcodes    Additional barcodes of the product
     * @param trackInventoryQty     Track inventory quantity
     * @param p_quantity            Product new quantity available in stock
     * @param unit_cost_price       Product or item's unit cost price
     * @param unit_selling_price    Product or item's unit selling price
     * @param unit_wholesale_price  Product or item's unit wholesale price
     * @param low_level_quantity    Low level quantity for product/item reorder
     * @param packname              Product/item package name
     * @param spin_expirySelect     Product expiry option (Yes or No)
     * @param fileToUpload1         Location of a first image on a mobile device
     * @param fileToUpload2         Location of a second image on a mobile device
     * @param fileToUpload3         Location of a third image on a mobile device
     **/
    private void checkSubscriptionStatus(final String productName, final String batch_num, String additionalBarcodes, final String trackInventoryQty, final String p_quantity,
                                         final String unit_cost_price, final String unit_selling_price, final String unit_wholesale_price,
                                         final String low_level_quantity, final String packname, final String spin_expirySelect,
                                         final MultipartBody.Part fileToUpload1, final MultipartBody.Part fileToUpload2, final MultipartBody.Part fileToUpload3) {

        // The status comes from what checkBillingStatus last saved; only 3 opens the renewal
        // dialog, and any other value, including 0, lets the product be added.
        int subscriptionStatus = SharedPrefManager.getInstance(AddNewProductActivity.this).getSubscriptionStatus();
        if (subscriptionStatus == 3) {
            displaySubscriptionRenewalDialog(getString(R.string.title_susbscription_expired));
        } else {
            addNewProduct(productName, batch_num, additionalBarcodes, trackInventoryQty, p_quantity, unit_cost_price, unit_selling_price, unit_wholesale_price, low_level_quantity, packname, spin_expirySelect,
                    fileToUpload1, fileToUpload2, fileToUpload3);
        }
    }

    /**
     * This method sends user data and uploaded images to a server endpoint for product creation
     *
     * @param productName           Name of product
     * @param batch_num             Batch number
     * @param additionalBarcodes    Additional barcodes of the product
     * @param trackInventoryQty     Track inventory quantity
     * @param p_quantity            Product new quantity available in stock
     * @param unit_cost_price       Product or item's unit cost price
     * @param unit_selling_price    Product or item's unit selling price
     * @param unit_wholesale_price  Product or item's unit wholesale price
     * @param low_level_quantity    Low level quantity for product/item reorder
     * @param packname              Product/item package name
     * @param spin_expirySelect     Product expiry option (Yes or No)
     * @param fileToUpload1         Location of a first image on a mobile device
     * @param fileToUpload2         Location of a second image on a mobile device
     * @param fileToUpload3         Location of a third image on a mobile device
     */
    private void addNewProduct(final String productName, final String batch_num, String additionalBarcodes, final String trackInventoryQty, final String p_quantity,
                               final String unit_cost_price, final String unit_selling_price, final String unit_wholesale_price,
                               final String low_level_quantity, final String packname, final String spin_expirySelect,
                               final MultipartBody.Part fileToUpload1, final MultipartBody.Part fileToUpload2, final MultipartBody.Part fileToUpload3) {


        // Every field becomes a text/plain part; numeric ids are converted with String.valueOf, so
        // a company id of 12 is sent as "12".
        RequestBody companyId = createPartFromString(String.valueOf(mCompanyId));
        RequestBody categoryId = createPartFromString(String.valueOf(mCategoryId));
        RequestBody name = createPartFromString(productName);
        RequestBody batchNumber = createPartFromString(batch_num);
        // The tracking value is lowercased before sending; validateInput already produces
        // "granular" or "continuous", so it passes through unchanged.
        RequestBody inventoryQtyTracker = createPartFromString(trackInventoryQty.toLowerCase());
        RequestBody packName = createPartFromString(packname);
        RequestBody quantity = createPartFromString(p_quantity);
        RequestBody sellingPriceInAmount = createPartFromString(unit_selling_price);
        RequestBody costPriceInAmount = createPartFromString(unit_cost_price);
        RequestBody wholesalePriceInAmount = createPartFromString(unit_wholesale_price);
        RequestBody lowLevelQuantity = createPartFromString(low_level_quantity);
        RequestBody additional_barcodes = createPartFromString(additionalBarcodes);

        // The loader stays up until one of the callbacks below hides it, covering success, 403,
        // other errors and network failure.
        mCustomLoader.showDialog(getString(R.string.title_adding_product));

        // Each outgoing value, including the image parts, is written to the debug log under this
        // class's tag.
        Log.d(TAG, "company_id: " + mCompanyId);
        Log.d(TAG, "category_id: " + mCategoryId);
        Log.d(TAG, "product_name: " + productName);
        Log.d(TAG, "batch_number: " + batch_num);
        Log.d(TAG, "track_inventor_qty: " + trackInventoryQty.toLowerCase());
        Log.d(TAG, "quantity_available: " + p_quantity);
        Log.d(TAG, "unit_price: " + unit_selling_price);
        Log.d(TAG, "unit_cost_price: " + unit_cost_price);
        Log.d(TAG, "unit_wholesale_price: " + unit_wholesale_price);
        Log.d(TAG, "low_level_quantity: " + low_level_quantity);
        Log.d(TAG, "pack_name: " + packname);
        Log.d(TAG, "additional_barcodes: " + additionalBarcodes);
        Log.d(TAG, "image1: " + fileToUpload1);
        Log.d(TAG, "image2: " + fileToUpload2);
        Log.d(TAG, "image3: " + fileToUpload3);

        // The two branches build the same request and differ only in the expiry date part, plus
        // the analytics event recorded on success in this branch; the indicator is the spinner
        // text lowercased.
        if (spin_expirySelect.equals(getString(R.string.text_yes))) {
            // The date is whatever the text view shows: today's date from getCurrentDate unless
            // the picker changed it.
            String expiryDate = binding.expiryDateTV.getText().toString().trim();
            RequestBody expiryIndicator = createPartFromString(spin_expirySelect.toLowerCase());
            RequestBody expiryDateString = createPartFromString(expiryDate);

            Call<MessageResponse> call = ImageUploadRetrofitClient.getInstance().getApi().addNewProduct(mHeader, companyId, categoryId, name, batchNumber, inventoryQtyTracker, quantity, sellingPriceInAmount, costPriceInAmount, wholesalePriceInAmount, lowLevelQuantity, packName, expiryIndicator, expiryDateString, additional_barcodes, fileToUpload1, fileToUpload2, fileToUpload3);
            call.enqueue(new Callback<MessageResponse>() {
                @Override
                public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                    // On success the server's message is shown, the form is reset, the follow-up
                    // dialog opens with the new product id and an add-product analytics event is
                    // recorded.
                    if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                        Snackbar.make(binding.parentLayout, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                        clearFields();
                        displayOptionsDialog(getString(R.string.msg_product_added),
                                response.body().getNew_product_id());

                        //record new event
                        FirebaseAnalyticsEvent.getInstance(AddNewProductActivity.this).recordAddNewProductEvent();

                    } else if (response.code() == 403) {
                        // Showing the forbidden dialog is skipped while the activity is finishing,
                        // so no dialog is attached to a closing window.
                        if (!isFinishing()) {
                            new ForbiddenAccessDialog(AddNewProductActivity.this).showDialog();
                        }
                    } else {
                        // Other status codes are expected to carry a JSON error body with a
                        // message, which Gson parses into MessageResponse and the snackbar shows.
                        MessageResponse messageResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                        Snackbar.make(binding.parentLayout, messageResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                    mCustomLoader.hideDialog();
                }

                @Override
                public void onFailure(Call<MessageResponse> call, Throwable t) {
                    mCustomLoader.hideDialog();
                    // Retry calls addNewProduct again with the captured arguments, so the same
                    // field values and image parts are sent once more.
                    Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.text_retry), view -> addNewProduct(productName, batch_num, additionalBarcodes, trackInventoryQty, p_quantity, unit_cost_price, unit_selling_price, unit_wholesale_price, low_level_quantity, packname, spin_expirySelect,
                                    fileToUpload1, fileToUpload2, fileToUpload3))
                            .show();
                }
            });

        } else {
            // With no expiry chosen the indicator is still sent, together with an empty date part.
            RequestBody expiryIndicator = createPartFromString(spin_expirySelect.toLowerCase());
            RequestBody expiryDate = createPartFromString("");
            Call<MessageResponse> call = ImageUploadRetrofitClient.getInstance().getApi().addNewProduct(mHeader, companyId, categoryId, name, batchNumber, inventoryQtyTracker, quantity, sellingPriceInAmount, costPriceInAmount, wholesalePriceInAmount, lowLevelQuantity, packName, expiryIndicator, expiryDate, additional_barcodes, fileToUpload1, fileToUpload2, fileToUpload3);
            call.enqueue(new Callback<MessageResponse>() {
                @Override
                public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                    // Handled like the expiry branch above, except that no analytics event is
                    // recorded.
                    if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                        Snackbar.make(binding.parentLayout, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                        clearFields();
                        displayOptionsDialog(getString(R.string.msg_product_added),
                                response.body().getNew_product_id());

                    } else if (response.code() == 403) {
                        if (!isFinishing()) {
                            new ForbiddenAccessDialog(AddNewProductActivity.this).showDialog();
                        }
                    } else {
                        MessageResponse messageResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                        Snackbar.make(binding.parentLayout, messageResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                    mCustomLoader.hideDialog();
                }

                @Override
                public void onFailure(Call<MessageResponse> call, Throwable t) {
                    // On failure the loader closes and an indefinite snackbar offers to resend the
                    // same data.
                    mCustomLoader.hideDialog();
                    Snackbar.make(binding.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.text_retry), view -> addNewProduct(productName, batch_num, additionalBarcodes, trackInventoryQty, p_quantity, unit_cost_price, unit_selling_price, unit_wholesale_price, low_level_quantity, packname, spin_expirySelect,
                                    fileToUpload1, fileToUpload2, fileToUpload3))
                            .show();
                }
            });
        }

    }

    /**
     * Display user's subscription status dialog
     *
     * @param title dialog title
     */
    private void displaySubscriptionRenewalDialog(String title) {
        // Builds a custom themed dialog from the subscription popup layout and sets its title
        // after showing it; the close button only dismisses it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        View customView = LayoutInflater.from(this).inflate(R.layout.subscription_popup_dialog, null);
        dialog.setView(customView);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        AppCompatTextView messageTextView = customView.findViewById(R.id.mTitle);
        messageTextView.setText(title);
        AppCompatTextView mTVErrorMessage = customView.findViewById(R.id.mTVErrorMessage);
        AppCompatButton mRenewButton = customView.findViewById(R.id.mRenewButton);
        AppCompatImageButton closeButton = customView.findViewById(R.id.closeButton);
        //close the dialog
        closeButton.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        // Renew opens the subscription screen while this dialog stays open behind it.
        mRenewButton.setOnClickListener(v -> {
            startActivity(new Intent(AddNewProductActivity.this, SubscriptionActivity.class));
        });
    }

    /**
     * This method provides options dialog to user after product creation
     *
     * @param product_id Newly created product_id
     * @param message    Required message to be displayed
     */
    private void displayOptionsDialog(String message, int product_id) {
        // After a successful save, the positive button only dismisses the dialog and leaves the
        // cleared form for another product, while the negative one opens the product list and
        // finishes this screen.
        AlertDialog.Builder errorAlertDialog = new AlertDialog.Builder(AddNewProductActivity.this);
        errorAlertDialog.setTitle(message);
        errorAlertDialog.setMessage(getString(R.string.msg_preferred_choice));
        errorAlertDialog.setPositiveButton(getString(R.string.text_add_another), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        })
                .setNegativeButton(getString(R.string.text_navigate_product_list), (dialogInterface, i) -> {
                    startActivity(new Intent(AddNewProductActivity.this, ProductListActivity.class));
                    finish();
                })
                .show();
    }

    /**
     * Formats today's date as MM/dd/yyyy with zero padding, so the fifth day of the third month
     * shows as 03/05 followed by the four-digit year.
     */
    private void getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("MM/dd/yyyy");
        binding.expiryDateTV.setText(mdformat.format(cal.getTime()));
    }

    /**
     * The picker always opens on today's date, not on the date already shown in the field.
     */
    private void chooseExpiryDate() {
        final Calendar cldr = Calendar.getInstance();
        mYear = cldr.get(Calendar.YEAR);
        mMonth = cldr.get(Calendar.MONTH);
        mDay = cldr.get(Calendar.DAY_OF_MONTH);

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(AddNewProductActivity.this,
                (view, year, monthOfYear, dayOfMonth) -> binding.expiryDateTV.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year), mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Resets image state and text fields after a successful save; the spinners, the chosen
     * category and the expiry date keep their values for the next entry.
     */
    private void clearFields() {
        mImagesList.clear();
        mFirstImageUri = null;
        mSecondImageUri = null;
        mThirdImageUri = null;

        // set default value for all views
        binding.productImage1.setPadding(25, 25, 25, 25);
        binding.productImage1.setImageResource(R.drawable.ic_image_placeholder);
        binding.productImage1.setBackgroundResource(R.drawable.placeholder_bg);
        binding.productImage1.setAdjustViewBounds(true);
        binding.changeButton1.setVisibility(View.INVISIBLE);

        binding.productImage2.setPadding(25, 25, 25, 25);
        binding.productImage2.setImageResource(R.drawable.ic_image_placeholder);
        binding.productImage2.setBackgroundResource(R.drawable.placeholder_bg);
        binding.productImage2.setAdjustViewBounds(true);
        binding.changeButton2.setVisibility(View.INVISIBLE);

        binding.productImage3.setPadding(25, 25, 25, 25);
        binding.productImage3.setImageResource(R.drawable.ic_image_placeholder);
        binding.productImage3.setBackgroundResource(R.drawable.placeholder_bg);
        binding.productImage3.setAdjustViewBounds(true);
        binding.changeButton3.setVisibility(View.INVISIBLE);

        binding.editTextName.setText("");
        binding.editTextBatchNumber.setText("");
        binding.editTextQty.setText("");
        binding.editTextUnitCostPx.setText("");
        binding.editTextUnitSellingPx.setText("");
        binding.editTextUnitWholesalePx.setText("");
        // The low level quantity field is reset to "1" rather than left empty.
        binding.editTextLowLevelQty.setText("1");
        binding.editTextAdditionalBarcodes.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back simply uses the default behaviour, closing this activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is cleared after super.onDestroy so the destroyed view hierarchy is no
        // longer referenced from this activity.
        binding = null;
    }

}

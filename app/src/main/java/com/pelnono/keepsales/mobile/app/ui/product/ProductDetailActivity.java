/*
 * Shows one product's details, fetched from the server using the product id passed in the
 * launching intent. The user can expand or collapse five detail cards, open the edit screen, or
 * move elsewhere through the bottom navigation. onCreate inflates the view binding and calls init,
 * which reads the offline flag, company id and token from shared preferences, builds the
 * authorization header, wires the listeners and reads the intent last. getDataFromIntent starts
 * viewProductDetails, whose Retrofit callback passes the returned Product to setData. setData
 * fills the text views and the image carousel and records the category and pack name that the edit
 * button needs later.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityProductDetailBinding;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.ProductResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the card toggles and the edit button, and as the bottom
 * navigation listener, so each callback branches on the view or menu item id.
 */
public class ProductDetailActivity extends AppCompatActivity implements
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "ProductDetailActivity";

    private ActivityProductDetailBinding binding;

    private CustomLoader mCustomLoader;
    /**
     * mHeader, mCompanyId and mToken are static, so every instance of this activity shares them,
     * and each run of init overwrites them with the current stored values.
     */
    private static HashMap<String, String> mHeader;
    private static int mCompanyId;
    private static String mToken;
    /**
     * Zero means no product id came with the intent; in that case both the detail request and the
     * edit button are skipped.
     */
    private int mProductId;

    /**
     * Carousel image URLs in a fixed order: the internal image, then images 1, 2 and 3.
     */
    private List<String> mProductImages;
    private boolean isFromProductList;
    /**
     * Category and pack name of the last loaded product; both stay null until setData runs, and
     * navigateToEditProductPage does nothing while the category is null.
     */
    private String mCategoryName;
    private String mPackName;
    private int mCategoryId;

    private boolean isOffline;

    /**
     * Registered in onStart and unregistered in onStop, so it only hears connectivity broadcasts
     * between those two calls.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();//instantiate broadcast receiver for network changes

    /*These are the necessary booleans used to determine when the content of the various product detail cardviews, when open*/
    private boolean isGeneralCardOpen = false;
    /**
     * Each flag mirrors whether one card's detail view is shown. onClick changes the flag, the
     * arrow icon and the visibility together, so they stay in step. All cards start closed.
     */
    private boolean isPriceCardOpen = false;
    private boolean isQuantityCardOpen = false;
    private boolean isDiscountCardOpen = false;
    private boolean isTimeStampCardOpen = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is set back to null in onDestroy, and the network callbacks below test for
        // that before they touch any view.
        binding = ActivityProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
    }

    private void init() {

        /*Whether the app is running in offline mode, as stored in the shared preferences*/
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        // The toolbar title is left blank; the product name goes into the collapsing toolbar once
        // the details arrive.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        // Both the toolbar back arrow and the system back button go through navigateBack, which
        // just finishes this activity.
        binding.toolbar.setNavigationOnClickListener(view -> navigateBack());

        //to expand the details under each cardview
        binding.toggleCardGeneral.setOnClickListener(this);
        binding.toggleCardPrice.setOnClickListener(this);
        binding.toggleCardQuantity.setOnClickListener(this);
        binding.toggleCardDiscount.setOnClickListener(this);
        binding.toggleCardTimeStamp.setOnClickListener(this);

        binding.editButton.setOnClickListener(this); //nav to edit product

        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader = new HashMap<>();
        // The value is a space, the word Bearer, another space, and then the token. For a token
        // abc, the value is " Bearer abc".
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mCustomLoader = new CustomLoader(this);

        // Created empty here so that setData can clear it and refill it on every load.
        mProductImages = new ArrayList<>();

        //set the bottom navigation listener
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Makes the first bottom navigation item uncheckable, so it is not drawn as the selected
        // item on this screen.
        binding.bottomNavigation.getMenu().getItem(0).setCheckable(false);

        // Must stay last: viewProductDetails uses the header, company id, token and loader set
        // above.
        getDataFromIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each toggle case flips one card. An open card gets the down arrow and its detail view is
        // hidden; a closed card gets the up arrow and its detail view is shown. The cards are
        // independent, so several can be open at once.
        switch (v.getId()) {
            case R.id.toggleCardGeneral:
                if (isGeneralCardOpen) {
                    binding.toggleBtnGeneral.setImageResource(R.drawable.ic_arrow_down_primary);
                    binding.cardGeneralDetail.setVisibility(View.GONE);
                    isGeneralCardOpen = false;
                } else {
                    binding.toggleBtnGeneral.setImageResource(R.drawable.ic_arrow_up_primary);
                    binding.cardGeneralDetail.setVisibility(View.VISIBLE);
                    isGeneralCardOpen = true;
                }

                break;

            case R.id.toggleCardPrice:
                if (isPriceCardOpen) {
                    binding.toggleBtnPrice.setImageResource(R.drawable.ic_arrow_down_primary);
                    binding.cardPriceDetail.setVisibility(View.GONE);
                    isPriceCardOpen = false;
                } else {
                    binding.toggleBtnPrice.setImageResource(R.drawable.ic_arrow_up_primary);
                    binding.cardPriceDetail.setVisibility(View.VISIBLE);
                    isPriceCardOpen = true;
                }

                break;

            case R.id.toggleCardQuantity:
                if (isQuantityCardOpen) {
                    binding.toggleBtnQuantity.setImageResource(R.drawable.ic_arrow_down_primary);
                    binding.cardQtyDetail.setVisibility(View.GONE);
                    isQuantityCardOpen = false;
                } else {
                    binding.toggleBtnQuantity.setImageResource(R.drawable.ic_arrow_up_primary);
                    binding.cardQtyDetail.setVisibility(View.VISIBLE);
                    isQuantityCardOpen = true;
                }

                break;
            case R.id.toggleCardDiscount:
                if (isDiscountCardOpen) {
                    binding.toggleBtnDiscount.setImageResource(R.drawable.ic_arrow_down_primary);
                    binding.cardDiscountDetail.setVisibility(View.GONE);
                    isDiscountCardOpen = false;
                } else {
                    binding.toggleBtnDiscount.setImageResource(R.drawable.ic_arrow_up_primary);
                    binding.cardDiscountDetail.setVisibility(View.VISIBLE);
                    isDiscountCardOpen = true;
                }
                break;

            case R.id.toggleCardTimeStamp:
                if (isTimeStampCardOpen) {
                    binding.toggleBtnTimeStamp.setImageResource(R.drawable.ic_arrow_down_primary);
                    binding.cardTimeStampDetail.setVisibility(View.GONE);
                    isTimeStampCardOpen = false;
                } else {
                    binding.toggleBtnTimeStamp.setImageResource(R.drawable.ic_arrow_up_primary);
                    binding.cardTimeStampDetail.setVisibility(View.VISIBLE);
                    isTimeStampCardOpen = true;
                }
                break;

            // Ignored when no product id was supplied; navigateToEditProductPage also waits until
            // the details have loaded.
            case R.id.editButton:
                if (mProductId != 0) {
                    navigateToEditProductPage(mProductId);
                }
                break;

            // Any other view id collapses all five detail views and resets their flags.
            default:
                binding.cardGeneralDetail.setVisibility(View.GONE);
                isGeneralCardOpen = false;
                binding.cardPriceDetail.setVisibility(View.GONE);
                isPriceCardOpen = false;
                binding.cardQtyDetail.setVisibility(View.GONE);
                isQuantityCardOpen = false;
                binding.cardDiscountDetail.setVisibility(View.GONE);
                isDiscountCardOpen = false;
                binding.cardTimeStampDetail.setVisibility(View.GONE);
                isTimeStampCardOpen = false;

        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home, product list and new transaction each start their screen and finish this one, so
        // pressing back from there does not come back here.
        switch (item.getItemId()) {

            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;

            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:
                //Run the appropriate activity depending on whether the app is offline or online
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }

                break;


            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;


        }

        // Returns true for every item, including ids not matched above, which marks the selection
        // as handled.
        return true;
    }


    /**
     * Reads the product id (default 0) and the from-product-list flag from the extras. With no
     * extras nothing is requested and the id stays 0.
     */
    @SuppressWarnings("ConstantConditions")
    private void getDataFromIntent(){
        Bundle args = getIntent().getExtras();
        if (args != null){
            mProductId = args.getInt(getString(R.string.key_product_id), 0);
            // Details are only requested for a non-zero id, which matches the guard on the edit
            // button.
            if (mProductId != 0){
                viewProductDetails(mProductId);
            }
            //check if the product details page has been launched from the ProductListActivity or not
            isFromProductList = args.getBoolean(getString(R.string.key_product_list));
        }
    }


    private void viewProductDetails(int productId){
        // The loader is shown before the request and hidden in both callbacks, so it stays up
        // until the call ends either way.
        mCustomLoader.showDialog(getString(R.string.title_loading_product_details));
        //make api call to get the product details
        RetrofitClient
                .getInstance()
                .getApi()
                .getProductDetail(mHeader, mCompanyId, productId)
                .enqueue(new Callback<ProductResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductResponse> call, @NonNull Response<ProductResponse> response) {
                        // Only an HTTP 200 with a non-null body updates the screen, and only while
                        // the binding still exists. Any other response just hides the loader and
                        // shows no message.
                        if (response.code() == 200 && binding != null){
                            if (response.isSuccessful() && response.body() != null){
                                binding.collapsingToolbar.setTitle(response.body().getProduct().getProduct_name()); //set the collapsing toolbar title
                                setData(response.body().getProduct());
                            }
                        }
                        mCustomLoader.hideDialog();
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductResponse> call, @NonNull Throwable t) {
                        mCustomLoader.hideDialog();
                        if (binding == null) {
                            return;
                        }
                        // After a network failure, an indefinite Snackbar offers a retry. The
                        // retry calls this method again with the same id, which shows the loader
                        // again.
                        Snackbar.make(binding.mParentLayout,
                            getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.text_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewProductDetails(productId);
                                }
                            }).show();
                    }
                });

    }


    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    private void setData(Product product) {
        // Kept for the edit screen, which receives the category in upper case and the pack name
        // unchanged.
        mCategoryName = product.getCategory();
        mPackName = product.getPackname();

        //populate the product image carousel.
        //clear the list first so images don't pile up on repeated loads
        mProductImages.clear();
        // Exactly four entries are added on each load, so the carousel always gets four pages.
        mProductImages.add(product.getProduct_internal_image());
        mProductImages.add(product.getProduct_image_1());
        mProductImages.add(product.getProduct_image_2());
        mProductImages.add(product.getProduct_image_3());

        setUpCarousel(mProductImages);

        // For these fields, a null from the server is replaced by the default placeholder string.
        if (product.getManufacturer() == null) {
            binding.manufacturerTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.manufacturerTV.setText(product.getManufacturer());
        }

        if (product.getPackname() == null) {
            binding.packNameTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.packNameTV.setText(product.getPackname());
        }

        if (product.getAdditional_barcodes() == null) {
            binding.additionalBarcodesTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.additionalBarcodesTV.setText(product.getAdditional_barcodes());
        }

        // The wholesale price is compared as text, so only the exact string 0.0 shows the
        // placeholder. A value such as 0 or 0.00 is shown as it is.
        if (product.getUnit_wholesale_price().equals("0.0")) {
            binding.wholesaleUnitPxTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.wholesaleUnitPxTV.setText(product.getUnit_wholesale_price());
        }

        // Shown as the percentage followed by the value in parentheses; for example, 10 and 5.00
        // become 10(5.00).
        binding.marginPerSaleTV.setText(product.getUnit_margin_percentage() + "(" + product.getUnit_margin_value() + ")");
        binding.lowLevelStockTV.setText(product.getLow_level_quantity());
        binding.referenceQuantityTV.setText(product.getReference_quantity());
        binding.quantityAvailableTV.setText(product.getQuantity_available());

        // The discount status is a string flag: exactly 1 means active, and any other value means
        // inactive.
        if (product.getDiscount_status().equals("1")) {
            binding.discountStatusTV.setText(getString(R.string.status_active));
        } else {
            binding.discountStatusTV.setText(getString(R.string.status_inactive));
        }

        if (product.getDiscount_type() == null) {
            binding.discountTypeTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.discountTypeTV.setText(product.getDiscount_type());
        }

        // These two fields fall back to the placeholder when the server sends a blank string, not
        // when it sends null.
        if (product.getDiscount_value().equals("")) {
            binding.discountValueTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.discountValueTV.setText(product.getDiscount_value());
        }

        if (product.getProduct_availability().equals("")) {
            binding.statusTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.statusTV.setText(product.getProduct_availability());
        }

        if (product.getDate_of_expiry() == null) {
            binding.expiryDateTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.expiryDateTV.setText(product.getDate_of_expiry());
        }

        if (product.getCreated_by() == null) {
            binding.createdByTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.createdByTV.setText(product.getCreated_by());
        }

        if (product.getDate_created() == null) {
            binding.createdAtTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.createdAtTV.setText(product.getDate_created());
        }

        if (product.getLast_updated() == null) {
            binding.updatedAtTV.setText(getString(R.string.default_prod_value));
        } else {
            binding.updatedAtTV.setText(product.getLast_updated());
        }


        // Capitalises the product type: the first character goes to upper case and the rest to
        // lower case. For example, rETAIL becomes Retail.
        String mProdType = product.getProduct_type().substring(0, 1).toUpperCase() + product.getProduct_type().substring(1).toLowerCase();
        binding.productTypeTV.setText(mProdType);
        binding.productNameTV.setText(product.getProduct_name());

        // These fields are set directly, with no placeholder fallback.
        binding.categoryNameTV.setText(product.getCategory());
        binding.batchNumberTV.setText(product.getBatch_number());
        binding.unitPxTV.setText(product.getUnit_selling_price());
        binding.unitCostPxTV.setText(product.getUnit_cost_price());
    }


    private void setUpCarousel(@NonNull List<String> productImages){
        // Glide calls this listener for each page and loads the URL at that position in the given
        // list.
        binding.carouselView.setImageListener((position, imageView) ->
                Glide.with(this)
                        .load(productImages.get(position))
                        .into(imageView));
        // The page count is the list size, 4 after setData. It is set after the image listener.
        binding.carouselView.setPageCount(productImages.size());
    }


    private void navigateToEditProductPage(int productId) {
        // mCategoryName is only assigned in setData, so a tap before the details load opens
        // nothing.
        if (mCategoryName != null){
            Intent intent = new Intent(this, EditProductActivity.class);
            intent.putExtra(getString(R.string.key_product_id), productId);
            // The category is passed in upper case, and the pack name may be null.
            intent.putExtra(getString(R.string.key_category), mCategoryName.toUpperCase());
            intent.putExtra(getString(R.string.key_packname), mPackName);
            startActivity(intent);
        }
    }

    private void navigateBack() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the Retrofit callbacks, which check for null, leave the views alone once the
        // activity is destroyed.
        binding = null;
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }



}

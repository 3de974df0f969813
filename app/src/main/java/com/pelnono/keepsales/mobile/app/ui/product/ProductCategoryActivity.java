/*
 * Android screen that fetches a company's product categories from a REST API through Retrofit and
 * shows them in a RecyclerView. It also offers case-insensitive local search, a list/grid toggle,
 * a floating action menu leading to an add-category bottom sheet or the add-product screen, and
 * bottom navigation to other screens. onCreate inflates the view binding and calls initView, which
 * reads the company id, token and offline flag from SharedPrefManager, builds the Authorization
 * header and starts the first fetch. The fetched categories live in mCategoriesList, which is
 * changed in place so adapters built over it see each reload; search copies matches into
 * mCategoriesSearchList behind its own adapter. Adding a category reloads the whole list on
 * success, and a ConnectivityReceiver stays registered between onStart and onStop.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.CategoryListAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityProductCategoryBinding;
import com.pelnono.keepsales.mobile.app.model.Product_categories;
import com.pelnono.keepsales.mobile.app.response.CategoryResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.ViewAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces so that initView can register this activity itself as the
 * click handler for the FAB views and as the bottom navigation handler.
 */
public class ProductCategoryActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "ProductCategoryActivity";
    /**
     * Static, so every instance reads the same value; initView overwrites it on each creation,
     * together with mToken and mHeader.
     */
    private static int mCompanyId;

    private static String mToken;

    /**
     * Read once in initView; it only decides which today-sales screen the bottom navigation opens.
     */
    private boolean isOffline;
    private static HashMap<String, String> mHeader;

    /**
     * Set in onCreate before initView runs, because every later view access goes through this
     * binding.
     */
    private ActivityProductCategoryBinding bi;

    //--- Category List
    public List<Product_categories> mCategoriesList;
    /**
     * Holds the matches of the current query; simpleCategorySearch clears and refills it on each
     * call.
     */
    public List<Product_categories> mCategoriesSearchList;


    /**
     * Rebuilt on every search over mCategoriesSearchList, so it never shows the full list.
     */
    private CategoryListAdapter mCategorySearchListAdapter;
    /**
     * Wraps mCategoriesList; switchRecyclerViewLayout replaces it, passing true in grid mode and
     * false in list mode.
     */
    private CategoryListAdapter mCategoryListAdapter;

    //--- FAB animation, list layout
    private boolean isRotate = false;
    /**
     * True after the switch to the two-column GridLayoutManager, false while the
     * LinearLayoutManager is in use.
     */
    private boolean isVerticalView = false;
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initView, which dereferences bi
        // throughout.
        bi = ActivityProductCategoryBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());

        initView();
    }

    private void initView() {

        //------------------ Toolbar
        isOffline = SharedPrefManager.getInstance(this).isOffline();
        // The built-in title is blanked so only the custom title text view in the toolbar layout
        // shows a title.
        bi.toolbarLayout.mToolbar.setTitle("");
        bi.toolbarLayout.mToolbarTitle.setText(getString(R.string.title_product_category));
        setSupportActionBar(bi.toolbarLayout.mToolbar);
        bi.toolbarLayout.mToolbar.setNavigationIcon(R.drawable.ic_back_white);

        bi.toolbarLayout.mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });


        //--------------------FAB
        ViewAnimation.init(bi.layoutNewCategory);
        ViewAnimation.init(bi.layoutNewProduct);
        bi.mainFAB.setOnClickListener(this);
        bi.newCategoryFAB.setOnClickListener(this);
        bi.newProductFAB.setOnClickListener(this);
        bi.addNewCategoryButton.setOnClickListener(this);
        bi.layoutNewCategory.setOnClickListener(this);
        bi.layoutNewProduct.setOnClickListener(this);

        //----------- Category list
        mCategoriesList = new ArrayList<>();
        mCategoriesSearchList = new ArrayList<>();

        bi.recyclerView.setHasFixedSize(true);
        bi.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bi.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created here but not attached; it is only set on the RecyclerView once a non-empty
        // response arrives or the layout is switched.
        mCategoryListAdapter = new CategoryListAdapter(ProductCategoryActivity.this, mCategoriesList, false);


        //--------- Bottom navigation
        bi.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The first item is made non-checkable so selecting it does not leave it marked as the
        // current tab.
        bi.bottomNavigation.getMenu().getItem(0).setCheckable(false);


        //----------- Company Id & Token
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        mHeader = new HashMap<>();
        // The header value has the form " Bearer <token>", with a leading space; every API call in
        // this screen sends this map.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        // The first load runs only after mHeader and mCompanyId are set, since the request reads
        // both.
        getAllProductCategories();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the two calls paired across
        // each visible period of the activity.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each case opens its target and finishes this screen, except the offline today-sales
        // case, which leaves this activity on the back stack. Returning true marks any item as
        // handled.
        switch (item.getItemId()) {
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;

            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;

            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;

            case R.id.menu_today_sales:
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }
                break;
        }
        return true;
    }




    private void getAllProductCategories() {
        // The shimmer placeholder is shown before the request; both callbacks hide it again.
        showShimmerLayout();
        if (mToken != null) {
            RetrofitClient.getInstance().getApi().getAllCategories(mHeader, mCompanyId)
                    .enqueue(new Callback<CategoryResponse>() {
                        @Override
                        public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                            // The explicit 200 check is narrower than isSuccessful: a 201 or 204
                            // response falls through to the generic error Snackbar below.
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // An empty result swaps the visible views and clears
                                // mCategoriesList.
                                bi.noSearchResultTV.setVisibility(View.INVISIBLE);
                                if (response.body().getProduct_categories().size() == 0) {
                                    bi.emptyStateLayout.setVisibility(View.VISIBLE);
                                    bi.recyclerView.setVisibility(View.INVISIBLE);
                                    mCategoriesList.clear();
                                    mCategoryListAdapter.notifyDataSetChanged();
                                } else {
                                    bi.emptyStateLayout.setVisibility(View.INVISIBLE);
                                    bi.recyclerView.setVisibility(View.VISIBLE);

                                    mCategoriesList.clear();
                                    mCategoriesList.addAll(response.body().getProduct_categories());
                                    // The full-list adapter is attached again on every successful
                                    // load, so a reload after a search swaps
                                    // mCategorySearchListAdapter back out.
                                    bi.recyclerView.setAdapter(mCategoryListAdapter);
                                    mCategoryListAdapter.notifyDataSetChanged();
                                }
                            } else if (response.code() == 403) {
                                // The forbidden-access dialog is skipped while the activity is
                                // finishing, so it is not shown on a window that is going away.
                                if (!isFinishing()) {
                                    ForbiddenAccessDialog dialog = new ForbiddenAccessDialog(ProductCategoryActivity.this);
                                    dialog.showDialog();
                                }
                            } else {
                                Snackbar.make(bi.parentLayout, getString(R.string.msg_error_occurred), Snackbar.LENGTH_LONG).show();
                            }
                            // Runs after every branch of onResponse, so the placeholder hides
                            // whether the load succeeded, was forbidden or failed.
                            hideShimmerLayout();
                        }

                        @Override
                        public void onFailure(Call<CategoryResponse> call, Throwable t) {
                            hideShimmerLayout();
                            // The Snackbar stays until dismissed, and Retry calls this method
                            // again, which restarts the shimmer and sends a new request.
                            Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                    .setAction(getString(R.string.text_retry), v -> getAllProductCategories())
                                    .show();
                        }
                    });
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainFAB:
                // rotateFab receives the requested state and its return value becomes the new
                // isRotate, which then decides whether the two sub-FAB rows animate in or out.
                isRotate = ViewAnimation.rotateFab(v, !isRotate);
                if (isRotate) {
                    ViewAnimation.showIn(bi.layoutNewCategory);
                    ViewAnimation.showIn(bi.layoutNewProduct);
                } else {
                    ViewAnimation.showOut(bi.layoutNewCategory);
                    ViewAnimation.showOut(bi.layoutNewProduct);
                }
                break;

            // All three views open the same add-category sheet.
            case R.id.newCategoryFAB:
            case R.id.layoutNewCategory:
            case R.id.addNewCategoryButton:
                openAddDialog();
                break;

            case R.id.newProductFAB:
            case R.id.layoutNewProduct:
                Intent intent = new Intent(this, AddNewProductActivity.class);
                startActivity(intent);
                break;
        }
    }



    //---------------- Search category name
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        // Binds the toolbar's search action to the MaterialSearchView so tapping it opens the
        // search field.
        bi.searchView.setMenuItem(item);

        bi.searchView.setHint(getString(R.string.text_search_category));
        bi.searchView.setBackIcon(getResources().getDrawable(R.drawable.ic_back_green));
        bi.searchView.setEllipsize(true);
        bi.searchView.setSubmitOnClick(true);

        bi.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // TextUtils.isEmpty already covers both null and "". An empty query reloads from
                // the server instead of restoring the local copy, so clearing the field sends a
                // new API request.
                if (TextUtils.isEmpty(query) || query.isEmpty() || query.equals("")) {
                    getAllProductCategories(); // reload list
                } else {
                    simpleCategorySearch(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Same rule as on submit, so each keystroke filters locally and only clearing the
                // text triggers a fetch.
                if (TextUtils.isEmpty(query) || query.isEmpty() || query.equals("")) {
                    getAllProductCategories(); // reload list
                } else {
                    simpleCategorySearch(query);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_switch_view) {
            // The switch is handled here, and the item is still passed to super, which handles the
            // remaining items.
            switchRecyclerViewLayout(item);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Toggles between list and two-column grid. A new adapter is built over the full
     * mCategoriesList each time, so switching during a search shows all categories again. For
     * example, the first tap sets the grid, shows the ic_list_horizontal icon and sets
     * isVerticalView to true.
     */
    private void switchRecyclerViewLayout(MenuItem item) {
        if (!isVerticalView) {
            bi.recyclerView.setLayoutManager(new GridLayoutManager(ProductCategoryActivity.this, 2, GridLayoutManager.VERTICAL, false));
            mCategoryListAdapter = new CategoryListAdapter(ProductCategoryActivity.this, mCategoriesList, true);
            item.setIcon(R.drawable.ic_list_horizontal);
            isVerticalView = true;
        } else {
            bi.recyclerView.setLayoutManager(new LinearLayoutManager(ProductCategoryActivity.this));
            mCategoryListAdapter = new CategoryListAdapter(ProductCategoryActivity.this, mCategoriesList, false);
            item.setIcon(R.drawable.ic_list_vertical);
            isVerticalView = false;
        }
        bi.recyclerView.setAdapter(mCategoryListAdapter);
        bi.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mCategoryListAdapter.notifyDataSetChanged();
    }


    private void simpleCategorySearch(String searchText) {
        // With an empty list, either before the first load or when the company has no categories,
        // nothing is filtered and a short Snackbar is shown instead.
        if (mCategoriesList.size() > 0) {
            mCategoriesSearchList.clear();

            boolean hasResult = false;

            for (Product_categories product_categories : mCategoriesList) {
                // Both the name and the query are uppercased, so the match ignores case. For
                // example, "bev" matches "BEVERAGES" and "Beverages". Names that are
                // null are skipped.
                if (product_categories.getCategory_name() != null && product_categories.getCategory_name().toUpperCase().contains(searchText.toUpperCase())) {
                    // Visibility is reset on each match, so a previous "no results" state clears
                    // as soon as one category matches.
                    bi.noSearchResultTV.setVisibility(View.INVISIBLE);
                    bi.recyclerView.setVisibility(View.VISIBLE);
                    mCategoriesSearchList.add(product_categories); // Adding matching categories to the search list
                    hasResult = true;
                }
            }

            // A fresh adapter is attached even when nothing matched; the check below then hides
            // the empty RecyclerView.
            mCategorySearchListAdapter = new CategoryListAdapter(ProductCategoryActivity.this, mCategoriesSearchList, false);
            bi.recyclerView.setAdapter(mCategorySearchListAdapter);
            mCategorySearchListAdapter.notifyDataSetChanged();

            //Display "No results found" if search string does not match any category
            if (!hasResult) {
                bi.noSearchResultTV.setVisibility(View.VISIBLE);
                bi.recyclerView.setVisibility(View.INVISIBLE);
            }
        } else {
            Snackbar.make(bi.parentLayout, "Loading product list...", Snackbar.LENGTH_SHORT).show();
        }

    }




    private void openAddDialog() {
        // The sheet content is inflated without a parent because the BottomSheetDialog supplies
        // the container.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.edit_category_item, null);
        dialog.setContentView(view);

        LinearLayout layout =  view.findViewById(R.id.mSheetLayout);

        // Sets the peek height to the full screen height in pixels, and together with
        // STATE_EXPANDED below, this makes the sheet open at its full content height.
        BottomSheetBehavior.from(layout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);

        BottomSheetBehavior.from(layout).setFitToContents(true);
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);
        // Open the sheet fully expanded

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setView(
                        LayoutInflater.from(this).inflate(R.layout.edit_category_item, null)
                );

        AppCompatTextView titleView = view.findViewById(R.id.mTitle);

        TextInputEditText editTextName = view.findViewById(R.id.mEditTextName);
        AppCompatButton addButton = view.findViewById(R.id.mAddButton);
        addButton.setText(R.string.text_add);
        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);

        ProgressBar progressBar = view.findViewById(R.id.mProgressBar);
        AppCompatImageView loadingImageView = view.findViewById(R.id.customLoadingImageView);

        // The Add button sends this sheet's own text field, loader and button to validateInput, so
        // the request callbacks update the views of this dialog.
        addButton.setOnClickListener(v -> {
            validateInput(editTextName, dialog, loadingImageView, addButton);
        });
        closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The zoom animation is attached when the loader becomes visible; hideLoader clears it before
     * hiding.
     */
    private void showLoader(AppCompatImageView customLoadingImageView){
        customLoadingImageView.setVisibility(View.VISIBLE);
        customLoadingImageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.continuous_zoom_out_zoom_in));
    }

    private void hideLoader(AppCompatImageView customLoadingImageView){
        customLoadingImageView.clearAnimation();
        customLoadingImageView.setVisibility(View.INVISIBLE);
    }


    /**
     * The name is trimmed first, so input of only spaces counts as empty: the field shakes, shows
     * the error and takes focus, and no request is sent.
     */
    private void validateInput(TextInputEditText editTextName, BottomSheetDialog dialog,
                               final AppCompatImageView loadingImageView, final AppCompatButton addButton) {
        String name = editTextName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            YoYo.with(Techniques.Shake).playOn(editTextName);
            editTextName.setError(getString(R.string.error_empty_category_name));
            editTextName.requestFocus();
            return;
        }
        addNewCategory(name, dialog, loadingImageView, addButton);
    }


    private void addNewCategory(final String name, final BottomSheetDialog dialog,
                                final AppCompatImageView loadingImageView, final AppCompatButton addButton) {
        // The button is hidden while the request runs so it cannot be tapped again; both callbacks
        // show it again.
        addButton.setVisibility(View.INVISIBLE);
        showLoader(loadingImageView);

        RetrofitClient.getInstance().getApi().addNewCategory(mHeader, mCompanyId, name).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // On 200 the server message is shown, the sheet is closed and the list is fetched
                // again so the new category appears.
                if (response.code() == 200) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    dialog.dismiss();
                    getAllProductCategories();
                } else {
                    // Non-200 bodies are parsed from the error stream with Gson into a
                    // MessageResponse so the server's message can be shown after the category
                    // name.
                    MessageResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                    Snackbar.make(bi.parentLayout, name + " Error: " + errorResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                }
                addButton.setVisibility(View.VISIBLE);
                hideLoader(loadingImageView);
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                addButton.setVisibility(View.VISIBLE);
                hideLoader(loadingImageView);
                // Try Again resends the same trimmed name with the same dialog and views.
                Snackbar.make(bi.parentLayout, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG)
                        .setAction(R.string.text_try_again, v -> addNewCategory(name, dialog, loadingImageView, addButton))
                        .show();
            }
        });
    }



    /**
     * The animation starts before the container is shown, so the placeholder is already animating
     * when it appears.
     */
    private void showShimmerLayout(){
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the placeholder gives its layout space back to the list.
     */
    private void hideShimmerLayout(){
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }
}

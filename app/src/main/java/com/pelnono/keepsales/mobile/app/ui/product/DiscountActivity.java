/*
 * Lists every product of the user's company and lets the user manage product discounts, either for
 * the whole inventory or for products picked by long-press multi-selection. initViews reads the
 * token and company id from SharedPrefManager into mHeader and mCompanyId, and every Retrofit call
 * reuses them. getAllProducts loads the full unpaginated list into mProductList.
 * simpleProductSearch filters that list locally into mSearchResultList, which is shown through a
 * second adapter. The FAB opens a bottom sheet of whole-inventory actions. A long press starts a
 * contextual action mode whose items act on mSelectionList. Each discount request shows
 * mCustomLoader, reports the server message, and on success reloads the list. Callbacks return
 * early once onDestroy has set bi to null.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.ProductDiscountAdapter;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.databinding.ActivityDiscountBinding;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.ui.dashboard.HomeActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.NewTransactionActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesActivity;
import com.pelnono.keepsales.mobile.app.ui.transaction.TodaySalesOfflineActivity;
import com.pelnono.keepsales.mobile.app.util.ConnectivityReceiver;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.RecyclerItemClickListener;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on the FAB and the add-product button itself, and listens to the bottom
 * navigation bar.
 */
public class DiscountActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = DiscountActivity.class.getSimpleName();


    /**
     * Reassigned each time a bottom sheet opens, so it only holds the behavior of the most
     * recently opened sheet.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;
    /**
     * Blocking progress dialog shown for each discount request; every response and failure path of
     * those requests hides it again.
     */
    private CustomLoader mCustomLoader;

    /**
     * Backing list of mProductDiscountAdapter. getAllProducts clears and refills it in place, so
     * the adapter's reference to it stays valid across reloads.
     */
    private List<Product> mProductList;
    /**
     * Filled by simpleProductSearch; each search builds a fresh adapter over this same list.
     */
    private List<Product> mSearchResultList;
    private ProductDiscountAdapter mProductDiscountAdapter;
    /**
     * Null until the first search, which is why refreshAdapter checks it before use.
     */
    private ProductDiscountAdapter mProductDiscountSearchAdapter;

    private ActionMode mActionMode;
    private Menu mContextMenu;

    //Multi selection fields
    private boolean isMultiSelect = false;
    /**
     * Replaced by a new list when multi-select starts and when the action mode is destroyed. The
     * adapters keep their own reference, so refreshAdapter must hand them the current list after
     * each replacement.
     */
    private List<Product> mSelectionList;

    private boolean isRotate = false;
    /**
     * View binding. onDestroy sets it to null, and every network callback checks it first so that
     * late responses do not touch views of a destroyed activity.
     */
    private ActivityDiscountBinding bi;

    /**
     * Shared buffer of product ids. Each selected-products request clears it and rebuilds it from
     * mSelectionList right before enqueueing.
     */
    private List<Integer> mProductsIdList;
    private String mToken;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives connectivity
     * broadcasts while the activity is visible.
     */
    ConnectivityReceiver mReceiver = new ConnectivityReceiver();
    /**
     * Request headers built once in initViews and passed unchanged to every API call in this
     * class.
     */
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    /**
     * Read once at creation; in the code shown it only decides which today-sales screen the bottom
     * navigation opens.
     */
    private boolean isOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = ActivityDiscountBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());
        // The binding must be inflated and set as content before initViews, because initViews
        // reads its views and attaches listeners to them.
        initViews();
    }

    private void initViews() {

        // Preferences are read first so that mHeader and mCompanyId are ready before
        // getAllProducts runs at the end of this method.
        isOffline = SharedPrefManager.getInstance(this).isOffline();

        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();
        // The value is the literal " Bearer " with its leading space, followed by the token; a
        // token abc gives " Bearer abc".
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        mToolbar = findViewById(R.id.mToolbar);
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbar.setTitle("");
        mToolbarTitle = findViewById(R.id.mToolbarTitle);
        mToolbarTitle.setText(getString(R.string.title_product_discount));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(view -> finish());

        // The lists are created before the adapter below, which keeps references to mProductList
        // and mSelectionList.
        mProductList = new ArrayList<>();
        mSearchResultList = new ArrayList<>();
        mSelectionList = new ArrayList<>();
        mProductsIdList = new ArrayList<>();
        mCustomLoader = new CustomLoader(this);

        bi.mainFAB.setOnClickListener(this);
        bi.addNewProductButton.setOnClickListener(this);
        bi.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Item 0 is made non-checkable, so selecting it does not leave it marked as checked on
        // this screen.
        bi.bottomNavigation.getMenu().getItem(0).setCheckable(false);

        bi.recyclerView.setHasFixedSize(true);
        bi.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bi.recyclerView.setItemAnimator(new SlideInUpAnimator());

        // Created here but not attached to the RecyclerView until the first non-empty load in
        // getAllProducts.
        mProductDiscountAdapter = new ProductDiscountAdapter(this, mProductList, mSelectionList);
        // A plain tap only toggles selection while multi-select is on; a long press both starts
        // multi-select and selects the pressed item.
        bi.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, bi.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isMultiSelect)
                    multiSelect(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

                if (!isMultiSelect) {
                    // A new list replaces the one the adapters hold; multiSelect then calls
                    // refreshAdapter, which passes this list to them.
                    mSelectionList = new ArrayList<>();
                    isMultiSelect = true;

                    if (mActionMode == null) {
                        // Starting the action mode runs mActionModeCallBack.onCreateActionMode.
                        // mActionMode must be non-null here, or multiSelect below does nothing.
                        mActionMode = startActionMode(mActionModeCallBack);
                    }
                }

                multiSelect(position);

            }
        }));

        // onCreateOptionsMenu also calls getAllProducts while the search view is closed, so the
        // list may be requested again right after this call.
        getAllProducts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for the system connectivity-change broadcast while the activity is started.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with registerReceiver in onStart, so register and unregister stay balanced across
        // each start/stop cycle.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // Both branches key on view ids wired up in initViews.
        switch (v.getId()) {
            case R.id.addNewProductButton:
                startActivity(new Intent(this, AddNewProductActivity.class));
                // Finishing here means pressing back from the new-product screen does not return
                // to this one.
                finish();
                break;
            case R.id.mainFAB:
                openMenuDialog();
                break;
        }
    }

    /*Listener for the bottom navigation View*/
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each destination replaces this activity by finishing it after the new screen starts,
        // except the offline today-sales case below.
        switch (item.getItemId()) {
            case R.id.menu_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.menu_new_transaction:
                startActivity(new Intent(this, NewTransactionActivity.class));
                finish();
                break;
            case R.id.menu_all_product:
                startActivity(new Intent(this, ProductListActivity.class));
                finish();
                break;
            case R.id.menu_today_sales:
                // In offline mode this activity is not finished, so it stays on the back stack
                // beneath the offline sales screen.
                if (isOffline) {
                    startActivity(new Intent(this, TodaySalesOfflineActivity.class));
                } else {
                    startActivity(new Intent(this, TodaySalesActivity.class));
                    finish();
                }
                break;
        }
        // Returns true for every item, including ids the switch does not handle.
        return true;
    }


    /**
     * Shows the shimmer, then fetches every product of mCompanyId without paging. A 200 response
     * replaces mProductList in place, a 403 opens the forbidden dialog, and any other code leaves
     * the current list untouched. A network failure shows an indefinite snackbar whose retry calls
     * this method again.
     */
    private void getAllProducts() {

        showShimmerLayout();
        RetrofitClient.getInstance().getApi().getUnPaginatedProductsList(mHeader, mCompanyId).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                // The activity was destroyed while the request ran; return before touching any
                // view.
                if (bi == null) return;

                // Only status 200 with a body counts as success. Any other 2xx code falls through
                // with no message and no list change.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // An empty result clears mProductList and switches to the empty state.
                    if (response.body().getProducts().size() == 0) {
                        mProductList.clear();
                        mProductDiscountAdapter.notifyDataSetChanged();
                        bi.emptyStateLayout.setVisibility(View.VISIBLE);
                        bi.recyclerView.setVisibility(View.GONE);
                    } else {
                        bi.emptyStateLayout.setVisibility(View.GONE);
                        bi.recyclerView.setVisibility(View.VISIBLE);
                        mProductList.clear();
                        mProductList.addAll(response.body().getProducts());
                        // Attaching the main adapter here also replaces the search adapter, if a
                        // search result list was on screen.
                        bi.recyclerView.setAdapter(mProductDiscountAdapter);
                        mProductDiscountAdapter.notifyDataSetChanged();
                    }

                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                }
                // The shimmer is hidden for every response code, including the ones that change
                // nothing.
                hideShimmerLayout();

            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                if (bi == null) return;
                hideShimmerLayout();
                // LENGTH_INDEFINITE keeps the message on screen until the user retries or it is
                // replaced.
                Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> getAllProducts())
                        .show();
            }
        });

    }


    /*This method performs search operation on the list view*/
    private void simpleProductSearch(String searchText) {
        // An empty mProductList is treated as still loading, whether the request is pending or the
        // inventory is actually empty.
        if (mProductList.size() > 0) {
            mSearchResultList.clear();
            boolean found = false;
            for (Product product : mProductList) {
                // The name and the query are both compared in upper case, so "abc" matches a name
                // "XABCY" and "xabcy". The batch number is matched against the query exactly as typed.
                if ((product.getProduct_name() != null && product.getProduct_name().toUpperCase().contains(searchText.toUpperCase())) || (product.getBatch_number() != null && product.getBatch_number().contains(searchText))) {
                    // These visibility calls repeat for each match; they only undo an earlier
                    // no-result state.
                    bi.noSearchResultTV.setVisibility(View.INVISIBLE);
                    bi.recyclerView.setVisibility(View.VISIBLE);
                    mSearchResultList.add(product);
                    found = true;
                }
            }
            // A new adapter is built on every query. It shares mSelectionList, so items selected
            // in search results stay selected in the full list.
            mProductDiscountSearchAdapter = new ProductDiscountAdapter(DiscountActivity.this, mSearchResultList, mSelectionList);
            bi.recyclerView.setAdapter(mProductDiscountSearchAdapter);
            mProductDiscountSearchAdapter.notifyDataSetChanged();
            // With no match, the empty adapter stays attached but the list is hidden behind the
            // no-result text.
            if (!found) {
                bi.noSearchResultTV.setVisibility(View.VISIBLE);
                bi.recyclerView.setVisibility(View.INVISIBLE);
            }
        } else {
            Snackbar.make(bi.parentLayout, "Loading product list...", Snackbar.LENGTH_SHORT).show();
        }
    }


    /*This method opens the main menu bottom sheet dialog*/
    private void openMenuDialog() {

        // Builds a fresh bottom sheet on each FAB tap. Each of the four cards dismisses the sheet
        // before starting its action, and all of those actions apply to the whole inventory, not
        // to the selection.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.discount_menu_item, null);
        bottomSheetDialog.setContentView(view);

        LinearLayout linearLayout = view.findViewById(R.id.mSheetLayout);
        mBottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        // The peek height is set to the full display height in pixels, taken from system
        // resources; a 1920 px tall display gives a peek of 1920. Together with STATE_EXPANDED,
        // the sheet opens at full content height.
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayout).setFitToContents(true);
        BottomSheetBehavior.from(linearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeBtn = view.findViewById(R.id.closeButton);
        CardView mApplyDiscountCard = view.findViewById(R.id.mApplyDiscountCard);
        CardView mActivateDiscountCard = view.findViewById(R.id.mActivateDiscountCard);
        CardView mDisableDiscountCard = view.findViewById(R.id.mDisableDiscountCard);
        CardView mDeleteDiscountCard = view.findViewById(R.id.mDeleteDiscountCard);

        closeBtn.setOnClickListener(v -> bottomSheetDialog.dismiss());
        mApplyDiscountCard.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            // true routes the entered discount to applyDiscountToEntireInventory through
            // validateFields.
            openDiscountDialog(true);
        });

        mActivateDiscountCard.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            activateDiscountToEntireInventory();
        });

        mDisableDiscountCard.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            disableDiscountToEntireInventory();
        });

        mDeleteDiscountCard.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            deleteDiscountToEntireInventory();
        });

        bottomSheetDialog.show();
    }

    /**
     * Toggles the product at this position in the selection. The position is read against the
     * list of the adapter shown, the full list or the search results. Does nothing when no action
     * mode is active.
     */
    public void multiSelect(int position) {
        if (mActionMode != null) {
            // The adapter attached to the RecyclerView is always a ProductDiscountAdapter, set
            // either in getAllProducts or in simpleProductSearch, so this cast matches the code
            // paths shown.
            Product product = ((ProductDiscountAdapter) bi.recyclerView.getAdapter()).mProductList.get(position);
            // Membership is decided by Product.equals, so tapping the same product twice removes
            // it again.
            if (mSelectionList.contains(product))
                mSelectionList.remove(product);
            else
                mSelectionList.add(product);
            // The title shows the count; three selected products give "3 selected".
            if (mSelectionList.size() > 0) {
                mActionMode.setTitle("" + mSelectionList.size() + " selected");
            } else {
                mActionMode.setTitle("" + 0 + " selected");
                // Finishing the mode runs onDestroyActionMode, which resets isMultiSelect and the
                // selection. Deselecting the last item therefore ends multi-select entirely.
                mActionMode.finish();
            }
            // Redraws both adapters so selection highlights match mSelectionList.
            refreshAdapter();
        }
    }

    /**
     * Passes the current mSelectionList reference to both adapters, because that field is replaced
     * with new lists elsewhere. It also points the main adapter back at mProductList. The search
     * adapter keeps its own result list and only gets the new selection.
     */
    private void refreshAdapter() {
        mProductDiscountAdapter.mSelectionList = mSelectionList;
        mProductDiscountAdapter.mProductList = mProductList;
        mProductDiscountAdapter.notifyDataSetChanged();
        if (mProductDiscountSearchAdapter != null) {
            mProductDiscountSearchAdapter.mSelectionList = mSelectionList;
            mProductDiscountSearchAdapter.notifyDataSetChanged();
        }
    }

    private void showShimmerLayout() {
        // Starting the animation before making the container visible means it is already animating
        // when it appears.
        bi.shimmerViewContainer.startShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideShimmerLayout() {
        bi.shimmerViewContainer.stopShimmerAnimation();
        bi.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu items come from menu_product_discount, which includes the search and scan entries
        // handled below.
        getMenuInflater().inflate(R.menu.menu_product_discount, menu);

        MenuItem item = menu.findItem(R.id.menu_search);
        // Binds the MaterialSearchView to the toolbar search item so tapping that item opens the
        // search view.
        bi.searchView.setMenuItem(item);

        bi.searchView.setHint(getString(R.string.text_search_product));
        bi.searchView.setBackIcon(getResources().getDrawable(R.drawable.ic_back_green));
        bi.searchView.setEllipsize(true);
        bi.searchView.setSubmitOnClick(true);

        // Reloads from the server whenever the menu is created while no search is open.
        if (!bi.searchView.isSearchOpen())
            getAllProducts();

        bi.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A non-empty submitted query is filtered locally. An empty submit instead reloads
                // the full list from the server and shows a hint.
                if (!TextUtils.isEmpty(query)) {
                    simpleProductSearch(query);
                } else {
                    getAllProducts();
                    Snackbar.make(bi.parentLayout, R.string.error_search_keyword, Snackbar.LENGTH_LONG).show();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The condition holds only for empty text. Clearing the field reloads from the
                // server, which also re-attaches the main adapter. Every other change filters
                // locally, so typing "ab" filters once for "a" and again for "ab".
                if (TextUtils.isEmpty(newText) && newText.isEmpty()) {
                    getAllProducts();
                } else {
                    simpleProductSearch(newText);
                }
                return true;
            }
        });

        // MenuBuilder is appcompat's menu class; enabling optional icons makes item icons show in
        // the overflow menu as well.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The scan item starts the scanner, and the event still goes on to super afterwards.
        if (item.getItemId() == R.id.menu_scan) {
            navigateToProductBarcodeScanningActivity();
        }

        return super.onOptionsItemSelected(item);
    }

    private void navigateToProductBarcodeScanningActivity() {
        // Request code 6 is the value onActivityResult checks for to recognise this scanner's
        // result.
        startActivityForResult(new Intent(this, ScanProductBarcodeActivity.class), 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is used; cancelling the scanner changes
        // nothing.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK && data != null) {
            String barcode = data.getStringExtra(getString(R.string.key_barcode));
            // Passing true submits the query, so onQueryTextSubmit runs simpleProductSearch with
            // the barcode. The barcode then matches a product name case-insensitively, or a batch
            // number exactly.
            bi.searchView.setQuery(barcode, true);
        }
    }


    @Override
    public void onBackPressed() {
        // Defers entirely to the default back handling.
        super.onBackPressed();
    }

    /**
     * Copies the ids of every selected product into mProductsIdList and asks the server to
     * activate their discounts. The retry action calls this method again, so it rebuilds the ids
     * from the selection as it stands when retry is tapped.
     */
    private void activateDiscountForSelectedProducts() {
        mCustomLoader.showDialog(getString(R.string.title_activating_discount));
        mProductsIdList.clear();
        for (Product product : mSelectionList) {
            mProductsIdList.add(product.getProduct_id());
        }
        RetrofitClient.getInstance().getApi().activateDiscountOnSelectProducts(mHeader,mCompanyId, mProductsIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (bi == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // Ending the action mode clears the selection through onDestroyActionMode
                    // before the list is reloaded.
                    if (mActionMode != null) mActionMode.finish();
                    getAllProducts();
                }else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                } else {
                    // Any status other than 200 or 403 shows the generic discount error string,
                    // not a server message.
                    Snackbar.make(bi.parentLayout, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) return;
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> activateDiscountForSelectedProducts())
                        .show();
            }
        });
    }
    /**
     * Same flow as activateDiscountForSelectedProducts, but calls the disable endpoint with the
     * selected ids.
     */
    private void disableDiscountForSelectedProducts() {
        mCustomLoader.showDialog(getString(R.string.title_disabling_discount));
        mProductsIdList.clear();
        for (Product product : mSelectionList) {
            mProductsIdList.add(product.getProduct_id());
        }
        RetrofitClient.getInstance().getApi().disableDiscountOnSelectProducts(mHeader,mCompanyId, mProductsIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (bi == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) mActionMode.finish();
                    getAllProducts();
                }else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                } else {
                    Snackbar.make(bi.parentLayout, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) return;
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> disableDiscountForSelectedProducts())
                        .show();
            }
        });
        // This runs right after enqueue, before any response arrives, so it only redraws the
        // current data. Updated data comes from getAllProducts on success.
        mProductDiscountAdapter.notifyDataSetChanged();
    }
    /**
     * Same flow as the other selected-products actions, but calls the delete endpoint with the
     * selected ids.
     */
    private void removeDiscountForSelectedProducts() {
        mCustomLoader.showDialog(getString(R.string.title_deleting_discount));
        mProductsIdList.clear();
        for (Product product : mSelectionList) {
            mProductsIdList.add(product.getProduct_id());
        }
        RetrofitClient.getInstance().getApi().deleteDiscountOnSelectProducts(mHeader,mCompanyId, mProductsIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (bi == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) mActionMode.finish();
                    getAllProducts();
                }else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                } else {
                    Snackbar.make(bi.parentLayout, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) return;
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> removeDiscountForSelectedProducts())
                        .show();
            }
        });
        // Like the matching call in disableDiscountForSelectedProducts, this runs before the
        // response and only redraws what is already loaded.
        mProductDiscountAdapter.notifyDataSetChanged();
    }


    /* Contextual action mode for the multi-selected products*/
    private ActionMode.Callback mActionModeCallBack = new ActionMode.Callback() {

        // Inflates the multi-select actions and keeps the menu in mContextMenu. Returning true
        // lets the action mode start.
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.menu_product_multi_select, menu);
            mContextMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // false reports that the menu was not changed, so nothing is redrawn here.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_action_create: {
                    // false sends the entered discount to the selected products instead of the
                    // whole inventory.
                    openDiscountDialog(false);
                }
                return true;
                case R.id.menu_action_activate:
                    activateDiscountForSelectedProducts();
                    return true;
                case R.id.menu_action_disable:
                    disableDiscountForSelectedProducts();
                    return true;
                case R.id.menu_action_delete:
                    removeDiscountForSelectedProducts();
                    return true;
                default:
                    // Unknown item ids are reported as not handled.
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends: deselecting the last item, a successful request, or the
            // user closing it. It clears all multi-select state, and refreshAdapter removes the
            // highlights.
            mActionMode = null;
            isMultiSelect = false;
            mSelectionList = new ArrayList<>();
            refreshAdapter();
        }
    };

    /*This method opens a dialog for creating or editing the discount on a product*/
    private void openDiscountDialog(final boolean isApplyAll) {

        // Builds a fresh sheet with a discount value field and a type spinner. isApplyAll is
        // carried through to validateFields and decides which endpoint is called.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.edit_discount_item, null);
        bottomSheetDialog.setContentView(view);

        LinearLayout linearLayout = view.findViewById(R.id.mSheetLayout);
        mBottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        // The same full-height peek and expanded state as in openMenuDialog, so the sheet opens
        // fully.
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayout).setFitToContents(true);
        BottomSheetBehavior.from(linearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        ImageButton closeBtn = view.findViewById(R.id.closeButton);
        AppCompatTextView mTvTitleItem = view.findViewById(R.id.mTitle);
        AppCompatTextView mTvNote = view.findViewById(R.id.mTvNote);
        // The note is shown only when the discount is for the entire inventory.
        if (isApplyAll)
            mTvNote.setVisibility(View.VISIBLE);
        else
            mTvNote.setVisibility(View.GONE);
        mTvTitleItem.setText(getString(R.string.text_create_edit_dicount));
        AppCompatSpinner mSpinnerDiscountType = view.findViewById(R.id.mSpinnerDiscountType);

        LinearLayout linearLayoutScope = view.findViewById(R.id.mScopeLayout);
        // The scope row is hidden, so only the value and the type are entered.
        linearLayoutScope.setVisibility(View.GONE);

        AppCompatSpinner mSpinnerScopeType = view.findViewById(R.id.mSpinnerScope);
        AppCompatButton btnApply = view.findViewById(R.id.mApplyButton);
        btnApply.setText(R.string.text_apply_discount);
        TextInputEditText mEditTextDiscountValue = view.findViewById(R.id.mEditTextDiscountValue);

        ArrayAdapter<CharSequence> spinnerDiscountTypeAdapter = ArrayAdapter.createFromResource(this,
                R.array.discount_type, R.layout.spinner_item);
        spinnerDiscountTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerDiscountType.setAdapter(spinnerDiscountTypeAdapter);

        ArrayAdapter<CharSequence> spinnerScopeTypeAdapter = ArrayAdapter.createFromResource(this,
                R.array.scope, R.layout.spinner_item);
        spinnerScopeTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerScopeType.setAdapter(spinnerScopeTypeAdapter);

        closeBtn.setOnClickListener(v -> bottomSheetDialog.dismiss());

        btnApply.setOnClickListener(v -> {
            // Runs on every tap. The dialog stays open until a non-empty value is entered.
            validateFields(bottomSheetDialog, mEditTextDiscountValue, mSpinnerDiscountType, isApplyAll);
        });

        bottomSheetDialog.show();
    }

    /*This method validates the text fields before saving the discount item*/
    private void validateFields(BottomSheetDialog bottomSheetDialog, TextInputEditText mEditTextDiscountValue, AppCompatSpinner mSpinnerDiscountType, boolean isApplyAll) {
        // The selected spinner text is trimmed and lower-cased, then sent as the discount type; an
        // entry shown as "Abc " is sent as "abc".
        String discountType = mSpinnerDiscountType.getSelectedItem().toString().trim().toLowerCase();
        // The value stays a string. Only emptiness is checked here, with no numeric parsing.
        String discountValue = mEditTextDiscountValue.getText().toString().trim();

        // An empty value shakes the field, shows the error, focuses it and returns without
        // dismissing the dialog.
        if (TextUtils.isEmpty(discountValue)) {
            YoYo.with(Techniques.Shake).playOn(mEditTextDiscountValue);
            mEditTextDiscountValue.setError(getString(R.string.error_empty_field));
            mEditTextDiscountValue.requestFocus();
            return;
        }
        // The dialog is dismissed before the request starts, so the loader dialog appears on its
        // own.
        bottomSheetDialog.dismiss();
        if (isApplyAll) {
            applyDiscountToEntireInventory(discountValue, discountType);
        } else {
            applyDiscountToSelectedProducts(discountValue, discountType);
        }
    }

    /*This method applies discount the selected products detected by Android RecycleView*/
    private void applyDiscountToSelectedProducts(final String discountValue, final String discountType) {
        // Sends header, company id, type, value and the ids of the selected products, in that
        // order. On success it ends the action mode, reloads the list and records an analytics
        // event.
        mCustomLoader.showDialog(getString(R.string.title_applying_discount));
        mProductsIdList.clear();
        for (Product product : mSelectionList) {
            mProductsIdList.add(product.getProduct_id());
        }
        RetrofitClient.getInstance().getApi().applyDiscountOnSelectProducts(mHeader,mCompanyId, discountType, discountValue, mProductsIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (bi == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    if (mActionMode != null) mActionMode.finish();
                    getAllProducts();
                    // The analytics event is recorded only after a successful 200 response.
                    FirebaseAnalyticsEvent.getInstance(DiscountActivity.this).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                } else {
                    Snackbar.make(bi.parentLayout, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) return;
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> applyDiscountToSelectedProducts(discountValue, discountType))
                        .show();
            }
        });
    }

    /*This method applies discount the entire list of items on inventory*/
    private void applyDiscountToEntireInventory(final String discountValue, final String discountType) {
        // Sends the type and value with no product ids. No action mode is ended here, since this
        // path starts from the FAB menu.
        mCustomLoader.showDialog(getString(R.string.title_applying_discount));

        RetrofitClient.getInstance().getApi().applyDiscountOnEntireInventory(mHeader,mCompanyId, discountType, discountValue).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (bi == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getAllProducts();
                    FirebaseAnalyticsEvent.getInstance(DiscountActivity.this).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                } else {
                    Snackbar.make(bi.parentLayout, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) return;
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> applyDiscountToEntireInventory(discountValue, discountType))
                        .show();
            }
        });

    }

    /**
     * Calls the disable endpoint for the whole company inventory. It has the same response
     * handling as the other whole-inventory actions and takes no values.
     */
    private void disableDiscountToEntireInventory() {
        mCustomLoader.showDialog(getString(R.string.title_disabling_discount));
        RetrofitClient.getInstance().getApi().disableDiscountOnEntireInventory(mHeader,mCompanyId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (bi == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getAllProducts();
                    FirebaseAnalyticsEvent.getInstance(DiscountActivity.this).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                } else {
                    Snackbar.make(bi.parentLayout, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) return;
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> disableDiscountToEntireInventory())
                        .show();
            }
        });
    }

    /**
     * Calls the activate endpoint for the whole company inventory, and reloads the list and
     * records the analytics event on success.
     */
    private void activateDiscountToEntireInventory() {
        mCustomLoader.showDialog(getString(R.string.title_activating_discount));
        RetrofitClient.getInstance().getApi().activateDiscountOnEntireInventory(mHeader,mCompanyId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (bi == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getAllProducts();
                    FirebaseAnalyticsEvent.getInstance(DiscountActivity.this).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                } else {
                    Snackbar.make(bi.parentLayout, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) return;
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> activateDiscountToEntireInventory())
                        .show();
            }
        });
    }
    /**
     * Calls the delete endpoint for the whole company inventory. Retry repeats the same call with
     * nothing captured.
     */
    private void deleteDiscountToEntireInventory() {
        mCustomLoader.showDialog(getString(R.string.title_deleting_discount));
        RetrofitClient.getInstance().getApi().deleteDiscountOnEntireInventory(mHeader,mCompanyId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (bi == null) return;
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getAllProducts();
                    FirebaseAnalyticsEvent.getInstance(DiscountActivity.this).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(DiscountActivity.this).showDialog();
                } else {
                    Snackbar.make(bi.parentLayout, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (bi == null) return;
                mCustomLoader.hideDialog();
                Snackbar.make(bi.parentLayout, t.getMessage() != null ? t.getMessage() : getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_retry), view -> deleteDiscountToEntireInventory())
                        .show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, any callback still pending stops at its bi null check instead of updating
        // views.
        bi = null;
    }

}

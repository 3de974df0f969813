/*
 * Shows a list of products with their discount state and lets the user change one product's
 * discount at a time. Each row shows name, batch, price, stock and a coloured discount badge;
 * tapping the card opens the product detail screen, and the menu button or a long press opens a
 * bottom-sheet menu. Activate, disable, delete and edit each post a one-item id list through
 * Retrofit behind a loader dialog, then refetch the full product list and diff it into the
 * adapter. The auth header, company id, currency symbol and loader used by those calls are filled
 * in by onCreateViewHolder, so a row must have been created before any action runs.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.adapter.callbacks.ProductDiffUtil;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.ui.product.ProductDetailActivity;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.ForbiddenAccessDialog;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds rows of mProductList into ProductViewHolder; the discount menu and its network calls are
 * private helpers reached only from row listeners.
 */
public class ProductDiscountAdapter extends RecyclerView.Adapter<ProductDiscountAdapter.ProductViewHolder> {

    private static final String TAG = "ProductDiscountAdapter";
    /**
     * Must be an Activity: the constructor and onCreateViewHolder both cast it, and it also starts
     * the detail activity.
     */
    private Context mContext;
    /**
     * The constructor keeps the caller's list object, so updateData clears and refills that same
     * list the caller holds.
     */
    public List<Product> mProductList = new ArrayList<>();
    /**
     * Rows whose product this list contains are painted in the selected colour; the match relies
     * on List.contains and therefore on Product's equals.
     */
    public List<Product> mSelectionList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Root of the activity window, used as the anchor for every Snackbar this adapter shows.
     */
    private View mParentView;
    private CustomLoader mCustomLoader;
    private int mCompanyId;
    private String mToken;
    /**
     * Sent as the request headers on every API call; it holds only the authorization entry built
     * in onCreateViewHolder.
     */
    private HashMap<String, String> mHeader;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Shared by all four discount actions: each clears it and adds the single product id just
     * before its request.
     */
    private List<Integer> mProductIdList = new ArrayList<>();
    private String mCurrencySymbol;
    private boolean isSelectedAll = false;
    private boolean isSelected = false;

    /**
     * Leaves the context, lists' source and inflater unset, so the three-argument constructor is
     * what onCreateViewHolder and the click handlers depend on.
     */
    public ProductDiscountAdapter() {
    }

    /**
     * A context that is not an Activity fails with ClassCastException at the window lookup below.
     */
    public ProductDiscountAdapter(Context context, List<Product> productList, List<Product> selectionList) {
        this.mContext = context;
        this.mProductList = productList;
        this.mSelectionList = selectionList;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Resolving the root view once lets asynchronous callbacks show Snackbars without holding
        // a row view.
        this.mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * The diff is computed before the old list is cleared because ProductDiffUtil compares against
     * mProductList; computing it afterwards would compare with an empty list. The new list must be
     * a different object, or clear() would empty it before addAll copies it.
     */
    public void updateData(List<Product> list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ProductDiffUtil(this.mProductList, list));
        this.mProductList.clear();
        this.mProductList.addAll(list);
        // Sends per-item insert, remove, move and change notifications instead of a full refresh,
        // so unchanged rows keep their views.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Besides inflating the row, this reloads the company id, token and currency from shared
     * preferences and rebuilds the header and loader on each call, so the values used by later
     * requests are the ones read when the most recent holder was created.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.mLayoutInflater.inflate(R.layout.product_promos_item, viewGroup, false);
        this.mHeader = new HashMap<>();
        this.mCompanyId = SharedPrefManager.getInstance(this.mContext).getUserCompanyId();
        this.mToken = SharedPrefManager.getInstance(this.mContext).getUserToken();
        this.mCurrencySymbol = SharedPrefManager.getInstance(this.mContext).getUserCompanyCurrency();
        // The header value is the string " Bearer " followed by the stored token, keyed by the
        // key_authorization string resource.
        this.mHeader.put(this.mContext.getString(R.string.key_authorization), " Bearer " + this.mToken);
        this.mCustomLoader = new CustomLoader((Activity) this.mContext);
        return new ProductViewHolder(view);
    }

    /**
     * Fills text fields, picks colours from the discount state and wires the click listeners,
     * capturing this position's product in each lambda.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder productViewHolder, int i) {
        Product product = this.mProductList.get(i);
        productViewHolder.mProductName.setText(product.getProduct_name());
        // MessageFormat puts the value into the pattern, e.g. batch A12 becomes "#A12"; numeric
        // arguments get locale grouping, so 1500 would show as 1,500.
        productViewHolder.mBatchNumber.setText(MessageFormat.format("#{0}", product.getBatch_number()));
        productViewHolder.mProductPrice.setText(MessageFormat.format("Price: {0}", product.getUnit_selling_price()));
        // Shows available over reference quantity, e.g. 8 and 20 give "Quantity: 8/20".
        productViewHolder.mProductQty.setText(MessageFormat.format("Quantity: {0}/{1}", product.getQuantity_available(), product.getReference_quantity()));

        // Both branches set both layouts, so a recycled holder never keeps the previous row's
        // highlight.
        if (mSelectionList.contains(mProductList.get(i))) {
            productViewHolder.mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
            productViewHolder.mChildLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
        } else {
            productViewHolder.mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
            productViewHolder.mChildLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
        }

        // A status equal to the status_zero string is treated as inactive; anything else falls to
        // the active branch below.
        if (product.getDiscount_status().equals(mContext.getString(R.string.status_zero))) {
            // The type from the server is compared with the lowercased fixed-type resource, so any
            // other type, including an unexpected one, is shown as a percentage.
            if (product.getDiscount_type().equals(mContext.getString(R.string.discount_type_fixed).toLowerCase())) {
                // An inactive discount whose value equals the default-value resource is drawn in
                // red; any other value is drawn in gray.
                if (product.getDiscount_value().equals(mContext.getString(R.string.discount_default_value))) {
                    // Fixed discounts read as currency symbol, space, value and " off", e.g. "$ 5
                    // off".
                    productViewHolder.mDiscountValue.setText(this.mCurrencySymbol + " " + product.getDiscount_value() + " off");
                    productViewHolder.mDiscountValue.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    productViewHolder.mDiscountValue.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.discount_status_style_red));
                } else {
                    productViewHolder.mDiscountValue.setText(this.mCurrencySymbol + " " + product.getDiscount_value() + " off");
                    productViewHolder.mDiscountValue.setTextColor(mContext.getResources().getColor(R.color.colorGray));
                    productViewHolder.mDiscountValue.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.discount_status_style_gray));
                }
            } else if (product.getDiscount_value().equals(mContext.getString(R.string.discount_default_value))) {
                // Percentage discounts read as value followed by "% off", e.g. 10 gives "10% off".
                productViewHolder.mDiscountValue.setText(product.getDiscount_value() + "% off");
                productViewHolder.mDiscountValue.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                productViewHolder.mDiscountValue.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.discount_status_style_red));
            } else {
                productViewHolder.mDiscountValue.setText(product.getDiscount_value() + "% off");
                productViewHolder.mDiscountValue.setTextColor(mContext.getResources().getColor(R.color.colorGray));
                productViewHolder.mDiscountValue.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.discount_status_style_gray));
            }

            // Every inactive discount gets the yellow inactive label whatever its type or value.
            productViewHolder.mDiscountStatus.setText(mContext.getString(R.string.status_inactive));
            productViewHolder.mDiscountStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
            productViewHolder.mDiscountStatus.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.discount_status_style_yellow));
        } else {
            if (product.getDiscount_type().equals(mContext.getString(R.string.discount_type_fixed).toLowerCase())) {
                productViewHolder.mDiscountValue.setText(this.mCurrencySymbol + " " + product.getDiscount_value() + " off");
            } else {
                productViewHolder.mDiscountValue.setText(product.getDiscount_value() + "% off");
            }
            productViewHolder.mDiscountValue.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            productViewHolder.mDiscountValue.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.discount_status_style_blue));

            productViewHolder.mDiscountStatus.setText(mContext.getString(R.string.status_active));
            productViewHolder.mDiscountStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            productViewHolder.mDiscountStatus.setBackgroundResource(R.drawable.discount_status_style_green);
        }

        // The menu button and a long press on the row open the same menu for this product.
        productViewHolder.mMenuButton.setOnClickListener(v -> openMenu(mContext, product));

        productViewHolder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, product);
            // Returning false reports the long press as not consumed.
            return false;
        });

        // The whole card is the tap target for the detail screen.
        productViewHolder.mParentLayout.setOnClickListener(v -> openProductDetailPage(mContext, product));
    }

    /**
     * Passes only the product id, under the key_product_id extra, so the detail screen loads the
     * rest itself.
     */
    private void openProductDetailPage(Context context, Product product) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(context.getString(R.string.key_product_id), product.getProduct_id());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * Sets the flag and asks RecyclerView to rebind every row; row colours come from
     * mSelectionList in onBindViewHolder.
     */
    public void selectAllProducts() {
        isSelectedAll = true;
        this.notifyDataSetChanged();
    }

    public void unSelectAllProducts() {
        isSelectedAll = false;
        this.notifyDataSetChanged();
    }

    /**
     * Builds a fresh bottom sheet each time it is opened; the layout is inflated with no parent
     * because the dialog becomes its container.
     */
    private void openMenu(final Context context, final Product product) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.product_promos_menu_item, null);
        bottomSheetDialog.setContentView(view);

        LinearLayout linearLayout = view.findViewById(R.id.mSheetLayout);

        // Setting the peek height to the full screen height together with the expanded state makes
        // the sheet open fully instead of half-way.
        BottomSheetBehavior.from(linearLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(linearLayout).setFitToContents(true);
        BottomSheetBehavior.from(linearLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);
        AppCompatTextView activateButton = view.findViewById(R.id.mActivateDiscountButton);
        AppCompatTextView createButton = view.findViewById(R.id.mCreateDiscountButton);
        AppCompatTextView disableButton = view.findViewById(R.id.mDisableDiscountButton);
        AppCompatTextView deleteButton = view.findViewById(R.id.mDeleteDiscountButton);

        closeButton.setOnClickListener(view1 -> bottomSheetDialog.dismiss());

        // Products whose status is the string "0" hide delete and disable, leaving create and
        // activate; any other status shows all four actions.
        if (product.getDiscount_status().equals("0")) {
            deleteButton.setVisibility(View.GONE);
            disableButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            disableButton.setVisibility(View.VISIBLE);
        }

        // Each action dismisses the menu first, so the loader or edit sheet that follows is not
        // stacked on top of it.
        createButton.setOnClickListener(view12 -> {
            bottomSheetDialog.dismiss();
            openEditDiscountDialog(context, product);
        });

        activateButton.setOnClickListener(view13 -> {
            bottomSheetDialog.dismiss();
            activateDiscount(context, product);
        });

        disableButton.setOnClickListener(view14 -> {
            bottomSheetDialog.dismiss();
            disableDiscount(context, product);
        });

        deleteButton.setOnClickListener(view15 -> {
            bottomSheetDialog.dismiss();
            removeDiscount(context, product);
        });
        bottomSheetDialog.show();
    }

    /**
     * Shows the loader, then posts the single product id to the activate endpoint; the loader is
     * hidden on every response and failure path.
     */
    private void activateDiscount(Context context, Product product) {
        mCustomLoader.showDialog(context.getString(R.string.title_activating_discount));
        mProductIdList.clear();
        mProductIdList.add(Integer.valueOf(product.getProduct_id()));
        RetrofitClient.getInstance().getApi().activateDiscountOnSelectProducts(mHeader, mCompanyId, mProductIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Success needs status 200 and a non-null body; it shows the server's message,
                // refetches the list so the badge changes, and records an inventory-edit analytics
                // event.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getNewProductsList();
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                } else {
                    Snackbar.make(mParentView, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                // Uses the throwable's message, or the network-failure text when it has none; the
                // indefinite Snackbar stays until the user acts on it.
                Snackbar.make(mParentView, t.getMessage() != null ? t.getMessage() : context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reruns the whole action with the same product, so the
                                // loader is shown again and the id list rebuilt.
                                activateDiscount(context, product);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Same flow as activateDiscount, but calls the disable endpoint under the disabling title.
     */
    private void disableDiscount(Context context, Product product) {
        mCustomLoader.showDialog(context.getString(R.string.title_disabling_discount));
        mProductIdList.clear();
        mProductIdList.add(Integer.valueOf(product.getProduct_id()));
        RetrofitClient.getInstance().getApi().disableDiscountOnSelectProducts(mHeader, mCompanyId, mProductIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getNewProductsList();
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                } else {
                    Snackbar.make(mParentView, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage() != null ? t.getMessage() : context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disableDiscount(context, product);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Same flow as activateDiscount, but calls the delete endpoint under the deleting title.
     */
    private void removeDiscount(Context context, Product product) {
        mCustomLoader.showDialog(context.getString(R.string.title_deleting_discount));
        mProductIdList.clear();
        mProductIdList.add(Integer.valueOf(product.getProduct_id()));
        RetrofitClient.getInstance().getApi().deleteDiscountOnSelectProducts(mHeader, mCompanyId, mProductIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getNewProductsList();
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                } else {
                    Snackbar.make(mParentView, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage() != null ? t.getMessage() : context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeDiscount(context, product);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Reuses the shared discount sheet layout for one product: the scope section and note are
     * hidden, the title and button text are changed, and the type spinner is filled from the
     * discount_type array.
     */
    private void openEditDiscountDialog(final Context context, final Product product) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.edit_discount_item, null);
        bottomSheetDialog.setContentView(view);

        LinearLayout bottomSheet = view.findViewById(R.id.mSheetLayout);
        // The behavior is stored in mBottomSheetBehavior, replacing the one from any earlier edit
        // sheet.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(bottomSheet).setFitToContents(true);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        // HIDE SCOPE LAYOUT
        LinearLayout scopeLayout = view.findViewById(R.id.mScopeLayout);
        scopeLayout.setVisibility(View.GONE);

        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);

        // EDIT DIALOG CONFIGURATION
        AppCompatTextView dialogTitle = view.findViewById(R.id.mTitle);
        dialogTitle.setText(context.getString(R.string.text_edit_discount));

        AppCompatTextView textViewNote = view.findViewById(R.id.mTvNote);
        textViewNote.setVisibility(View.GONE);

        AppCompatSpinner spinnerDiscountType = view.findViewById(R.id.mSpinnerDiscountType);
        AppCompatButton applyButton = view.findViewById(R.id.mApplyButton);
        applyButton.setText(R.string.text_apply_changes);
        TextInputEditText editTextDiscountValue = view.findViewById(R.id.mEditTextDiscountValue);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.discount_type, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerDiscountType.setAdapter(adapter);

        closeButton.setOnClickListener(view1 -> bottomSheetDialog.dismiss());

        // The sheet is not closed here; applyDiscountToProduct closes it only after the input
        // passes validation.
        applyButton.setOnClickListener(view12 -> applyDiscountToProduct(context, product, bottomSheetDialog, editTextDiscountValue, spinnerDiscountType));

        bottomSheetDialog.show();
    }

    /**
     * Reads the chosen type and value, rejects an empty value, and otherwise closes the sheet and
     * sends the request.
     */
    private void applyDiscountToProduct(Context context, Product product, BottomSheetDialog bottomSheetDialog, TextInputEditText editTextDiscountValue, AppCompatSpinner spinnerDiscountType) {

        // Trimming and lowercasing turn a spinner label such as "Fixed" into "fixed", the form
        // onBindViewHolder compares against.
        String discountType = spinnerDiscountType.getSelectedItem().toString().trim().toLowerCase();
        String discountValue = editTextDiscountValue.getText().toString().trim();

        // Only emptiness is checked: an empty or all-space value shakes the field, shows an error
        // and keeps the sheet open for correction.
        if (TextUtils.isEmpty(discountValue)) {
            YoYo.with(Techniques.Shake).playOn(editTextDiscountValue);
            editTextDiscountValue.setError(context.getString(R.string.error_discount_value));
            editTextDiscountValue.requestFocus();
            return;
        }

        bottomSheetDialog.dismiss();
        applyDiscount(context, product, discountType, discountValue);
    }

    /**
     * Sends type, value and the single product id to the apply endpoint, with the same response
     * handling as activateDiscount.
     */
    private void applyDiscount(Context context, Product product, String discountType, String discountValue) {

        mCustomLoader.showDialog(context.getString(R.string.title_applying_discount));
        mProductIdList.clear();
        mProductIdList.add(Integer.valueOf(product.getProduct_id()));
        RetrofitClient.getInstance().getApi().applyDiscountOnSelectProducts(mHeader, mCompanyId, discountType, discountValue, mProductIdList).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(mParentView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    getNewProductsList();
                    FirebaseAnalyticsEvent.getInstance(mContext).recordEditInventoryEvent();
                } else if (response.code() == 403) {
                    new ForbiddenAccessDialog(mContext).showDialog();
                } else {
                    Snackbar.make(mParentView, R.string.error_msg_discount, Snackbar.LENGTH_LONG).show();
                }
                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, t.getMessage() != null ? t.getMessage() : context.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getString(R.string.text_retry), v -> {
                            // Retry resends the same captured type and value without reopening the
                            // edit sheet.
                            applyDiscount(context, product, discountType, discountValue);
                        })
                        .show();
            }
        });
    }

    /**
     * Refetches the whole unpaginated list after a successful change and hands it to updateData,
     * so only changed rows redraw.
     */
    private void getNewProductsList() {
        RetrofitClient.getInstance().getApi().getUnPaginatedProductsList(mHeader, mCompanyId).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                // Only status 200 updates the list; other statuses leave it as it was and show
                // nothing.
                if (response.code() == 200) {
                    updateData(response.body().getProducts());
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                // An IOException is reported as a network failure; any other throwable shows its
                // own message after "Error: ".
                if (t instanceof IOException) {
                    Snackbar.make(mParentView, R.string.error_msg_network_failed, Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text, colours
     * and listeners.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mProductName;
        private AppCompatTextView mBatchNumber;
        private AppCompatTextView mProductPrice;
        private AppCompatTextView mProductQty;
        private AppCompatTextView mDiscountStatus;
        private AppCompatTextView mDiscountValue;
        private AppCompatImageButton mMenuButton;
        private AppCompatCheckBox mCheckBox;
        private CardView mParentLayout;
        private LinearLayout mChildLayout;

        public ProductViewHolder(View view) {
            super(view);
            this.mProductName = view.findViewById(R.id.mProductName);
            this.mBatchNumber = view.findViewById(R.id.mBatchNumber);
            this.mProductPrice = view.findViewById(R.id.mProductPrice);
            this.mProductQty = view.findViewById(R.id.mProductQty);
            this.mDiscountStatus = view.findViewById(R.id.mDiscountStatus);
            this.mDiscountValue = view.findViewById(R.id.mDiscountValue);
            this.mMenuButton = view.findViewById(R.id.mMenuButton);
            this.mCheckBox = view.findViewById(R.id.mCheckBox);
            this.mParentLayout = view.findViewById(R.id.mParentLayout);
            this.mChildLayout = view.findViewById(R.id.mChildLayout);
        }
    }
}

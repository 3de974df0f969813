/*
 * Shows product categories in a RecyclerView as grid or list rows, each with a name, a coloured
 * status badge and a menu button. A click, long click or menu tap opens a bottom sheet that offers
 * renaming or toggling the category between active and disabled. Each action sends an asynchronous
 * Retrofit request with an authorization header and the company id, shows progress, and reports
 * the result in a Snackbar. On success, refreshList fetches all categories again and updateData
 * diffs the new list into the adapter. The credentials are static fields filled in
 * onCreateViewHolder, so every request depends on at least one holder having been created, and the
 * values are shared by all instances.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.pelnono.keepsales.mobile.app.adapter.callbacks.CategoryDiffUtil;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.custom.CustomLoader;
import com.pelnono.keepsales.mobile.app.model.Product_categories;
import com.pelnono.keepsales.mobile.app.response.CategoryResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

    private static final String TAG = "CategoryListAdapter";
    private Context mContext;
    private List<Product_categories> mProductCategoriesList;
    private boolean mIsGridView;
    /**
     * Static and shared by every adapter instance. It is overwritten each time any instance
     * creates a view holder.
     */
    private static int companyId;
    private static HashMap<String, String> header;
    /**
     * Read from shared preferences in onCreateViewHolder; it is only used to build the header.
     */
    private static String token;
    /**
     * The window's root view, used as the anchor for every Snackbar.
     */
    private View mParentView;
    /**
     * A new loader is created on each onCreateViewHolder call, so enableCategory and
     * disableCategory use the most recent one. It is null until the first holder exists.
     */
    private CustomLoader mCustomLoader;
    private LayoutInflater mLayoutInflater;

    /**
     * Leaves the context, list and inflater unset. Binding, counting and every network path read
     * those fields.
     */
    public CategoryListAdapter() {
    }

    /**
     * The list is kept by reference, and insertData and updateData change it in place, so the
     * caller's list changes too. The context must be an Activity, because it is cast for the decor
     * view and the loader.
     */
    public CategoryListAdapter(Context mContext, List<Product_categories> productCategoriesList,
                               boolean isGrid) {
        this.mContext = mContext;
        this.mProductCategoriesList = productCategoriesList;
        this.mIsGridView = isGrid;
        mLayoutInflater = LayoutInflater.from(mContext);
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Both layouts must contain mCategoryName, mCategoryStatus and mMenuButton, which
        // CategoryViewHolder looks up.
        if(mIsGridView) {
            view = mLayoutInflater.inflate(
                    R.layout.category_item_vertical, parent, false);
        }else{
            view = mLayoutInflater.inflate(
                    R.layout.category_item, parent, false);
        }
        Log.d(TAG,"Bool: " + mIsGridView);
        // Credentials are read again for every new holder, so requests use the values current at
        // the latest holder creation.
        companyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        token = SharedPrefManager.getInstance(mContext).getUserToken();

        header = new HashMap<>();
        // The value has a leading space. For example, token "abc" gives " Bearer abc".
        header.put(mContext.getString(R.string.key_authorization), " Bearer " + token);

        mCustomLoader = new CustomLoader((Activity) mContext);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final Product_categories productCategory = mProductCategoriesList.get(position);

        holder.mCategoryName.setText("Name: " + productCategory.getCategory_name());
        // The badge shows the status in lower case. The colour check below compares the unaltered
        // value, case-sensitively, with the status_active string.
        holder.mCategoryStatus.setText(productCategory.getActive().toLowerCase());

        // Only an exact match gets the green text and style; any other value, including one that
        // differs only in case, gets red.
        if(productCategory.getActive().equals(mContext.getString(R.string.status_active))){
            holder.mCategoryStatus.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
            holder.mCategoryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_green));
        }else{
            holder.mCategoryStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.mCategoryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_status_style_red));
        }

        // All three gestures open the same menu for this row's category. The long click returns
        // true so the event is consumed.
        holder.itemView.setOnClickListener(view -> openMenu(mContext, productCategory));

        holder.itemView.setOnLongClickListener(view -> {
            openMenu(mContext, productCategory);
            return true;
        });

        holder.mMenuButton.setOnClickListener(view -> openMenu(mContext, productCategory));
    }

    public void insertData(List<Product_categories> categoryList) {
        // The combined list is built before the adapter list is changed, so DiffUtil compares the
        // old items with old plus new. The list is then updated before dispatch, so rebinds read
        // the new items. An empty input produces no updates.
        final List<Product_categories> combinedList = new ArrayList<>(mProductCategoriesList);
        combinedList.addAll(categoryList);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new CategoryDiffUtil(mProductCategoriesList, combinedList));
        mProductCategoriesList.addAll(categoryList);
        result.dispatchUpdatesTo(this);
    }

    public void updateData(List<Product_categories> categoryList) {
        // The diff is computed before the list is cleared, because the callback needs the old
        // contents. It runs synchronously on the calling thread.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new CategoryDiffUtil(mProductCategoriesList, categoryList));
        mProductCategoriesList.clear();
        mProductCategoriesList.addAll(categoryList);
        result.dispatchUpdatesTo(this);
    }

    /**
     * Holds the row's name, status and menu views, found once when the holder is built.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mCategoryName, mCategoryStatus;
        private ImageButton mMenuButton;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            mCategoryName = itemView.findViewById(R.id.mCategoryName);
            mCategoryStatus = itemView.findViewById(R.id.mCategoryStatus);
            mMenuButton = itemView.findViewById(R.id.mMenuButton);
        }
    }

    /**
     * The disable button's label and icon follow the category's current status. The same status is
     * checked again when the button is tapped, to choose between enable and disable.
     */
    private void openMenu(final Context context, final Product_categories productCategory){
        BottomSheetDialog mDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.category_menu_item, null);
        mDialog.setContentView(view);

        LinearLayout menuLayout = view.findViewById(R.id.mSheetLayout);
        // The peek height is the full display height in pixels, and the state is set to expanded,
        // so the whole sheet appears at once.
        BottomSheetBehavior.from(menuLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(menuLayout).setFitToContents(true);
        BottomSheetBehavior.from(menuLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageButton mCloseButton = view.findViewById(R.id.closeButton);
        AppCompatTextView mEditButton = view.findViewById(R.id.editButton);
        AppCompatTextView mDisableButton = view.findViewById(R.id.disableButton);

        mCloseButton.setOnClickListener(view1 -> mDialog.dismiss());

        if(productCategory.getActive().equals(context.getString(R.string.status_active))){
            mDisableButton.setText(mContext.getString(R.string.text_disable_category));
            mDisableButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_disable_red, 0, 0, 0);
        }else{
            mDisableButton.setText(mContext.getString(R.string.text_enable_category));
            mDisableButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_enable_red, 0, 0, 0);
        }

        mEditButton.setOnClickListener(view12 -> {
            mDialog.dismiss();
            openUpdateDialog(productCategory);

        });

        mDisableButton.setOnClickListener(view12 -> {
            if(productCategory.getActive().equals(context.getString(R.string.status_active))){
                mDialog.dismiss();
                disableCategory(productCategory);
            }else{
                mDialog.dismiss();
                enableCategory(productCategory);
            }
        });
        mDialog.show();
    }

    /**
     * Shows the loader and sends the enable request. A 200 response shows the server's message and
     * refreshes the list; any other code shows a generic error. The loader is hidden in both
     * cases.
     */
    private void enableCategory(Product_categories productCategory) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_enabling_category));
        RetrofitClient.getInstance().getApi().enableCategory(
                header, productCategory.getId(), companyId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if(response.code() == 200){
                    // The body is read without a null check whenever the code is 200.
                    Snackbar.make(mParentView, response.body().getMessage(),
                            Snackbar.LENGTH_SHORT).show();
                    refreshList();

                }else{
                    Snackbar.make(mParentView, R.string.error_msg, Snackbar.LENGTH_SHORT).show();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                // The throwable may carry no message; it is then shown as null text.
                Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors enableCategory, but calls the disable endpoint and shows the disabling title.
     */
    private void disableCategory(Product_categories productCategory) {
        mCustomLoader.showDialog(mContext.getString(R.string.title_disabling_category));
        RetrofitClient.getInstance().getApi().disableCategory(
                header, productCategory.getId(), companyId).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if(response.code() == 200){
                    Snackbar.make(mParentView, response.body().getMessage(),
                            Snackbar.LENGTH_SHORT).show();
                    refreshList();

                }else{
                    Snackbar.make(mParentView, R.string.error_msg, Snackbar.LENGTH_SHORT).show();
                }

                mCustomLoader.hideDialog();
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mCustomLoader.hideDialog();
                Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reuses the edit layout, whose add button is relabelled Save. The name field is prefilled
     * with the current category name.
     */
    private void openUpdateDialog(final Product_categories productCategory){
        BottomSheetDialog mDialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_category_item, null);
        mDialog.setContentView(view);

        LinearLayout menuLayout = view.findViewById(R.id.mSheetLayout);
        BottomSheetBehavior.from(menuLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        BottomSheetBehavior.from(menuLayout).setFitToContents(true);
        BottomSheetBehavior.from(menuLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatTextView mTitle = view.findViewById(R.id.mTitle);
        TextInputEditText mEditTextName = view.findViewById(R.id.mEditTextName);
        AppCompatButton mSaveButton = view.findViewById(R.id.mAddButton);
        AppCompatImageButton mCloseButton = view.findViewById(R.id.closeButton);
        ProgressBar mProgressBar = view.findViewById(R.id.mProgressBar);

        mTitle.setText(mContext.getString(R.string.title_edit_category));
        mSaveButton.setText(R.string.text_save);

        mCloseButton.setOnClickListener(view1 -> mDialog.dismiss());
        mEditTextName.setText(productCategory.getCategory_name());

        mSaveButton.setOnClickListener(view12 -> validateInput(
                productCategory, mEditTextName, mDialog, mSaveButton, mProgressBar));

        mDialog.show();
    }

    private void validateInput(final Product_categories productCategory,
                               final TextInputEditText mEditTextName,
                               final BottomSheetDialog mDialog,
                               final AppCompatButton mSaveButton,
                               final ProgressBar mProgressBar){

        // Surrounding whitespace is trimmed, so an input of "   " counts as empty and is rejected
        // below.
        String name = mEditTextName.getText().toString().trim();

        // On empty input the field shakes, shows an error and takes focus, and no request is sent.
        if(TextUtils.isEmpty(name)){
            YoYo.with(Techniques.Shake).playOn(mEditTextName);
            mEditTextName.setError(mContext.getString(R.string.error_empty_category_name));
            mEditTextName.requestFocus();
            return;
        }

        updateCategory(productCategory, name, mDialog, mSaveButton, mProgressBar);
    }

    private void updateCategory(final Product_categories productCategory,
                                final String name, final BottomSheetDialog mDialog,
                                final AppCompatButton mSaveButton,
                                final ProgressBar mProgressBar) {
        // INVISIBLE keeps the button's space so the sheet does not shift. An invisible button also
        // receives no taps, so it cannot be pressed again while the request runs.
        mSaveButton.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().getApi().saveCategoryChanges(
                header, productCategory.getId(), name, companyId
        ).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.code() == 200) {
                    Snackbar.make(mParentView, Objects.requireNonNull(
                            response.body()).getMessage(), Snackbar.LENGTH_SHORT).show();

                    refreshList();

                } else {
                    Snackbar.make(mParentView, R.string.error_msg, Snackbar.LENGTH_SHORT).show();
                }

                // The sheet closes after any HTTP response, success or not. On a network failure
                // it stays open so the user can try again.
                mDialog.dismiss();
                mSaveButton.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.INVISIBLE);
                mSaveButton.setVisibility(View.VISIBLE);
                Snackbar.make(mParentView, "Error: " + t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches every category for the company and replaces the adapter's contents through
     * updateData. A non-200 response or an empty body is ignored silently.
     */
    private void refreshList() {

        RetrofitClient.getInstance().getApi()
                .getAllCategories(header, companyId)
                .enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                        // isSuccessful is already true for code 200, so in effect only 200 passes.
                        if (response.code() == 200 && response.isSuccessful()) {

                            if (response.body() != null) {
                                updateData(response.body().getProduct_categories());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryResponse> call, Throwable t) {
                        // The Snackbar stays until dismissed, and its retry action starts the same
                        // request again, with no limit on retries.
                        Snackbar.make(mParentView, mContext.getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.text_retry, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        refreshList();
                                    }
                                }).show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own list, which insertData and updateData keep in step with the
        // dispatched updates.
        return mProductCategoriesList.size();
    }

}

package com.pelnono.keepsales.mobile.app.datasource;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages the product catalog by page number, starting at 1. Every load uses either the plain
 * product list or the filtered one, chosen by isFilterAction when the source is built.
 */
public class ProductDataSource extends PageKeyedDataSource<Integer, Product> {

    private static final String TAG = "ProductDataSource";
    private static final int FIRST_PAGE = 1;
    /**
     * Not sent with any request. Page length comes from the server.
     */
    public static int PAGE_SIZE = 20;

    private Context mContext;
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    private ShimmerFrameLayout mShimmerViewContainer;
    private boolean isSearchRefreshed;
    private boolean isFilterAction;
    private View mParentView;

    private String mCategoryId, mStatus, mDiscountStatus, mAvailabilityStatus, mMinPrice, mMaxPrice;

    /**
     * Unfiltered source. isFilterAction keeps its default of false, so every load goes to the
     * plain list. The context must be an Activity, because its window anchors the snackbars.
     */
    public ProductDataSource(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Filter source. The values go out in the filter endpoint's order: category, availability
     * (status), discount status, available quantity, minimum and maximum price. Filter mode comes
     * from the stored flag, so with the flag off the plain list is loaded and these are unused.
     */
    public ProductDataSource(Context context, ShimmerFrameLayout shimmerViewContainer,
                             String categoryId, String status, String discountStatus,
                             String availabilityStatus, String minPrice, String maxPrice) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mCategoryId = categoryId;
        mStatus = status;
        mDiscountStatus = discountStatus;
        mAvailabilityStatus = availabilityStatus;
        mMinPrice = minPrice;
        mMaxPrice = maxPrice;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        isFilterAction = SharedPrefManager.getInstance(mContext).getIsFilterAction();
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    private void showShimmerLayout() {
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideShimmerLayout() {
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    private Call<ProductListResponse> getProducts(int page) {
        if (isFilterAction) {
            return RetrofitClient.getInstance().getApi()
                    .getFilteredProducts(mHeader, mCompanyId, mCategoryId, mStatus, mDiscountStatus,
                            mAvailabilityStatus, mMinPrice, mMaxPrice, page);
        }
        return RetrofitClient.getInstance().getApi().getPaginatedProductsList(mHeader, mCompanyId, page);
    }

    private void showError(Throwable t) {
        String errorMessage = t == null ? "unknown error" : t.getMessage();
        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Always asks for page 1, with a null previous key and next key 2. The shimmer is handled here
     * only for the plain list; the filter screen runs its own first-page check for it.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, Product> callback) {
        final boolean handlesShimmer = !isFilterAction;
        if (handlesShimmer && !isSearchRefreshed) {
            // This runs on Paging's fetch thread; the shimmer animates only on the main thread.
            new Handler(Looper.getMainLooper()).post(this::showShimmerLayout);
        }

        getProducts(FIRST_PAGE).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    callback.onResult(response.body().getProducts(), null, FIRST_PAGE + 1);
                    Log.d(TAG, "LoadInitial Key: " + FIRST_PAGE);
                } else {
                    showError(new Throwable("HTTP " + response.code()));
                }
                if (handlesShimmer) {
                    hideShimmerLayout();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                if (handlesShimmer) {
                    hideShimmerLayout();
                }
                showError(t);
            }
        });
    }

    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Product> callback) {
        getProducts(params.key).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // Key 3 gives 2; key 1 gives null, which ends backward loading.
                    Integer key = (params.key > 1) ? params.key - 1 : null;
                    callback.onResult(response.body().getProducts(), key);
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                showError(t);
            }
        });
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Product> callback) {
        getProducts(params.key).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    // Forward paging stops once the server reports no more pages.
                    Integer key = response.body().isHas_more_pages() ? params.key + 1 : null;
                    callback.onResult(response.body().getProducts(), key);
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                String errorMessage = t == null ? "unknown error" : t.getMessage();
                Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                        .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();
            }
        });
    }
}

/*
 * Supplies ProductDataSource instances for Paging, built from stored category, status, discount,
 * availability and price-range strings, and publishes each through LiveData. With the two-argument
 * constructor all those filters are null. create() still hands them to the filtered
 * ProductDataSource constructor.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.ProductDataSource;

public class ProductDataSourceFactory extends DataSource.Factory {

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Prices are kept as the strings passed in; nothing here parses them or checks their range.
     */
    private String mCategoryId, mStatus, mDiscountStatus, mAvailabilityStatus, mMinPrice, mMaxPrice;

    ProductDataSource mProductDataSource;
    private MutableLiveData<ProductDataSource> mProductLiveDataSource = new MutableLiveData<>();

    public ProductDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
    }

    public ProductDataSourceFactory(Context context, ShimmerFrameLayout shimmerFrameLayout,
                                    String categoryId, String status, String discountStatus,
                                    String availabilityStatus, String minPrice, String maxPrice) {
        mContext = context;
        mShimmerViewContainer = shimmerFrameLayout;
        mCategoryId = categoryId;
        mStatus = status;
        mDiscountStatus = discountStatus;
        mAvailabilityStatus = availabilityStatus;
        mMinPrice = minPrice;
        mMaxPrice = maxPrice;
    }

    @NonNull
    @Override
    public DataSource create() {
        mProductDataSource = new ProductDataSource(mContext, mShimmerViewContainer);
        // This instance, built with the filters, is the one posted and returned.
        mProductDataSource = new ProductDataSource(mContext, mShimmerViewContainer, mCategoryId,
                mStatus, mDiscountStatus, mAvailabilityStatus, mMinPrice, mMaxPrice);
        // Posted rather than set, because Paging may call create() off the main thread.
        mProductLiveDataSource.postValue(mProductDataSource);

        return mProductDataSource;
    }

    public MutableLiveData<ProductDataSource> getProductLiveDataSource() {
        return mProductLiveDataSource;
    }
}

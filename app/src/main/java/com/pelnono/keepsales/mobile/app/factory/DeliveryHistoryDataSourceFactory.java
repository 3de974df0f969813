/*
 * Hands Paging DeliveryHistoryDataSource instances built from a fixed set of search and filter
 * strings, and publishes each new instance through LiveData. Both constructors store the context
 * and shimmer view, but only the longer one fills the filter fields; the two-argument one leaves
 * them null. create() passes every filter field to the source either way, so a factory made
 * without filters yields a source whose filters are all null.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.DeliveryHistoryDataSource;

public class DeliveryHistoryDataSourceFactory extends DataSource.Factory{
    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;
    private DeliveryHistoryDataSource mHistoryDataSource;
    private MutableLiveData<DeliveryHistoryDataSource> mHistoryLiveDataSource = new MutableLiveData<>();

    /**
     * Set once by the long constructor and never changed afterwards, so every source this factory
     * makes uses the same filters.
     */
    private String mKeyword, mCategoryId, mProductId, mCustomerId;
    private String mPaymentMethodValue, mDeliveryStatusValue;
    private String mDayOfMonth, mMonth, mYear, mStartDate, mEndDate;
    private String mScheduleStartDate, mScheduleEndDate, mTimeSpan;

    public DeliveryHistoryDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
    }

    /**
     * The parameter names shadow the fields, hence the this. prefix on every assignment.
     * deliveryStatus comes before paymentMethod here and keeps that order when passed to the
     * source.
     */
    public DeliveryHistoryDataSourceFactory(Context mContext, ShimmerFrameLayout mShimmerViewContainer,
                                    String keyword, String categoryId, String productId,
                                    String customerId, String deliveryStatus, String paymentMethod,
                                    String dayOfMonth, String month, String year,
                                    String startDate, String endDate,
                                    String scheduleStartDate, String scheduleEndDate, String timeSpan) {
        this.mContext = mContext;
        this.mShimmerViewContainer = mShimmerViewContainer;
        this.mKeyword = keyword;
        this.mCategoryId = categoryId;
        this.mProductId = productId;
        this.mCustomerId = customerId;
        this.mDeliveryStatusValue = deliveryStatus;
        this.mPaymentMethodValue = paymentMethod;
        this.mDayOfMonth = dayOfMonth;
        this.mMonth = month;
        this.mYear = year;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        this.mScheduleStartDate = scheduleStartDate;
        this.mScheduleEndDate = scheduleEndDate;
        this.mTimeSpan = timeSpan;
    }

    @NonNull
    @Override
    public DataSource create() {
        mHistoryDataSource = new DeliveryHistoryDataSource(mContext, mShimmerViewContainer);

        // The source built with the filter arguments is the one posted and returned; its filters
        // are null when the short constructor was used.
        mHistoryDataSource =
                new DeliveryHistoryDataSource(mContext, mShimmerViewContainer, mKeyword, mCategoryId,
                        mProductId, mCustomerId, mDeliveryStatusValue, mPaymentMethodValue,
                        mDayOfMonth, mMonth, mYear, mStartDate, mEndDate,
                        mScheduleStartDate,mScheduleEndDate,mTimeSpan);

        // Posted because create() can run off the main thread.
        mHistoryLiveDataSource.postValue(mHistoryDataSource);

        return mHistoryDataSource;
    }

    public MutableLiveData<DeliveryHistoryDataSource> getHistoryLiveDataSource() {
        return mHistoryLiveDataSource;
    }
}

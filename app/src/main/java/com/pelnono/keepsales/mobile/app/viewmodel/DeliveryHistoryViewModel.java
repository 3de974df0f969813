/*
 * Supplies a paged list of Delivery history records from a DeliveryHistoryDataSourceFactory that
 * also gets a ShimmerFrameLayout. initData builds an unfiltered factory. initFilterData builds one
 * carrying keyword, category, product, customer, status, payment, date, schedule-range and
 * time-span filters. Each call replaces the factory and the LiveData exposed as mHistoryPagedList,
 * and refresh invalidates whichever factory's current source is live.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.DeliveryHistoryDataSource;
import com.pelnono.keepsales.mobile.app.factory.DeliveryHistoryDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Delivery;

public class DeliveryHistoryViewModel extends ViewModel {

    /**
     * The initFilterData arguments are stored here; the fields stay null after initData alone.
     */
    private String mKeyword;
    private String mCategoryId;
    private String mProductId;
    private String mCustomerId;
    private String mDeliveryStatusValue;
    private String mPaymentMethodValue;

    private String mDayOfMonth;
    private String mMonth;
    private String mYear;
    private String mStartDate;
    private String mEndDate;
    private String mScheduleStartDate;
    private String mScheduleEndDate;

    /**
     * Each init call assigns a new LiveData here, so the screen must observe the new object to
     * receive its pages.
     */
    public LiveData<PagedList<Delivery>> mHistoryPagedList;
    LiveData<DeliveryHistoryDataSource> mLiveDataSource;
    private DeliveryHistoryDataSourceFactory mDataSourceFactory;

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    public void initData(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;

        mDataSourceFactory = new DeliveryHistoryDataSourceFactory(context, mShimmerViewContainer);
        mLiveDataSource = mDataSourceFactory.getHistoryLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(DeliveryHistoryDataSource.PAGE_SIZE)
                .build();

        mHistoryPagedList = (new LivePagedListBuilder(mDataSourceFactory, config)).build();
    }

    /**
     * The final timeSpan argument is passed straight to the factory without being stored in a
     * field.
     */
    public void initFilterData(Context context, ShimmerFrameLayout shimmerViewContainer, String keyword,
                               String categoryId, String productId, String customerId, String deliveryStatusValue,
                               String paymentMethodValue, String dayOfMonth, String month, String year,
                               String startDate, String endDate, String scheduleStartDate, String scheduleEndDate,
                               String timeSpan) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mKeyword = keyword;
        mCategoryId = categoryId;
        mProductId = productId;
        mCustomerId = customerId;
        mDeliveryStatusValue = deliveryStatusValue;
        mPaymentMethodValue = paymentMethodValue;
        mDayOfMonth = dayOfMonth;
        mMonth = month;
        mYear = year;
        mStartDate = startDate;
        mEndDate = endDate;
        mScheduleStartDate = scheduleStartDate;
        mScheduleEndDate = scheduleEndDate;

        // The factory takes the filters in this exact order, ending with the two schedule dates
        // and timeSpan; swapping two adjacent String arguments still compiles but sends values to
        // the wrong filter.
        mDataSourceFactory = new DeliveryHistoryDataSourceFactory(mContext, mShimmerViewContainer,
                keyword, categoryId, productId, customerId, deliveryStatusValue, paymentMethodValue,
                dayOfMonth, month, year, startDate, endDate, scheduleStartDate, scheduleEndDate, timeSpan);
        mLiveDataSource = mDataSourceFactory.getHistoryLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(DeliveryHistoryDataSource.PAGE_SIZE)
                .build();

        mHistoryPagedList = (new LivePagedListBuilder(mDataSourceFactory, config)).build();
    }

    public void refresh() {
        // The paging LiveData reacts to invalidation by building a new source and reloading. This
        // needs an init call first and a source in the factory's LiveData, else
        // NullPointerException.
        mDataSourceFactory.getHistoryLiveDataSource().getValue().invalidate();
    }

}

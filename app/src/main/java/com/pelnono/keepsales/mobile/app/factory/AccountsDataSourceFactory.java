/*
 * Supplies the Paging library with AccountsDataSource instances and publishes each new one through
 * LiveData. create() chooses between an unfiltered source and one built from the search and filter
 * values the factory holds. The choice rests on a flag read from SharedPrefManager at each call,
 * not on which constructor built the factory.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.AccountsDataSource;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

public class AccountsDataSourceFactory extends DataSource.Factory {

    /**
     * The latest source made by create(). It is package-private, so other classes in this package
     * can reach it.
     */
    AccountsDataSource mAccountsDataSource;
    private Context mContext;
    /**
     * These filter values stay null unless the search constructor filled them, and they are passed
     * on unchanged as strings.
     */
    private String mKeyword, mCategoryId, mProductId, mCustomerId;
    private String mPaymentMethodValue, mDiscountStatusValue, mTimeSpanValue, mTransactionStatusValue;
    private String mDayOfMonth, mMonth, mYear, mStartDate, mEndDate;
    private ShimmerFrameLayout mShimmerViewContainer;
    private MutableLiveData<AccountsDataSource> mAccountsLiveDataSource = new MutableLiveData<>();

    /**
     * Leaves every field null, the context included.
     */
    public AccountsDataSourceFactory() {}

    //initial load
    public AccountsDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
    }

    //search refresh action
    public AccountsDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer,
                                    String keyword, String categoryId, String productId,
                                    String customerId, String discountStatus, String paymentMethod,
                                    String dayOfMonth, String month, String year,
                                    String startDate, String endDate, String timeSpan,
                                    String transactionStatus) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mKeyword = keyword;
        mCategoryId = categoryId;
        mProductId = productId;
        mCustomerId = customerId;
        mDiscountStatusValue = discountStatus;
        mPaymentMethodValue = paymentMethod;
        mDayOfMonth = dayOfMonth;
        mMonth = month;
        mYear = year;
        mStartDate = startDate;
        mEndDate = endDate;
        mTimeSpanValue = timeSpan;
        mTransactionStatusValue = transactionStatus;
    }

    @NonNull
    @Override
    public DataSource create() {

        // Read on every create(), so the same factory can switch between filtered and unfiltered
        // sources between refreshes. If the flag is set on a factory built with the two-argument
        // constructor, all filter values are null.
        boolean isFilterAction =
                SharedPrefManager.getInstance(mContext).getIsFilterAction();

        if (isFilterAction) {
            //search pagination for updating data
            mAccountsDataSource =
                    new AccountsDataSource(mContext, mShimmerViewContainer, mKeyword, mCategoryId,
                                mProductId, mCustomerId, mDiscountStatusValue, mPaymentMethodValue,
                                mDayOfMonth, mMonth, mYear, mStartDate, mEndDate,
                                mTimeSpanValue, mTransactionStatusValue);
        } else {
            mAccountsDataSource = new AccountsDataSource(mContext, mShimmerViewContainer);
        }

        // postValue is used because Paging may call create() off the main thread. Observers
        // receive the value later on the main thread, so they always end up with the newest
        // source.
        mAccountsLiveDataSource.postValue(mAccountsDataSource);

        return mAccountsDataSource;
    }

    public MutableLiveData<AccountsDataSource> getAccountsLiveDataSource() {
        return mAccountsLiveDataSource;
    }
}

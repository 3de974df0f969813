/*
 * Keeps a paged list of Transaction records for an accounts screen, loaded through the Paging
 * library from an AccountsDataSourceFactory that also gets a ShimmerFrameLayout. The caller runs
 * initData for the plain list or initFilterData for a filtered one. Each call builds a new factory
 * and a new LiveData of pages, exposed as accountsPagedList. refresh then invalidates the
 * factory's current data source, so the list reloads from the first page.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.AccountsDataSource;
import com.pelnono.keepsales.mobile.app.datasource.TransactionDataSource;
import com.pelnono.keepsales.mobile.app.factory.AccountsDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Transaction;

import java.util.Objects;

public class AccountsViewModel extends ViewModel {

    /**
     * Filter values are set only by initFilterData and passed unchanged to the factory; after
     * initData alone they stay null.
     */
    private String mKeyword;
    private String mCategoryId;
    private String mProductId;
    private String mCustomerId;
    private String mDiscountStatusValue;
    private String mPaymentMethodValue;
    private String mTimeSpanValue;
    private String mTransactionStatusValue;

    private String mDayOfMonth;
    private String mMonth;
    private String mYear;
    private String mStartDate;
    private String mEndDate;

    /**
     * Each init call assigns a new LiveData here, so an observer on the earlier object never sees
     * lists from the new factory; observe again after calling an init method.
     */
    public LiveData<PagedList<Transaction>> accountsPagedList;
    LiveData<AccountsDataSource> liveDataSource;
    private AccountsDataSourceFactory mAccountsDataSourceFactory;

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    public void initData(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;

        mAccountsDataSourceFactory = new AccountsDataSourceFactory(mContext, mShimmerViewContainer);
        liveDataSource = mAccountsDataSourceFactory.getAccountsLiveDataSource();

        // With placeholders off, the list's size counts only loaded items and grows a page at a
        // time; prefetch distance stays at the library default, which equals the page size.
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(AccountsDataSource.PAGE_SIZE)
                .build();

        // The builder asks the factory for a data source once the returned LiveData is observed,
        // and asks for another each time the current source is invalidated.
        accountsPagedList = (new LivePagedListBuilder(mAccountsDataSourceFactory, config)).build();
    }

    public void initFilterData(Context context, ShimmerFrameLayout shimmerViewContainer,  String keyword,String categoryId, String productId,
                               String customerId, String discountStatusValue, String paymentMethodValue,
                               String dayOfMonth, String month, String year, String startDate,
                               String endDate, String timeSpanValue, String transactionStatusValue)
    {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mKeyword = keyword;
        mCategoryId = categoryId;
        mProductId = productId;
        mCustomerId = customerId;
        mDiscountStatusValue = discountStatusValue;
        mPaymentMethodValue = paymentMethodValue;
        mDayOfMonth = dayOfMonth;
        mMonth = month;
        mYear = year;
        mStartDate = startDate;
        mEndDate = endDate;
        mTimeSpanValue = timeSpanValue;
        mTransactionStatusValue = transactionStatusValue;

        // A new factory carrying all the filter values replaces the previous one, so later refresh
        // calls act on the filtered sources.
        mAccountsDataSourceFactory = new AccountsDataSourceFactory(mContext, mShimmerViewContainer,
                mKeyword, mCategoryId, mProductId, mCustomerId, mDiscountStatusValue, mPaymentMethodValue,
                mDayOfMonth, mMonth, mYear, mStartDate, mEndDate, mTimeSpanValue, mTransactionStatusValue);
        liveDataSource = mAccountsDataSourceFactory.getAccountsLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(TransactionDataSource.PAGE_SIZE)
                .build();

        accountsPagedList = (new LivePagedListBuilder(mAccountsDataSourceFactory, config)).build();
    }

    public void refresh(){
        // If the factory's LiveData holds no source yet, requireNonNull throws
        // NullPointerException; if no init method has run, the factory field is null and the call
        // fails the same way.
        Objects.requireNonNull(mAccountsDataSourceFactory.getAccountsLiveDataSource().getValue()).invalidate();
    }


}

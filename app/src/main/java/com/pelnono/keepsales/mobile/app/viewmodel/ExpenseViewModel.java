/*
 * Supplies a paged list of Expense records from an ExpenseDataSourceFactory that also gets a
 * ShimmerFrameLayout. initData builds the unfiltered list. initFilterData builds one filtered by
 * note, expense type and date fields. Either call replaces the factory and the LiveData exposed as
 * mExpensePagedList, and refresh invalidates the current source so the list reloads.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.ExpenseDataSource;
import com.pelnono.keepsales.mobile.app.factory.ExpenseDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Expense;

import java.util.Objects;

public class ExpenseViewModel extends ViewModel {

    /**
     * The filter values come from initFilterData; they remain null when only initData has run.
     */
    private String mNote;
    private String mExpenseType;

    private String mDayOfMonth;
    private String mMonth;
    private String mYear;
    private String mStartDate;
    private String mEndDate;

    /**
     * This field gets a new LiveData on every init call, so observers must move to the new object.
     */
    public LiveData<PagedList<Expense>> mExpensePagedList;
    LiveData<ExpenseDataSource> mLiveData;
    private ExpenseDataSourceFactory mExpenseDataSourceFactory;

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    public void initData(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;

        mExpenseDataSourceFactory = new ExpenseDataSourceFactory(mContext, mShimmerViewContainer);
        mLiveData = mExpenseDataSourceFactory.getExpenseLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(ExpenseDataSource.PAGE_SIZE)
                .build();

        mExpensePagedList = (new LivePagedListBuilder(mExpenseDataSourceFactory, config)).build();
    }

    public void initFilterData(Context context, ShimmerFrameLayout shimmerViewContainer,  String note,
                               String expenseType, String dayOfMonth, String month,
                               String year, String startDate, String endDate) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mNote = note;
        mExpenseType = expenseType;
        mDayOfMonth = dayOfMonth;
        mMonth = month;
        mYear = year;
        mStartDate = startDate;
        mEndDate = endDate;

        // The arguments are passed in the order note, type, day, month, year, start date, end
        // date; all are Strings, so a swap would not be caught at compile time.
        mExpenseDataSourceFactory = new ExpenseDataSourceFactory(mContext, mShimmerViewContainer,
                mNote, mExpenseType, mDayOfMonth, mMonth, mYear, mStartDate, mEndDate);
        mLiveData = mExpenseDataSourceFactory.getExpenseLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(ExpenseDataSource.PAGE_SIZE)
                .build();

        mExpensePagedList = (new LivePagedListBuilder(mExpenseDataSourceFactory, config)).build();
    }

    public void refresh(){
        // If the factory's LiveData holds no source, requireNonNull throws NullPointerException;
        // refresh also needs an init method to have set the factory.
        Objects.requireNonNull(mExpenseDataSourceFactory.getExpenseLiveDataSource().getValue()).invalidate();
    }

}

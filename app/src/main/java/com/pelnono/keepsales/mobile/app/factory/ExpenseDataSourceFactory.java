/*
 * Produces ExpenseDataSource instances for Paging from a stored note, expense type and date range,
 * and posts each one to a LiveData exposed by the getter. The short constructor leaves those
 * filters null. create() passes them either way, so every source returned comes from the filtered
 * constructor.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.ExpenseDataSource;

public class ExpenseDataSourceFactory extends DataSource.Factory {

    ExpenseDataSource mExpenseDataSource;
    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    private String mExpenseType, mNote;
    private String mDayOfMonth, mMonth, mYear, mStartDate, mEndDate;

    private MutableLiveData<ExpenseDataSource> mExpenseLiveDataSource = new MutableLiveData<>();

    public ExpenseDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
    }

    /**
     * note comes before expenseType both in this parameter list and in the call in create(), so
     * callers must keep that order.
     */
    public ExpenseDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer,
                                    String note, String expenseType, String dayOfMonth,
                                    String month, String year, String startDate, String endDate) {

        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        this.mNote = note;
        this.mExpenseType = expenseType;
        this.mDayOfMonth = dayOfMonth;
        this.mMonth = month;
        this.mYear = year;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
    }

    @NonNull
    @Override
    public DataSource create() {
        mExpenseDataSource = new ExpenseDataSource(mContext, mShimmerViewContainer);

        // The filtered constructor's result is the one posted and returned.
        mExpenseDataSource =
                new ExpenseDataSource(mContext, mShimmerViewContainer, mNote, mExpenseType,
                        mDayOfMonth, mMonth, mYear, mStartDate, mEndDate);

        // postValue is used because create() may be called on a background thread.
        mExpenseLiveDataSource.postValue(mExpenseDataSource);

        return mExpenseDataSource;
    }

    public MutableLiveData<ExpenseDataSource> getExpenseLiveDataSource() {
        return mExpenseLiveDataSource;
    }
}

/*
 * Builds a new DebtorDataSource from the stored context and shimmer view each time Paging calls
 * create(). It shares the latest instance through a LiveData that callers obtain from the getter.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.DebtorDataSource;

public class DebtorDataSourceFactory extends DataSource.Factory {

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;
    private DebtorDataSource mDebtorDataSource;
    private MutableLiveData<DebtorDataSource> mDebtorLiveDataSource = new MutableLiveData<>();

    public DebtorDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
    }

    @NonNull
    @Override
    public DataSource create() {
        mDebtorDataSource = new DebtorDataSource(mContext, mShimmerViewContainer);
        // Paging may call create() off the main thread, so the value is posted. Observers see it
        // once the main thread handles the post.
        mDebtorLiveDataSource.postValue(mDebtorDataSource);

        return mDebtorDataSource;
    }

    public MutableLiveData<DebtorDataSource> getDebtorLiveDataSource() {
        return mDebtorLiveDataSource;
    }
}

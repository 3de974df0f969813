/*
 * Builds a new TransactionDataSource from the stored context and shimmer view each time Paging
 * calls create(), on the first load and after each invalidation. Each new source is posted to a
 * LiveData returned by the getter.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.TransactionDataSource;

public class TransactionDataSourceFactory extends DataSource.Factory {

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;
    TransactionDataSource mTransactionDataSource;
    private MutableLiveData<TransactionDataSource> mTransactionLiveDataSource = new MutableLiveData<>();

    public TransactionDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
    }

    @NonNull
    @Override
    public DataSource create() {
        // The context must be an Activity, because TransactionDataSource casts it to one in its
        // constructor.
        mTransactionDataSource = new TransactionDataSource(mContext, mShimmerViewContainer);
        // Posted because create() can run off the main thread.
        mTransactionLiveDataSource.postValue(mTransactionDataSource);

        return mTransactionDataSource;
    }

    public MutableLiveData<TransactionDataSource> getTransactionLiveDataSource() {
        return mTransactionLiveDataSource;
    }
}

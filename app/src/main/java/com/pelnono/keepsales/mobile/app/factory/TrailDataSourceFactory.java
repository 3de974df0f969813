/*
 * Creates a TrailDataSource from the stored context and shimmer view whenever Paging asks for one.
 * It keeps the latest in a field and posts it to a LiveData, so observers can get hold of the
 * source now feeding the list.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.TrailDataSource;

public class TrailDataSourceFactory extends DataSource.Factory {

    private ShimmerFrameLayout mShimmerViewContainer;
    private Context mContext;
    private TrailDataSource mTrailDataSource;
    private MutableLiveData<TrailDataSource> mTrailLiveDataSource = new MutableLiveData<>();

    public TrailDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
    }

    @NonNull
    @Override
    public DataSource create() {
        mTrailDataSource = new TrailDataSource(mContext, mShimmerViewContainer);
        // postValue is used because this may run on a background thread.
        mTrailLiveDataSource.postValue(mTrailDataSource);

        return mTrailDataSource;
    }

    public MutableLiveData<TrailDataSource> getTrailLiveDataSource() {
        return mTrailLiveDataSource;
    }
}

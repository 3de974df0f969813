/*
 * Supplies a paged list of Trail records, built from a TrailDataSourceFactory that also gets a
 * ShimmerFrameLayout. initData creates the factory and the LiveData exposed as mTrailPagedList.
 * refresh, valid only after initData, invalidates the current source so the list reloads from the
 * start.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.TrailDataSource;
import com.pelnono.keepsales.mobile.app.factory.TrailDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Trail;

public class TrailViewModel extends ViewModel {

    public LiveData<PagedList<Trail>> mTrailPagedList;
    LiveData<TrailDataSource> mLiveDataSource;
    private TrailDataSourceFactory mDataSourceFactory;

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    public void initData(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;

        mDataSourceFactory = new TrailDataSourceFactory(mContext, mShimmerViewContainer);
        mLiveDataSource = mDataSourceFactory.getTrailLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(TrailDataSource.PAGE_SIZE)
                .build();

        mTrailPagedList = (new LivePagedListBuilder(mDataSourceFactory, config)).build();
    }

    public void refresh() {
        // Throws NullPointerException when the factory's LiveData holds no source yet or initData
        // has not run.
        mDataSourceFactory.getTrailLiveDataSource().getValue().invalidate();
    }

}

/*
 * Builds the on-route delivery data sources for Paging from one context and swipe-refresh view.
 * Each new source is published through a LiveData typed to its parent class, so observers hold the
 * current one.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.keepsales.mobile.app.datasource.OnRoutePhaseDataSource;
import com.pelnono.keepsales.mobile.app.datasource.PackagedPhaseDataSource;

/**
 * Gives Paging a new on-route data source on each create. The published type is
 * PackagedPhaseDataSource, the type OnRoutePhaseViewModel holds; OnRoutePhaseDataSource extends it.
 */
public class OnRoutePhaseDataSourceFactory extends DataSource.Factory {

    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private OnRoutePhaseDataSource mOnRouteDataSource;
    /**
     * Holds no value until Paging first calls create.
     */
    private MutableLiveData<PackagedPhaseDataSource> mOnRouteLiveDataSource = new MutableLiveData<>();

    public OnRoutePhaseDataSourceFactory(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public DataSource create() {
        mOnRouteDataSource = new OnRoutePhaseDataSource(mContext, mSwipeRefreshLayout);
        // Posted rather than set, since create can run off the main thread. Of several quick
        // posts, observers receive only the last.
        mOnRouteLiveDataSource.postValue(mOnRouteDataSource);

        // The returned object is the one just posted, so observers act on the same source Paging
        // loads from.
        return mOnRouteDataSource;
    }

    public MutableLiveData<PackagedPhaseDataSource> getOnRouteLiveDataSource() {
        return mOnRouteLiveDataSource;
    }
}

/*
 * Builds the pending-delivery data sources for Paging from one context and swipe-refresh view.
 * Each new source is published through a LiveData so observers can reach the one Paging currently
 * loads from.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.keepsales.mobile.app.datasource.PendingPhaseDataSource;

/**
 * Gives Paging a new pending-delivery data source on each create, because an invalidated source
 * cannot be reused.
 */
public class PendingPhaseDataSourceFactory extends DataSource.Factory {

    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private PendingPhaseDataSource mPendingDataSource;
    /**
     * Empty until the first create.
     */
    private MutableLiveData<PendingPhaseDataSource> mPendingLiveDataSource = new MutableLiveData<>();

    public PendingPhaseDataSourceFactory(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public DataSource create() {
        mPendingDataSource = new PendingPhaseDataSource(mContext, mSwipeRefreshLayout);
        // postValue can run on Paging's fetch thread. Observers get the source once the main
        // thread handles the post, and only the last of several quick posts.
        mPendingLiveDataSource.postValue(mPendingDataSource);

        return mPendingDataSource;
    }

    public MutableLiveData<PendingPhaseDataSource> getPendingLiveDataSource() {
        return mPendingLiveDataSource;
    }
}

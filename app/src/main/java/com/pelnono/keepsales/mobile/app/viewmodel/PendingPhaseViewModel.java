/*
 * Supplies a paged list of pending Delivery records, built from a PendingPhaseDataSourceFactory
 * that also gets a SwipeRefreshLayout. initData creates the factory and the LiveData exposed as
 * mPendingPagedList. refresh, valid only after initData, invalidates the current source so that a
 * new one reloads the list.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.keepsales.mobile.app.datasource.PendingPhaseDataSource;
import com.pelnono.keepsales.mobile.app.factory.PendingPhaseDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Delivery;

public class PendingPhaseViewModel extends ViewModel {

    // LiveData de las entregas pendientes, usado para el observable desde la actividad
    public LiveData<PagedList<Delivery>> mPendingPagedList;
    LiveData<PendingPhaseDataSource> mLiveDataSource;
    private PendingPhaseDataSourceFactory mDataSourceFactory;

    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public void initData(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        mSwipeRefreshLayout = swipeRefreshLayout;

        mDataSourceFactory = new PendingPhaseDataSourceFactory(mContext, mSwipeRefreshLayout);
        mLiveDataSource = mDataSourceFactory.getPendingLiveDataSource();

        // Placeholders are off, so the list size equals the deliveries loaded so far.
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(PendingPhaseDataSource.PAGE_SIZE)
                .build();

        mPendingPagedList = (new LivePagedListBuilder(mDataSourceFactory, config)).build();
    }

    public void refresh(){

        // If the factory's LiveData holds no source yet, calling invalidate throws
        // NullPointerException.
        mDataSourceFactory.getPendingLiveDataSource().getValue().invalidate();
    }

}

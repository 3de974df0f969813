/*
 * Supplies a paged list of Delivery records for the on-route phase, built from an
 * OnRoutePhaseDataSourceFactory that also gets a SwipeRefreshLayout. initData creates the factory
 * and the LiveData exposed as OnRoutePagedList. refresh, valid only after initData, invalidates
 * the current source so the list reloads from the start.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.keepsales.mobile.app.datasource.OnRoutePhaseDataSource;
import com.pelnono.keepsales.mobile.app.datasource.PackagedPhaseDataSource;
import com.pelnono.keepsales.mobile.app.factory.OnRoutePhaseDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Delivery;

public class OnRoutePhaseViewModel extends ViewModel {

    // LiveData de las entregas en ruta, usado para el observable desde la actividad
    public LiveData<PagedList<Delivery>> OnRoutePagedList;
    LiveData<PackagedPhaseDataSource> mLiveDataSource;
    private OnRoutePhaseDataSourceFactory mDataSourceFactory;

    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public void initData(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        mSwipeRefreshLayout = swipeRefreshLayout;

        mDataSourceFactory = new OnRoutePhaseDataSourceFactory(mContext, mSwipeRefreshLayout);
        mLiveDataSource = mDataSourceFactory.getOnRouteLiveDataSource();

        // Placeholders are off, so only loaded deliveries appear and the list grows page by page.
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(OnRoutePhaseDataSource.PAGE_SIZE)
                .build();

        OnRoutePagedList = (new LivePagedListBuilder(mDataSourceFactory, config)).build();
    }

    public void refresh(){

        // Throws NullPointerException if initData has not run or the factory's LiveData holds no
        // source yet.
        mDataSourceFactory.getOnRouteLiveDataSource().getValue().invalidate();
    }

}

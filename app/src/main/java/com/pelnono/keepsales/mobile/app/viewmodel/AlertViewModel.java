/*
 * Supplies a paged list of Alert items, built from an AlertDataSourceFactory that also gets the
 * screen's SwipeRefreshLayout. initData creates the factory and the LiveData exposed as
 * alertPagedList, so it must run before refresh. refresh invalidates the factory's current data
 * source, and the paging LiveData then builds a new one that reloads from the start.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.keepsales.mobile.app.datasource.AlertDataSource;
import com.pelnono.keepsales.mobile.app.factory.AlertDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Alert;

public class AlertViewModel extends ViewModel {

    // LiveData de las alertas, usado para el observable desde la actividad
    public LiveData<PagedList<Alert>> alertPagedList;
    LiveData<AlertDataSource> liveDataSource;
    private AlertDataSourceFactory mAlertDataSourceFactory;

    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public void initData(Context context, SwipeRefreshLayout swipeRefreshLayout) {

        mContext = context;
        mSwipeRefreshLayout = swipeRefreshLayout;

        mAlertDataSourceFactory = new AlertDataSourceFactory(mContext, mSwipeRefreshLayout);
        liveDataSource = mAlertDataSourceFactory.getAlertLiveDataSource();

        // Placeholders are off, so the list holds only alerts already loaded.
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(AlertDataSource.PAGE_SIZE)
                .build();

        alertPagedList = (new LivePagedListBuilder(mAlertDataSourceFactory, config)).build();
    }

    public void refresh(){
        // Throws NullPointerException when initData has not run or the factory's LiveData holds no
        // source yet.
        mAlertDataSourceFactory.getAlertLiveDataSource().getValue().invalidate();
    }

    public void retry() {

    }

}

/*
 * Builds the stock alert data sources for Paging, each from the context and swipe-refresh view
 * given once at construction. Every new source is published through a LiveData so observers can
 * reach the current one.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.keepsales.mobile.app.datasource.AlertDataSource;

/**
 * Gives Paging a new stock alert data source on each create, because an invalidated source cannot
 * be reused.
 */
public class AlertDataSourceFactory extends DataSource.Factory {

    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AlertDataSource mAlertDataSource;
    /**
     * Empty until the first create; after that it holds the latest source.
     */
    private MutableLiveData<AlertDataSource> mAlertLiveDataSource = new MutableLiveData<>();

    public AlertDataSourceFactory(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public DataSource create() {
        mAlertDataSource = new AlertDataSource(mContext, mSwipeRefreshLayout);
        // postValue works from Paging's background thread. If two creates post before the main
        // thread runs, observers get only the later source.
        mAlertLiveDataSource.postValue(mAlertDataSource);

        return mAlertDataSource;
    }

    public MutableLiveData<AlertDataSource> getAlertLiveDataSource() {
        return mAlertLiveDataSource;
    }
}

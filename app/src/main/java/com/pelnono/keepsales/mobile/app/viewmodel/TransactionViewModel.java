package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.TransactionDataSource;
import com.pelnono.keepsales.mobile.app.factory.TransactionDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Transaction;

/**
 * Exposes today's sales records as a paged list built from a TransactionDataSourceFactory.
 */
public class TransactionViewModel extends ViewModel {

    public LiveData<PagedList<Transaction>> transactionPagedList;
    LiveData<TransactionDataSource> liveDataSource;
    private TransactionDataSourceFactory mTransactionDataSourceFactory;

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Each call replaces the factory and transactionPagedList, so the caller must observe the new
     * list. The context is handed to the data source, which needs an Activity.
     */
    public void initData(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;

        mTransactionDataSourceFactory = new TransactionDataSourceFactory(mContext, mShimmerViewContainer);
        liveDataSource = mTransactionDataSourceFactory.getTransactionLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(TransactionDataSource.PAGE_SIZE)
                .build();

        transactionPagedList = (new LivePagedListBuilder(mTransactionDataSourceFactory, config)).build();
    }
}

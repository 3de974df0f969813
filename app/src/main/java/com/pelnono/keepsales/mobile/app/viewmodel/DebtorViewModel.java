/*
 * Supplies a paged list of Debtor records, built from a DebtorDataSourceFactory that also gets a
 * ShimmerFrameLayout. initData creates the factory and the LiveData exposed as mDebtorPagedList.
 * refresh, which needs initData first, invalidates the current source so the list reloads from the
 * start.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.DebtorDataSource;
import com.pelnono.keepsales.mobile.app.factory.DebtorDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Debtor;

public class DebtorViewModel extends ViewModel {

    public LiveData<PagedList<Debtor>> mDebtorPagedList;
    LiveData<DebtorDataSource> mLiveDataSource;
    private DebtorDataSourceFactory mDataSourceFactory;

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    public void initData(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;

        mDataSourceFactory = new DebtorDataSourceFactory(mContext, mShimmerViewContainer);
        mLiveDataSource = mDataSourceFactory.getDebtorLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(DebtorDataSource.PAGE_SIZE)
                .build();

        mDebtorPagedList = (new LivePagedListBuilder(mDataSourceFactory, config)).build();
    }

    public void refresh() {
        // If the factory's LiveData holds no source yet, calling invalidate throws
        // NullPointerException.
        mDataSourceFactory.getDebtorLiveDataSource().getValue().invalidate();
    }

}

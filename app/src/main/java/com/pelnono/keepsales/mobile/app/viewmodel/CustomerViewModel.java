/*
 * Supplies a paged list of Customer records, built from a CustomerDataSourceFactory that also gets
 * a ShimmerFrameLayout. initData builds the factory and the LiveData exposed as customerPagedList,
 * and must run before refresh. refresh invalidates the current data source so the paging LiveData
 * loads a new one from the first page.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.CustomerDataSource;
import com.pelnono.keepsales.mobile.app.factory.CustomerDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Customer;

public class CustomerViewModel extends ViewModel {

    // LiveData de los clientes, usado para el observable desde la actividad
    public LiveData<PagedList<Customer>> customerPagedList;
    LiveData<CustomerDataSource> liveDataSource;
    private CustomerDataSourceFactory mCustomerDataSourceFactory;

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    public void initData(Context context, ShimmerFrameLayout shimmerViewContainer) {

        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;

        mCustomerDataSourceFactory = new CustomerDataSourceFactory(mContext, mShimmerViewContainer);
        liveDataSource = mCustomerDataSourceFactory.getCustomerLiveDataSource();

        // Placeholders are off, so the list holds only loaded customers and grows by a page as the
        // user scrolls.
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPageSize(CustomerDataSource.PAGE_SIZE)
                .build();

        customerPagedList = (new LivePagedListBuilder(mCustomerDataSourceFactory, config)).build();
    }

    /**
     * Nos permite refrescar los clientes
     */
    public void refresh() {
        // Invalidating the source makes the LivePagedListBuilder ask the factory for a new one.
        // This needs initData first and a source already held by the LiveData, else
        // NullPointerException.
        mCustomerDataSourceFactory.getCustomerLiveDataSource().getValue().invalidate();
    }

    public void retry() {

    }

}

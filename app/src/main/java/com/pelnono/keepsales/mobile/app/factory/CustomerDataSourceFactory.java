/*
 * Creates a fresh CustomerDataSource each time Paging asks for one, passing the stored context and
 * shimmer view. It posts each one to a LiveData, so observers can reach the source currently in
 * use.
 */
package com.pelnono.keepsales.mobile.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.CustomerDataSource;

public class CustomerDataSourceFactory extends DataSource.Factory {

    CustomerDataSource mCustomerDataSource;
    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;
    private MutableLiveData<CustomerDataSource> mCustomerLiveDataSource = new MutableLiveData<>();

    public CustomerDataSourceFactory(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
    }

    @NonNull
    @Override
    public DataSource create() {
        mCustomerDataSource = new CustomerDataSource(mContext, mShimmerViewContainer);
        // postValue is used rather than setValue because create() may run on a background thread.
        // Delivery to observers happens later on the main thread.
        mCustomerLiveDataSource.postValue(mCustomerDataSource);

        return mCustomerDataSource;
    }

    public MutableLiveData<CustomerDataSource> getCustomerLiveDataSource() {
        return mCustomerLiveDataSource;
    }
}

/*
 * Supplies a paged product catalog, built from a ProductDataSourceFactory that also gets a
 * ShimmerFrameLayout. initData builds the unfiltered catalog. initFilterData builds one filtered
 * by category, status, discount, availability and a min and max price. Each call replaces the
 * factory and the LiveData exposed as productPagedList, and refresh invalidates the current source
 * so the catalog reloads from its first page.
 */
package com.pelnono.keepsales.mobile.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnono.keepsales.mobile.app.datasource.ProductDataSource;
import com.pelnono.keepsales.mobile.app.factory.ProductDataSourceFactory;
import com.pelnono.keepsales.mobile.app.model.Product;

public class ProductViewModel extends ViewModel {

    public static final int PAGE_SIZE = 20;

    /**
     * The filter values are set only by initFilterData; prices are kept as Strings and handed to
     * the factory unparsed.
     */
    private String mCategoryId;
    private String mStatus;
    private String mDiscountStatus;
    private String mAvailabilityStatus;
    private String mMinPrice;
    private String mMaxPrice;

    public MutableLiveData<String> filterTextAll = new MutableLiveData<>();

    // LiveData del catalogo, usado para el observable desde la actividad
    public LiveData<PagedList<Product>> productPagedList;
    LiveData<ProductDataSource> liveDataSource;

    private ProductDataSourceFactory mProductDataSourceFactory;

    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;

    public void initData(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;

        mProductDataSourceFactory = new ProductDataSourceFactory(mContext, mShimmerViewContainer);
        liveDataSource = mProductDataSourceFactory.getProductLiveDataSource();

        // A prefetch distance of 5 requests the next page when the user scrolls within 5 items of
        // the loaded end. For example, with 20 products loaded, reaching item 15 starts the next
        // load.
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(ProductDataSource.PAGE_SIZE)
                .build();

        productPagedList = (new LivePagedListBuilder(mProductDataSourceFactory, config)).build();
    }

    public void initFilterData(Context context, ShimmerFrameLayout shimmerViewContainer, String categoryId,
                               String status, String discountStatus, String availabilityStatus,
                               String minPrice, String maxPrice) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mCategoryId = categoryId;
        mStatus = status;
        mDiscountStatus = discountStatus;
        mAvailabilityStatus = availabilityStatus;
        mMinPrice = minPrice;
        mMaxPrice = maxPrice;

        // A new factory replaces the one from an earlier call, so the screen must observe the new
        // productPagedList assigned below.
        mProductDataSourceFactory = new ProductDataSourceFactory(mContext, mShimmerViewContainer,
                categoryId, status, discountStatus, availabilityStatus, minPrice, maxPrice);
        liveDataSource = mProductDataSourceFactory.getProductLiveDataSource();

        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(ProductDataSource.PAGE_SIZE)
                .build();

        productPagedList = (new LivePagedListBuilder(mProductDataSourceFactory, config)).build();
    }

    /**
     * Nos permite refrescar el catalogo
     */
    public void refresh() {
        // Needs initData or initFilterData first and a source held by the factory's LiveData;
        // otherwise invalidate is called on null and throws NullPointerException.
        mProductDataSourceFactory.getProductLiveDataSource().getValue().invalidate();
    }

    public void retry() {

    }

}

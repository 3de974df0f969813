/*
 * Supplies the Paging library with pages of delivery records fetched over the network, from either
 * a plain company-wide listing or a filtered query. Each instance reads the company id, user token
 * and two flags from SharedPrefManager once, at construction. The filter flag then sends
 * loadInitial, loadBefore and loadAfter to either getPaginatedDeliveryHistoryList or
 * getFilteredDeliveries with the same page number. Retrofit callbacks pass each page and its
 * neighbour keys to the Paging callback and also append the items to a static list. Failures show
 * as Snackbars on the hosting Activity's root view, and a shimmer placeholder covers the
 * unfiltered first load when the search-refresh flag is off.
 */
package com.pelnono.keepsales.mobile.app.datasource;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.response.DeliveryHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.FilteredDeliveryHistoryResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keys are 1-based page numbers sent to the server, and a null key tells Paging there is no page
 * in that direction.
 */
public class DeliveryHistoryDataSource extends PageKeyedDataSource<Integer, Delivery> {

    private static final String TAG = "DeliveryHistoryDataSource";
    /**
     * Page number requested by loadInitial; the next key it hands back is FIRST_PAGE + 1, which is
     * 2.
     */
    private static final int FIRST_PAGE = 1;
    private int mCompanyId;
    private Context mContext;
    private String mToken;
    private HashMap<String, String> mHeader;
    private boolean isSearchRefreshed;
    private View mParentView;
    /**
     * Not read inside this class; the page length actually returned is whatever the server sends.
     */
    public static int PAGE_SIZE = 20;
    /**
     * Static, so every instance appends into the same list, in the order the responses arrive; the
     * two-argument constructor replaces it with a new empty list.
     */
    public static List<Delivery> mDeliveryList;

    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Filter values passed unchanged to getFilteredDeliveries; they are only assigned by the long
     * constructor.
     */
    private String mKeyword,mCategoryId,mProductId,mCustomerId,
            mDeliveryStatusValue,mPaymentMethodValue,mDayOfMonth,mMonth,
            mYear,mStartDate,mEndDate,mScheduleStartDate,mScheduleEndDate,mTimeSpan;
    /**
     * Copied from SharedPrefManager in the long constructor only; with the short constructor it
     * stays false, so only the unfiltered endpoint is used.
     */
    private boolean isFilterAction;

    /**
     * Builds an unfiltered source. The context must be an Activity, because its window's root view
     * hosts the Snackbars and the cast fails otherwise.
     */
    public DeliveryHistoryDataSource(Context dsContext,ShimmerFrameLayout shimmerFrameLayout) {
        mContext = dsContext;
        mShimmerViewContainer = shimmerFrameLayout;
        mDeliveryList = new ArrayList<>();
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // Every request carries this header, whose value is the stored token after the " Bearer "
        // prefix; a token changed later is not picked up by this instance.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer "+mToken);
        // Read once here, so a later change to the stored flag only affects the next instance
        // created.
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        // Root view of the Activity's decor view, used as the anchor for every Snackbar below.
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Builds a source that can run the filtered query; whether it actually does depends on the
     * stored filter flag read below.
     */
    public DeliveryHistoryDataSource(Context dsContext, ShimmerFrameLayout shimmerFrameLayout,
                                     String keyword, String categoryId, String productId, String customerId, String deliveryStatusValue, String paymentMethodValue,
                                     String dayOfMonth, String month, String year, String startDate, String endDate,
                                     String scheduleStartDate, String scheduleEndDate, String timeSpan){
        mContext = dsContext;
        mShimmerViewContainer = shimmerFrameLayout;
        mKeyword = keyword;
        mCategoryId = categoryId;
        mProductId = productId;
        mCustomerId = customerId;
        mDeliveryStatusValue = deliveryStatusValue;
        mPaymentMethodValue = paymentMethodValue;
        mDayOfMonth = dayOfMonth;
        mMonth = month;
        mYear = year;
        mStartDate = startDate;
        mEndDate = endDate;
        mScheduleStartDate = scheduleStartDate;
        mScheduleEndDate = scheduleEndDate;
        mTimeSpan = timeSpan;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer "+mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        // Chooses the endpoint for all three load methods of this instance.
        isFilterAction = SharedPrefManager.getInstance(mContext).getIsFilterAction();
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Null-safe, so a source built without a shimmer view still loads.
     */
    private void showShimmerLayout() {
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counterpart of showShimmerLayout, also skipped when no shimmer view was supplied.
     */
    private void hideShimmerLayout() {
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches page 1 and reports it with no previous key and a next key of 2, whichever endpoint
     * is used.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> param, @NonNull final LoadInitialCallback<Integer, Delivery> callback) {
        // True means the plain listing; false means the filtered query built from the
        // constructor's filter values.
        if(!isFilterAction) {
            if(isSearchRefreshed == false) {
                // This runs on Paging's fetch thread; the shimmer animates only on the main thread.
                new Handler(Looper.getMainLooper()).post(this::showShimmerLayout);
            }
            // Asynchronous: this method returns at once, and the Paging callback is invoked later
            // from the Retrofit callback.
            RetrofitClient.getInstance().getApi().getPaginatedDeliveryHistoryList(mHeader,mCompanyId, FIRST_PAGE)
                    .enqueue(new Callback<DeliveryHistoryResponse>() {
                        @Override
                        public void onResponse(Call<DeliveryHistoryResponse> call, Response<DeliveryHistoryResponse> response) {
                            // Status 200 with a non-null body is needed both to read the
                            // deliveries and to call onResult.
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                mDeliveryList.addAll(response.body().getAll_deliveries());
                                // Previous key null means Paging never calls loadBefore for this
                                // list; next key 2 starts the loadAfter chain.
                                callback.onResult(response.body().getAll_deliveries(), null, FIRST_PAGE + 1);
                            } else {
                                // Falls back to a fixed text when the HTTP reason phrase is empty,
                                // for example a 500 response that has no phrase.
                                String errorMessage = response.message().isEmpty() ? "unknown error" : response.message();
                                Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                            }
                            // Mirrors the condition under which the shimmer was shown, so it is
                            // only hidden if this load showed it.
                            if(isSearchRefreshed == false) {
                                hideShimmerLayout();
                            }
                        }

                        @Override
                        public void onFailure(Call<DeliveryHistoryResponse> call, Throwable t) {
                            if(isSearchRefreshed == false) {
                                hideShimmerLayout();
                            }
                            // The Throwable's message itself may be null, in which case that null
                            // becomes the Snackbar text.
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();

                        }
                    });
        }else{
            // Same page-1 request as above, with every filter value sent along with the company
            // id.
            RetrofitClient.getInstance().getApi().
                    getFilteredDeliveries(mHeader,mCompanyId,mKeyword,mCategoryId,mProductId,mCustomerId,
                            mDeliveryStatusValue,mPaymentMethodValue,mDayOfMonth,mMonth,mYear,mStartDate,mEndDate,
                            mScheduleStartDate,mScheduleEndDate,mTimeSpan,FIRST_PAGE)
                    .enqueue(new Callback<FilteredDeliveryHistoryResponse>() {
                        @Override
                        public void onResponse(Call<FilteredDeliveryHistoryResponse> call, retrofit2.Response<FilteredDeliveryHistoryResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // Filtered results join the same static list as unfiltered ones.
                                mDeliveryList.addAll(response.body().getAll_deliveries());
                                callback.onResult(response.body().getAll_deliveries(), null, FIRST_PAGE + 1);
                            }
                        }

                        @Override
                        public void onFailure(Call<FilteredDeliveryHistoryResponse> call, Throwable t) {
                            hideShimmerLayout();
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();

                        }
                    });
        }
    }

    /**
     * Loads the page before params.key; since loadInitial passes null as the previous key, Paging
     * does not reach this from that first page.
     */
    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Delivery> callback) {
        if(!isFilterAction) {
            RetrofitClient.getInstance().getApi().getPaginatedDeliveryHistoryList(mHeader, mCompanyId, params.key)
                    .enqueue(new Callback<DeliveryHistoryResponse>() {
                        @Override
                        public void onResponse(Call<DeliveryHistoryResponse> call, Response<DeliveryHistoryResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // Steps the key down, e.g. key 3 yields 2, and key 1 yields null,
                                // which stops paging backwards.
                                Integer key = (params.key > 1) ? params.key - 1 : null;
                                mDeliveryList.addAll(response.body().getAll_deliveries());
                                callback.onResult(response.body().getAll_deliveries(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeliveryHistoryResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                        }
                    });
        }else{
            RetrofitClient.getInstance().getApi().
                    getFilteredDeliveries(mHeader,mCompanyId,mKeyword,mCategoryId,mProductId,mCustomerId,
                            mDeliveryStatusValue,mPaymentMethodValue,mDayOfMonth,mMonth,mYear,mStartDate,mEndDate,
                            mScheduleStartDate,mScheduleEndDate,mTimeSpan,params.key)
                    .enqueue(new Callback<FilteredDeliveryHistoryResponse>() {
                        @Override
                        public void onResponse(Call<FilteredDeliveryHistoryResponse> call, retrofit2.Response<FilteredDeliveryHistoryResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                Integer key = (params.key > 1) ? params.key - 1 : null;
                                mDeliveryList.addAll(response.body().getAll_deliveries());
                                callback.onResult(response.body().getAll_deliveries(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<FilteredDeliveryHistoryResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();

                        }
                    });
        }
    }

    /**
     * Loads the page at params.key and advances by one while the server reports more pages.
     */
    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Delivery> callback) {
        if(!isFilterAction) {

            RetrofitClient.getInstance().getApi().getPaginatedDeliveryHistoryList(mHeader, mCompanyId, params.key)
                    .enqueue(new Callback<DeliveryHistoryResponse>() {
                        @Override
                        public void onResponse(Call<DeliveryHistoryResponse> call, Response<DeliveryHistoryResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // For example, loading page 2 with has_more_pages true gives next
                                // key 3; false gives null, which ends the list.
                                Integer key = (response.body().isHas_more_pages()) ? params.key + 1 : null;

                                mDeliveryList.addAll(response.body().getAll_deliveries());
                                callback.onResult(response.body().getAll_deliveries(), key);
                            } else {
                                String errorMessage = response.message().isEmpty() ? "unknown error" : response.message();
                                Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<DeliveryHistoryResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            // Stays on screen until dismissed; Retry calls loadAfter again with
                            // the same key and callback, so the same page is requested once more.
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();

                        }
                    });
        }else{

            RetrofitClient.getInstance().getApi().
                    getFilteredDeliveries(mHeader,mCompanyId,mKeyword,mCategoryId,mProductId,mCustomerId,
                            mDeliveryStatusValue,mPaymentMethodValue,mDayOfMonth,mMonth,mYear,mStartDate,mEndDate,
                            mScheduleStartDate,mScheduleEndDate,mTimeSpan,params.key)
                    .enqueue(new Callback<FilteredDeliveryHistoryResponse>() {
                        @Override
                        public void onResponse(Call<FilteredDeliveryHistoryResponse> call, retrofit2.Response<FilteredDeliveryHistoryResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                Integer key = (response.body().isHas_more_pages()) ? params.key + 1 : null;
                                mDeliveryList.addAll(response.body().getAll_deliveries());
                                callback.onResult(response.body().getAll_deliveries(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<FilteredDeliveryHistoryResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();

                        }
                    });
        }
    }

}

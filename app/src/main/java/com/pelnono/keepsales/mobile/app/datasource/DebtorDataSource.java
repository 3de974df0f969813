/*
 * Loads a company's debtors page by page into the Paging library's page-keyed list, with one
 * numbered page per request. The constructor reads the company id, token and search-refresh flag
 * from SharedPrefManager, builds the authorization header and finds the activity's root view for
 * snackbars. loadInitial requests page 1 and reports 2 as the next key, loadAfter moves forward
 * while the server says more pages exist, and loadBefore steps back toward page 1. Every load
 * accepts a response only when it is exactly HTTP 200 with a body. The shimmer placeholder is tied
 * only to loadInitial.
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
import com.pelnono.keepsales.mobile.app.model.Debtor;
import com.pelnono.keepsales.mobile.app.response.DebtorListResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.net.HttpURLConnection;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebtorDataSource extends PageKeyedDataSource<Integer, Debtor> {
    private static final String TAG = "DebtorDataSource";
    public static int PAGE_SIZE = 2;
    /**
     * Paging starts at server page 1; loadInitial passes FIRST_PAGE + 1, that is 2, on as the next
     * key.
     */
    private static final int FIRST_PAGE = 1;
    private Context mContext;
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Snapshot of the stored flag taken at construction; later changes to the preference need a
     * new instance to take effect.
     */
    private boolean isSearchRefreshed;
    private View mParentView;

    /**
     * The context is cast to Activity to reach the window's root view, so any other Context type
     * throws ClassCastException here. Token and company id are read once, so every request from
     * this instance uses the values stored at construction.
     */
    public DebtorDataSource(Context context, ShimmerFrameLayout shimmerFrameLayout) {
        mContext = context;
        this.mShimmerViewContainer = shimmerFrameLayout;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization) , " Bearer " + mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Both shimmer helpers tolerate a null view, so the data source works without a placeholder.
     */
    private void showShimmerLayout() {
        if(mShimmerViewContainer != null) {
            mShimmerViewContainer.startShimmerAnimation();

            // make the parent shimmer view visible
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideShimmerLayout() {
        if(mShimmerViewContainer != null) {
            mShimmerViewContainer.stopShimmerAnimation();

            // make the parent shimmer view gone
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies null as the previous key and 2 as the next key. On any rejected response the
     * callback is not called, so the list stays empty and only the snackbar explains why.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, Debtor> callback) {
        // Skips the placeholder when the stored search-refresh flag is set. Otherwise it is
        // posted to the main thread, because this runs on Paging's fetch thread.
        if(!isSearchRefreshed)
            new Handler(Looper.getMainLooper()).post(this::showShimmerLayout);

        RetrofitClient.getInstance().getApi().getPaginatedDebtorsList(mHeader, mCompanyId, FIRST_PAGE)
                .enqueue(new Callback<DebtorListResponse>() {
                    @Override
                    public void onResponse(Call<DebtorListResponse> call, Response<DebtorListResponse> response) {
                        // Requires the status to be exactly 200, not just any 2xx: a 201 or 204
                        // with a body still falls into the error branch and shows a snackbar.
                        if(response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
                            callback.onResult(response.body().getList_of_debtors(), null, FIRST_PAGE + 1);
                        } else {
                            Snackbar.make(mParentView, "Error " + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show();
                        }
                        // Hidden after either branch so the placeholder never outlives the first
                        // request; Retrofit runs this callback on the main thread on Android.
                        hideShimmerLayout();
                    }

                    @Override
                    public void onFailure(Call<DebtorListResponse> call, Throwable t) {
                        hideShimmerLayout();
                        String errorMessage = t == null ? "unknown error" : t.getMessage();
                        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches page params.key and reports params.key - 1 as the previous key until page 1 is
     * reached. For key 2 it passes 1; for key 1 it passes null, so no earlier page is requested.
     */
    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Debtor> callback) {
        RetrofitClient.getInstance().getApi().getPaginatedDebtorsList(mHeader, mCompanyId, params.key)
                .enqueue(new Callback<DebtorListResponse>() {
                    @Override
                    public void onResponse(Call<DebtorListResponse> call, Response<DebtorListResponse> response) {
                        // A rejected response is dropped silently here: no snackbar and no
                        // callback.
                        if(response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
                            Integer key = (params.key > 1) ? params.key - 1 : null;
                            callback.onResult(response.body().getList_of_debtors(), key);
                        }
                    }

                    @Override
                    public void onFailure(Call<DebtorListResponse> call, Throwable t) {
                        String errorMessage = t == null ? "unknown error" : t.getMessage();
                        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The server's has-more flag drives the next key. For key 4 with more pages the next key is 5;
     * without more pages it is null and forward loading stops.
     */
    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Debtor> callback) {
        RetrofitClient.getInstance().getApi().getPaginatedDebtorsList(mHeader, mCompanyId, params.key)
                .enqueue(new Callback<DebtorListResponse>() {
                    @Override
                    public void onResponse(Call<DebtorListResponse> call, Response<DebtorListResponse> response) {
                        if(response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful() && response.body() != null) {
                            Integer key = response.body().isHas_more_pages() ? params.key + 1 : null;
                            callback.onResult(response.body().getList_of_debtors(), key);
                        }
                    }

                    // Keeps the snackbar up indefinitely with a retry action that reruns loadAfter
                    // with the same params and callback, so the same page number is fetched again.
                    @Override
                    public void onFailure(Call<DebtorListResponse> call, Throwable t) {
                        String errorMessage = t == null ? "unknown error" : t.getMessage();
                        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();
                    }
                });
    }
}

/*
 * Loads a company's customers page by page from the server into the Paging library's page-keyed
 * list, with one numbered page per request. The constructor reads the company id, token and
 * search-refresh flag from SharedPrefManager once, builds the authorization header map and finds
 * the activity's root view. All three load methods reuse that header and id. loadInitial fetches
 * page 1 and hands on next key 2, loadAfter then walks forward while the server reports more
 * pages, and loadBefore walks back toward page 1. The shimmer placeholder is shown only around
 * loadInitial, and request failures surface as snackbars on the root view.
 */
package com.pelnono.keepsales.mobile.app.datasource;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.model.Customer;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDataSource extends PageKeyedDataSource<Integer, Customer> {
    public static int PAGE_SIZE = 40;
    /**
     * Server pages are numbered from 1, so the initial load asks for this page and reports
     * FIRST_PAGE + 1, that is 2, as the next key.
     */
    private static final int FIRST_PAGE = 1;
    private static final String TAG = "CustomerDataSource";

    private Context mContext;
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Read once in the constructor, so changing the preference later has no effect on an existing
     * instance; a new data source must be built to pick it up.
     */
    private boolean isSearchRefreshed;
    /**
     * Anchor view for every snackbar this class shows, taken from the hosting activity's window.
     */
    private View mParentView;

    /**
     * The context must be an Activity: the cast in the last line throws ClassCastException for any
     * other Context. The header and company id are fixed here, so a token stored after
     * construction is not used by this instance.
     */
    public CustomerDataSource(Context context, ShimmerFrameLayout shimmerFrameLayout) {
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
     * The shimmer view may be null, in which case both helpers do nothing and loading proceeds
     * without a placeholder.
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
     * Passes null as the previous key, so the first page has nothing before it, and 2 as the next
     * key. If the body is null, the callback is never invoked, the list stays empty and only a
     * snackbar with the HTTP code and message is shown.
     */
    @Override
    public void loadInitial(@NonNull final LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, Customer> callback) {
        // No loading placeholder when the stored search-refresh flag is set. Otherwise it is
        // posted to the main thread, because this runs on Paging's fetch thread.
        if(!isSearchRefreshed)
            new Handler(Looper.getMainLooper()).post(this::showShimmerLayout);

        RetrofitClient.getInstance().getApi().getPaginatedCustomersList(mHeader, mCompanyId, FIRST_PAGE)
                .enqueue(new Callback<CustomerListResponse>() {
                    @Override
                    public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                        // Retrofit returns a null body for non-2xx responses, so this check also
                        // routes HTTP errors to the snackbar branch.
                        if (response.body() != null) {
                            callback.onResult(response.body().getAll_customers(), null, FIRST_PAGE + 1);
                            Log.d(TAG, "LoadInitial Key: " + FIRST_PAGE);
                        } else {
                            Snackbar.make(mParentView, "Error " + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show();
                        }
                        // Runs after both branches so the placeholder is removed whether or not
                        // data arrived; Retrofit delivers this callback on the main thread on
                        // Android, so no Handler post is needed here.
                        hideShimmerLayout();
                    }

                    @Override
                    public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                        hideShimmerLayout();
                        // Guards against a null Throwable so the snackbar always has text to show.
                        String errorMessage = t == null ? "unknown error" : t.getMessage();
                        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches the page named by params.key and reports the page below it as the next previous key,
     * stopping at page 1. For key 3 it fetches page 3 and passes 2; for key 1 it passes null,
     * which ends backward paging.
     */
    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Customer> callback) {
        RetrofitClient.getInstance().getApi().getPaginatedCustomersList(mHeader, mCompanyId, params.key)
                .enqueue(new Callback<CustomerListResponse>() {
                    @Override
                    public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                        // A null body is ignored silently: no snackbar is shown and the callback
                        // is not invoked.
                        if (response.body() != null) {
                            Integer key = (params.key > 1) ? params.key - 1 : null;
                            callback.onResult(response.body().getAll_customers(), key);
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                        String errorMessage = t == null ? "unknown error" : t.getMessage();
                        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches the page named by params.key, and the server's has-more flag decides whether another
     * page follows. For key 2 with more pages it passes 3; when the flag is false it passes null,
     * which ends forward paging.
     */
    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Customer> callback) {
        RetrofitClient.getInstance().getApi().getPaginatedCustomersList(mHeader, mCompanyId, params.key)
                .enqueue(new Callback<CustomerListResponse>() {
                    @Override
                    public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                        // As in loadBefore, a null body leaves the callback uncalled and shows
                        // nothing.
                        if (response.body() != null) {
                            Integer key = response.body().isHas_more_pages() ? params.key + 1 : null;
                            callback.onResult(response.body().getAll_customers(), key);
                        }
                    }

                    // Unlike the other failures, the snackbar stays until dismissed and offers a
                    // retry action that calls loadAfter again with the same params and callback,
                    // so the same page is requested again and its result goes to the original
                    // callback.
                    @Override
                    public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                        String errorMessage = t == null ? "unknown error" : t.getMessage();
                        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();
                    }
                });
    }
}

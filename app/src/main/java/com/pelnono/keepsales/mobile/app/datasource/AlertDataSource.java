/*
 * Supplies Paging with pages of low-stock alerts from the shared RetrofitClient, with page numbers
 * as keys. The constructor builds the bearer header and reads the flags once. loadInitial requests
 * page 1 and drives the swipe-refresh spinner, loadAfter moves forward while the server reports
 * more pages, and loadBefore steps back toward page 1. Only 200 responses with a body reach
 * Paging. Failures appear as snackbars on the activity's root view, and failed forward loads offer
 * a retry.
 */
package com.pelnono.keepsales.mobile.app.datasource;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.model.Alert;
import com.pelnono.keepsales.mobile.app.response.AlertResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages the low-stock alerts by page number, starting at 1. Every request uses this user's company
 * id and bearer header.
 */
public class AlertDataSource extends PageKeyedDataSource<Integer, Alert> {

    /**
     * Used only by the debug log in loadInitial.
     */
    private static final String TAG = "AlertDataSource";
    /**
     * Page keys start at 1, so each loadAfter key is one more than the page it follows.
     */
    private static final int FIRST_PAGE = 1;
    /**
     * Not sent with any request. Page length comes from the server.
     */
    public static int PAGE_SIZE = 40;

    /**
     * Cast to Activity in the constructor, and used again for the header key and the retry label.
     */
    private Context mContext;
    /**
     * Holds a single authorization entry with the token as read at construction.
     */
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    /**
     * Optional. Every spinner call checks it for null first.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * When true, loadInitial does not start the spinner.
     */
    private boolean isSearchRefreshed;
    /**
     * The decor view's root, used as the anchor for all snackbars.
     */
    private View mParentView;

    /**
     * The context must be an Activity, because its window anchors the snackbars. Token, company id
     * and search flag are read once here.
     */
    public AlertDataSource(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        mSwipeRefreshLayout = swipeRefreshLayout;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Paging may call loadInitial off the main thread, so the spinner is started through post.
     */
    private void showRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
        }
    }

    /**
     * Reached only from Retrofit callbacks, which RetrofitClient runs on the main thread, so it
     * calls setRefreshing directly.
     */
    private void hideRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null throwable falls back to a fixed text. HTTP errors are wrapped by the callers as "HTTP
     * " plus the code.
     */
    private void showError(Throwable t) {
        String errorMessage = t == null ? "unknown error" : t.getMessage();
        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, Alert> callback) {
        if (!isSearchRefreshed) {
            showRefreshing();
        }

        // The first request is always page 1, whatever key params would suggest.
        RetrofitClient.getInstance().getApi().getAllStockAlertsPaginated(mHeader, mCompanyId, FIRST_PAGE)
                .enqueue(new Callback<AlertResponse>() {
                    @Override
                    public void onResponse(Call<AlertResponse> call, Response<AlertResponse> response) {
                        // Requires exactly 200, so a 204 counts as an error here even though
                        // isSuccessful accepts it.
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            // Nothing comes before page 1, so the previous key is null and the
                            // next key is 2.
                            callback.onResult(response.body().getAll_stock_alerts(), null, FIRST_PAGE + 1);
                            Log.d(TAG, "LoadInitial Key: " + FIRST_PAGE);
                        } else {
                            showError(new Throwable("HTTP " + response.code()));
                        }
                        // Stops the spinner after both success and error, even when
                        // isSearchRefreshed meant it was never started.
                        hideRefreshing();
                    }

                    @Override
                    public void onFailure(Call<AlertResponse> call, Throwable t) {
                        // The failure path also stops the spinner before reporting the error.
                        hideRefreshing();
                        showError(t);
                    }
                });
    }

    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Alert> callback) {
        // params.key is the previous key that an earlier load returned.
        RetrofitClient.getInstance().getApi().getAllStockAlertsPaginated(mHeader, mCompanyId, params.key)
                .enqueue(new Callback<AlertResponse>() {
                    @Override
                    public void onResponse(Call<AlertResponse> call, Response<AlertResponse> response) {
                        // A non-200 reply here passes no result and shows no message.
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            // Key 3 gives 2; key 1 gives null, which ends backward loading.
                            Integer key = (params.key > 1) ? params.key - 1 : null;
                            callback.onResult(response.body().getAll_stock_alerts(), key);
                        }
                    }

                    @Override
                    public void onFailure(Call<AlertResponse> call, Throwable t) {
                        // A failed backward load shows a long snackbar without a retry action.
                        showError(t);
                    }
                });
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Alert> callback) {
        // params.key starts at 2, the next key from loadInitial, and grows by one with each page.
        RetrofitClient.getInstance().getApi().getAllStockAlertsPaginated(mHeader, mCompanyId, params.key)
                .enqueue(new Callback<AlertResponse>() {
                    @Override
                    public void onResponse(Call<AlertResponse> call, Response<AlertResponse> response) {
                        // For example, page 2 with has_more_pages true yields 3. With it false,
                        // the key is null and forward loading ends.
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            // Forward paging stops once the server reports no more pages.
                            Integer key = response.body().isHas_more_pages() ? params.key + 1 : null;
                            callback.onResult(response.body().getAll_stock_alerts(), key);
                        } else {
                            // Unlike loadBefore, a non-200 forward reply is reported, for example
                            // as "HTTP 404".
                            showError(new Throwable("HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<AlertResponse> call, Throwable t) {
                        // The retry action calls loadAfter again with the same params and
                        // callback, so the same page is fetched again and its result reaches the
                        // original callback.
                        String errorMessage = t == null ? "unknown error" : t.getMessage();
                        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();
                    }
                });
    }
}

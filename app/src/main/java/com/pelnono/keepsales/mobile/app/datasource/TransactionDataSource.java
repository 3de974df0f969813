/*
 * Loads today's sales transactions page by page from the server for the Paging library, keyed by
 * 1-based page number. The constructor reads the company id, token and search-refresh flag from
 * SharedPrefManager once, so each instance keeps the values current when it was created.
 * loadInitial fetches page 1 and shows a shimmer placeholder while it waits. loadAfter and
 * loadBefore then fetch the key Paging hands back, all through the same getTodaySalesRecords call.
 * Failures appear as snackbars on the activity's root view, and only a failed loadAfter offers a
 * retry.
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
import com.pelnono.keepsales.mobile.app.model.Transaction;
import com.pelnono.keepsales.mobile.app.response.TransactionRecordResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionDataSource extends PageKeyedDataSource<Integer, Transaction> {

    private static final String TAG = TransactionDataSource.class.getSimpleName();
    public static int PAGE_SIZE = 20;
    /**
     * Pages are numbered from 1. The initial load asks for this page, passes null as the previous
     * key and FIRST_PAGE + 1, that is 2, as the next key.
     */
    private static int FIRST_PAGE = 1;
    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;

    private View mParentView;
    /**
     * When true, loadInitial does not show the shimmer placeholder; the value is read once, in the
     * constructor.
     */
    private boolean isSearchRefreshed;

    public TransactionDataSource(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // Every request sends this map as its headers, with the token from shared preferences
        // stored under the authorization key.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer "+ mToken);

        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();

        // The context must be an Activity, or this cast throws ClassCastException; the root view
        // anchors every snackbar this class shows.
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    }

    private void showShimmerLayout() {
        // The container may be null, and then showing and hiding the placeholder both do nothing.
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideShimmerLayout() {
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, Transaction> callback) {
        if (!isSearchRefreshed) {
            // This runs on Paging's fetch thread; the shimmer animates only on the main thread.
            new Handler(Looper.getMainLooper()).post(this::showShimmerLayout);
        }

        RetrofitClient.getInstance().getApi()
            .getTodaySalesRecords(mHeader, mCompanyId, FIRST_PAGE)
            .enqueue(new Callback<TransactionRecordResponse>() {
                @Override
                public void onResponse(Call<TransactionRecordResponse> call, Response<TransactionRecordResponse> response) {
                    // Retrofit runs enqueue callbacks on the Android main thread, so this handler
                    // can touch views directly. A non-null body hands its transactions to Paging,
                    // with a null previous key because nothing comes before page 1.
                    if (response.body() != null) {
                        callback.onResult(response.body().getAll_transactions(), null, FIRST_PAGE + 1);

                        Log.d(TAG, "LoadInitial Key: " + FIRST_PAGE);
                    } else {
                        // With no body, the text is built from the status code and reason, such as
                        // "Error 404 Not Found", and the callback is not invoked.
                        String errMsg = "Error " + response.code() + " " + response.message();
                        Snackbar.make(mParentView, errMsg, Snackbar.LENGTH_LONG).show();
                    }

                    // Runs after either branch, so the placeholder goes away whether or not a page
                    // arrived.
                    hideShimmerLayout();
                }

                @Override
                public void onFailure(Call<TransactionRecordResponse> call, Throwable t) {
                    hideShimmerLayout();

                    // Falls back to a fixed text when no throwable is passed.
                    String errMsg = (t == null) ? "unknown error" : t.getMessage();
                    Snackbar.make(mParentView, errMsg, Snackbar.LENGTH_LONG).show();

                }
            });
    }

    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Transaction> callback) {
        RetrofitClient.getInstance().getApi()
            .getTodaySalesRecords(mHeader, mCompanyId, params.key)
            .enqueue(new Callback<TransactionRecordResponse>() {
                @Override
                public void onResponse(Call<TransactionRecordResponse> call, Response<TransactionRecordResponse> response) {
                    // A null body leaves the callback uncalled and shows nothing.
                    if (response.body() != null) {
                        // Steps back one page and stops at page 1. Key 3 yields previous key 2,
                        // and key 1 yields null, which tells Paging there is nothing before it.
                        Integer key = (params.key > 1) ? params.key - 1 : null;
                        callback.onResult(response.body().getAll_transactions(), key);
                    }
                }

                @Override
                public void onFailure(Call<TransactionRecordResponse> call, Throwable t) {
                    // Unlike loadAfter, this failure shows a plain timed snackbar with no retry.
                    String errMsg = (t == null) ? "unknown error" : t.getMessage();
                    Snackbar.make(mParentView, errMsg, Snackbar.LENGTH_LONG).show();
                }
            });
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Transaction> callback) {
        RetrofitClient.getInstance().getApi()
            .getTodaySalesRecords(mHeader, mCompanyId, params.key)
            .enqueue(new Callback<TransactionRecordResponse>() {
                @Override
                public void onResponse(Call<TransactionRecordResponse> call, Response<TransactionRecordResponse> response) {
                    if (response.body() != null) {
                        // The server's has_more_pages flag decides the next key. After the initial
                        // load hands over 2, a response for page 2 with more pages yields 3, and
                        // the last page yields null so Paging stops asking.
                        Integer key = response.body().isHas_more_pages() ? params.key + 1 : null;

                        callback.onResult(response.body().getAll_transactions(), key);
                    }
                }

                @Override
                public void onFailure(Call<TransactionRecordResponse> call, Throwable t) {
                    // The load stays pending until the retry asks for the same page again.
                    String errMsg = (t == null) ? "unknown error" : t.getMessage();
                    // Indefinite, so the message stays until it is dismissed or retried. The retry
                    // re-runs loadAfter with the same key and the same callback.
                    Snackbar.make(mParentView, errMsg, Snackbar.LENGTH_INDEFINITE)
                            .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();
                }
            });
    }
}

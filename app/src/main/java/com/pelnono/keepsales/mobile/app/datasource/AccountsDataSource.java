/*
 * Supplies Paging with pages of account-history transactions fetched through the shared
 * RetrofitClient. Each constructor reads the company id, token and search-refresh flag from
 * SharedPrefManager once and builds the bearer header from them. The filter constructor also
 * stores the filter values and reads the filter-mode flag. loadInitial fetches page 1, loadAfter
 * moves forward while the server reports more pages, and loadBefore steps back toward page 1.
 * Paging receives data only from 200 responses with a body. Errors appear as snackbars on the
 * activity's root view, and failed forward loads offer a retry.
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
import com.pelnono.keepsales.mobile.app.response.AccountHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.FilteredAccountHistoryResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages the account history by page number, starting at 1. Every load uses either the plain
 * endpoint or the filtered one, chosen by isFilterAction when the source is built.
 */
public class AccountsDataSource extends PageKeyedDataSource<Integer, Transaction> {

    /**
     * Used only by the debug log in the plain initial load.
     */
    private static final String TAG = "AccountsDataSource";
    /**
     * Page keys are 1-based, so the initial load hands Paging FIRST_PAGE + 1, which is 2, as the
     * next key.
     */
    private static final int FIRST_PAGE = 1;
    /**
     * Not sent with any request. Page length comes from the server.
     */
    public static int PAGE_SIZE = 20;

    /**
     * Cast to Activity in both constructors, and also used to resolve the header key and the retry
     * label.
     */
    private Context mContext;
    /**
     * One entry, keyed by the authorization string resource and built once from the stored token.
     * A token saved after construction only takes effect in a new source.
     */
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * When true, the plain initial load skips the shimmer.
     */
    private boolean isSearchRefreshed;
    /**
     * Stays false in the unfiltered constructor, so only the filter constructor can switch loads
     * to the filtered endpoint.
     */
    private boolean isFilterAction;
    /**
     * The decor view's root of the activity window, used as the anchor for every snackbar.
     */
    private View mParentView;

    /**
     * All null in an unfiltered source. A filtered source passes them to the API exactly as
     * stored.
     */
    private String mKeyword, mCategoryId, mProductId, mCustomerId;
    private String mDiscountStatus, mPaymentMethod, mTimeSpan, mTransactionStatus;
    private String mDayOfMonth, mMonth, mYear, mStartDate, mEndDate;

    /**
     * Unfiltered source. isFilterAction keeps its default of false, so every load goes to the
     * plain endpoint. The context must be an Activity, because its window anchors the snackbars.
     */
    public AccountsDataSource(Context context, ShimmerFrameLayout shimmerViewContainer) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mHeader = new HashMap<>();
        // These preference values are read once per source, so any change to them needs a new
        // source.
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        // Throws ClassCastException unless the context is an Activity.
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Filter source. The filter values are kept as given, nulls included, and sent unchanged with
     * every filtered request. Filter mode comes from the stored flag, not from these arguments.
     */
    public AccountsDataSource(Context context, ShimmerFrameLayout shimmerViewContainer,
                              String keyword, String categoryId, String productId,
                              String customerId, String discountStatus, String paymentMethod,
                              String dayOfMonth, String month, String year,
                              String startDate, String endDate, String timeSpan,
                              String transactionStatus) {
        mContext = context;
        mShimmerViewContainer = shimmerViewContainer;
        mKeyword = keyword;
        mCategoryId = categoryId;
        mProductId = productId;
        mCustomerId = customerId;
        mDiscountStatus = discountStatus;
        mPaymentMethod = paymentMethod;
        mDayOfMonth = dayOfMonth;
        mMonth = month;
        mYear = year;
        mStartDate = startDate;
        mEndDate = endDate;
        mTimeSpan = timeSpan;
        mTransactionStatus = transactionStatus;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        isFilterAction = SharedPrefManager.getInstance(mContext).getIsFilterAction();
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * The shimmer container is optional, so a null container just skips the animation.
     */
    private void showShimmerLayout() {
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from Retrofit callbacks, which RetrofitClient posts to the main thread, so no post is
     * needed here.
     */
    private void hideShimmerLayout() {
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A fresh Call is built on every request, because a Retrofit Call can be enqueued only once.
     */
    private Call<FilteredAccountHistoryResponse> getFilteredAccounts(int page) {
        return RetrofitClient.getInstance().getApi()
                .getFilteredAccounts(mHeader, mCompanyId, mKeyword, mCategoryId, mProductId,
                        mCustomerId, mDiscountStatus, mPaymentMethod, mDayOfMonth, mMonth, mYear,
                        mStartDate, mEndDate, mTimeSpan, mTransactionStatus, page);
    }

    /**
     * A non-HTTP failure shows its exception message. For a bad status, the caller wraps the code,
     * for example "HTTP 500".
     */
    private void showError(Throwable t) {
        String errorMessage = t == null ? "unknown error" : t.getMessage();
        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Always asks for page 1, with a null previous key and next key 2. The callback is called only
     * for a 200 response with a body.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, Transaction> callback) {
        // Both branches ask for page 1, but only the plain branch controls the shimmer.
        if (!isFilterAction) {
            if (!isSearchRefreshed) {
                // This runs on Paging's fetch thread; the shimmer animates only on the main thread.
                new Handler(Looper.getMainLooper()).post(this::showShimmerLayout);
            }

            RetrofitClient.getInstance().getApi().getAllAccountHistory(mHeader, mCompanyId, FIRST_PAGE)
                    .enqueue(new Callback<AccountHistoryResponse>() {
                        @Override
                        public void onResponse(Call<AccountHistoryResponse> call, Response<AccountHistoryResponse> response) {
                            // The 200 check is stricter than isSuccessful. A 204 response, for
                            // example, passes isSuccessful but is treated as an error here.
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                callback.onResult(response.body().getAll_accounts(), null, FIRST_PAGE + 1);
                                Log.d(TAG, "LoadInitial Key: " + FIRST_PAGE);
                            } else {
                                // Any non-200 reply, or a 200 reply with no body, ends up here.
                                showError(new Throwable("HTTP " + response.code()));
                            }
                            // Runs after both success and error. Hiding is harmless even if the
                            // shimmer was never shown because of isSearchRefreshed.
                            hideShimmerLayout();
                        }

                        @Override
                        public void onFailure(Call<AccountHistoryResponse> call, Throwable t) {
                            // The shimmer is hidden before the snackbar so the error is not shown
                            // over the placeholder.
                            hideShimmerLayout();
                            showError(t);
                        }
                    });
        } else {
            // The filtered initial load leaves the shimmer to the screen, which runs its own
            // first-page check for the no-results text.
            getFilteredAccounts(FIRST_PAGE)
                    .enqueue(new Callback<FilteredAccountHistoryResponse>() {
                        @Override
                        public void onResponse(Call<FilteredAccountHistoryResponse> call, Response<FilteredAccountHistoryResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                callback.onResult(response.body().getFiltered_accounts(), null, FIRST_PAGE + 1);
                            } else {
                                // A filtered error gets the same long snackbar as the plain
                                // branch.
                                showError(new Throwable("HTTP " + response.code()));
                            }
                        }

                        @Override
                        public void onFailure(Call<FilteredAccountHistoryResponse> call, Throwable t) {
                            showError(t);
                        }
                    });
        }
    }

    /**
     * Paging supplies params.key as the previous key returned by an earlier load.
     */
    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Transaction> callback) {
        if (!isFilterAction) {
            RetrofitClient.getInstance().getApi().getAllAccountHistory(mHeader, mCompanyId, params.key)
                    .enqueue(new Callback<AccountHistoryResponse>() {
                        @Override
                        public void onResponse(Call<AccountHistoryResponse> call, Response<AccountHistoryResponse> response) {
                            // Unlike loadInitial, a non-200 reply here passes no result and shows
                            // no message.
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // Key 3 gives 2; key 1 gives null, which ends backward loading.
                                Integer key = (params.key > 1) ? params.key - 1 : null;
                                callback.onResult(response.body().getAll_accounts(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<AccountHistoryResponse> call, Throwable t) {
                            // A failed backward load shows a long snackbar without a retry action.
                            showError(t);
                        }
                    });
        } else {
            getFilteredAccounts(params.key)
                    .enqueue(new Callback<FilteredAccountHistoryResponse>() {
                        @Override
                        public void onResponse(Call<FilteredAccountHistoryResponse> call, Response<FilteredAccountHistoryResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // The same rule as the plain branch: key 2 gives 1, and key 1
                                // gives null.
                                Integer key = (params.key > 1) ? params.key - 1 : null;
                                callback.onResult(response.body().getFiltered_accounts(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<FilteredAccountHistoryResponse> call, Throwable t) {
                            showError(t);
                        }
                    });
        }
    }

    /**
     * params.key is the next key from the previous load: 2 after the initial load, then one more
     * for each page.
     */
    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Transaction> callback) {
        if (!isFilterAction) {
            RetrofitClient.getInstance().getApi().getAllAccountHistory(mHeader, mCompanyId, params.key)
                    .enqueue(new Callback<AccountHistoryResponse>() {
                        @Override
                        public void onResponse(Call<AccountHistoryResponse> call, Response<AccountHistoryResponse> response) {
                            // For example, key 2 with has_more_pages true asks Paging for key 3
                            // next. With it false, the key is null and no further loadAfter
                            // follows.
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // Forward paging stops once the server reports no more pages.
                                Integer key = response.body().isHas_more_pages() ? params.key + 1 : null;
                                callback.onResult(response.body().getAll_accounts(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<AccountHistoryResponse> call, Throwable t) {
                            // The retry reruns loadAfter with the same params and callback, so the
                            // same page is requested again and its result reaches the original
                            // callback. The indefinite snackbar stays up until it is acted on or
                            // replaced.
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();
                        }
                    });
        } else {
            getFilteredAccounts(params.key)
                    .enqueue(new Callback<FilteredAccountHistoryResponse>() {
                        @Override
                        public void onResponse(Call<FilteredAccountHistoryResponse> call, Response<FilteredAccountHistoryResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // Forward keys in filtered mode follow the server's has-more flag
                                // too.
                                Integer key = response.body().isHas_more_pages() ? params.key + 1 : null;
                                callback.onResult(response.body().getFiltered_accounts(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<FilteredAccountHistoryResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            // Filtered retries go back through loadAfter, which still takes the
                            // filtered branch because isFilterAction does not change after
                            // construction.
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();
                        }
                    });
        }
    }
}

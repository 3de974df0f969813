/*
 * Feeds the Paging library with pages of expense records from either a plain company-wide listing
 * or a filtered query. Constructors read the company id, token, search-refresh flag and filter
 * flag from SharedPrefManager. That filter flag sends every load to getPaginatedExpensesList or
 * getFilteredExpenses. Both endpoints return ExpenseResponse, but the plain listing is read
 * through getAll_expenses and the filtered one through getFiltered_expenses. Keys are 1-based page
 * numbers: loadInitial starts at page 1 with no previous key, loadAfter advances while the server
 * reports more pages, and failures show as Snackbars on the hosting Activity's root view, with
 * Retry offered for forward loads.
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
import com.pelnono.keepsales.mobile.app.model.Expense;
import com.pelnono.keepsales.mobile.app.response.ExpenseResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A null key returned to Paging marks the end of the list in that direction.
 */
public class ExpenseDataSource extends PageKeyedDataSource<Integer, Expense> {

    private static final String TAG = "ExpenseDataSource";
    /**
     * Page requested by loadInitial; the next key it returns is FIRST_PAGE + 1, which is 2.
     */
    private static int FIRST_PAGE = 1;
    private int mCompanyId;
    private Context mContext;
    private String mToken;
    private HashMap<String, String> mHeader;
    private boolean isSearchRefreshed;
    private boolean isFilterAction;
    private View mParentView;
    /**
     * Not read inside this class; page length comes from the server.
     */
    public static int PAGE_SIZE = 20;

    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Filter values sent unchanged to getFilteredExpenses; only the long constructor sets them,
     * otherwise they stay null.
     */
    private String note,expenseType,dayOfMonth,month,year,startDate,endDate;

    /**
     * Leaves the context, header and parent view unset, so the load methods need an instance from
     * one of the other constructors.
     */
    public ExpenseDataSource(){};

    /**
     * Unlike the long constructor, no filter values are set, yet the stored filter flag is still
     * read, so a true flag sends null filters to the filtered endpoint.
     */
    public ExpenseDataSource(Context dsContext, ShimmerFrameLayout shimmerFrameLayout) {
        mContext = dsContext;
        mShimmerViewContainer = shimmerFrameLayout;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        // Each request carries this header, whose value is the stored token after the " Bearer "
        // prefix, fixed for the life of this instance.
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer "+mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        isFilterAction = SharedPrefManager.getInstance(mContext).getIsFilterAction();
        // The context must be an Activity; its root view anchors every Snackbar, and the cast
        // fails for any other context.
        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    };

    /**
     * Stores the filter values used by every filtered request of this instance.
     */
    public ExpenseDataSource(Context dsContext, ShimmerFrameLayout shimmerFrameLayout,
                             String note, String expenseType,
                             String dayOfMonth, String month, String year,
                             String startDate, String endDate){
        mContext = dsContext;
        mShimmerViewContainer = shimmerFrameLayout;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer "+mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        isFilterAction = SharedPrefManager.getInstance(mContext).getIsFilterAction();
        this.note = note;
        this.expenseType = expenseType;
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.year = year;
        this.startDate = startDate;
        this.endDate = endDate;


        mParentView = ((Activity)mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * Null-safe, so a source without a shimmer view still loads.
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
     * Fetches page 1 and hands it to Paging with previous key null and next key 2.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> param, @NonNull final LoadInitialCallback<Integer, Expense> callback) {
        if(isFilterAction == false){

            if(isSearchRefreshed == false) {
                // This runs on Paging's fetch thread; the shimmer animates only on the main thread.
                new Handler(Looper.getMainLooper()).post(this::showShimmerLayout);
            }

            // Asynchronous: the Paging callback is called later from the Retrofit callback, not
            // before this method returns.
            RetrofitClient.getInstance().getApi().getPaginatedExpensesList(mHeader,mCompanyId, FIRST_PAGE)
                    .enqueue(new Callback<ExpenseResponse>() {
                        @Override
                        public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                            // Status 200 with a non-null body is needed both to read the expenses
                            // and to call onResult.
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                callback.onResult(response.body().getAll_expenses(), null, FIRST_PAGE + 1);
                            } else {
                                // Shows the code and reason phrase, for example "Error 404 Not
                                // Found".
                                Snackbar.make(mParentView, "Error " + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show();
                            }
                            // Runs on success and on error responses alike, even when the
                            // search-refresh flag kept the shimmer from being shown.
                            hideShimmerLayout();
                        }

                        @Override
                        public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                            hideShimmerLayout();
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();

                        }
                    });
        }else{

            // Page-1 request with every filter value sent along with the company id.
            RetrofitClient.getInstance().getApi().
                    getFilteredExpenses(mHeader, mCompanyId,
                            note, expenseType, dayOfMonth, month, year, startDate, endDate, FIRST_PAGE)
                    .enqueue(new Callback<ExpenseResponse>() {
                        @Override
                        public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // Filtered results are read through getFiltered_expenses, not
                                // getAll_expenses.
                                callback.onResult(response.body().getFiltered_expenses(), null, FIRST_PAGE + 1);
                            } else {
                                Snackbar.make(mParentView, "Error " + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();

                        }
                    });
        }
    }

    /**
     * Loads the page before params.key; because loadInitial passes null as the previous key,
     * Paging does not reach this from the first page.
     */
    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Expense> callback) {
        if(isFilterAction == false) {
            RetrofitClient.getInstance().getApi().getPaginatedExpensesList(mHeader, mCompanyId, params.key)
                    .enqueue(new Callback<ExpenseResponse>() {
                        @Override
                        public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // Steps back one page, e.g. key 3 yields 2, and key 1 yields null,
                                // which stops backward paging.
                                Integer key = (params.key > 1) ? params.key - 1 : null;
                                callback.onResult(response.body().getAll_expenses(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                        }
                    });
        }else{

            RetrofitClient.getInstance().getApi().
                    getFilteredExpenses(mHeader, mCompanyId,
                            note, expenseType, dayOfMonth, month, year, startDate, endDate, params.key)
                    .enqueue(new Callback<ExpenseResponse>() {
                        @Override
                        public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                Integer key = (params.key > 1) ? params.key - 1 : null;
                                callback.onResult(response.body().getFiltered_expenses(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();

                        }
                    });
        }
    }

    /**
     * Loads the page at params.key and keeps a next key only while the server reports more pages.
     */
    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Expense> callback) {
        if(isFilterAction == false) {
            RetrofitClient.getInstance().getApi().getPaginatedExpensesList(mHeader, mCompanyId, params.key)
                    .enqueue(new Callback<ExpenseResponse>() {
                        @Override
                        public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // For example, page 4 with has_more_pages true gives next key 5;
                                // false gives null, so Paging stops requesting.
                                Integer key = (response.body().isHas_more_pages()) ? params.key + 1 : null;
                                callback.onResult(response.body().getAll_expenses(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            // Indefinite Snackbar whose Retry re-runs loadAfter with the same key
                            // and callback, asking for the same page again.
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();

                        }
                    });
        }else{

            RetrofitClient.getInstance().getApi().
                    getFilteredExpenses(mHeader, mCompanyId,
                            note, expenseType, dayOfMonth, month, year, startDate, endDate, params.key)
                    .enqueue(new Callback<ExpenseResponse>() {
                        @Override
                        public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                            if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                                // Same forward rule as the unfiltered branch, applied to the
                                // filtered results.
                                Integer key = (response.body().isHas_more_pages()) ? params.key + 1 : null;
                                callback.onResult(response.body().getFiltered_expenses(), key);
                            }
                        }

                        @Override
                        public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                            String errorMessage = t == null ? "unknown error" : t.getMessage();
                            // Retry repeats the filtered request with the stored filter values and
                            // the same page key.
                            Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(mContext.getString(R.string.text_retry), v -> loadAfter(params, callback)).show();

                        }
                    });
        }
    }

}

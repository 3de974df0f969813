package com.pelnono.keepsales.mobile.app.datasource;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.response.TodayDeliveriesResponse;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Supplies today's pending deliveries. The pending endpoint is not paged, so the whole list is
 * delivered as the first and only page.
 */
public class PendingPhaseDataSource extends PageKeyedDataSource<Integer, Delivery> {
    /**
     * Not sent with any request. The endpoint returns the whole day's list at once.
     */
    public static int PAGE_SIZE = 20;
    private Context mContext;
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mParentView;

    /**
     * The context must be an Activity, because its window anchors the snackbars. Token and company
     * id are read once, at construction.
     */
    public PendingPhaseDataSource(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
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

    private void hideRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The whole list arrives as one page, so both adjacent keys are null and loadBefore and
     * loadAfter are never called.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, Delivery> callback) {
        showRefreshing();

        RetrofitClient.getInstance().getApi().getTodayPendingDeliveries(mHeader, mCompanyId)
                .enqueue(new Callback<TodayDeliveriesResponse>() {
                    @Override
                    public void onResponse(Call<TodayDeliveriesResponse> call, Response<TodayDeliveriesResponse> response) {
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            callback.onResult(response.body().getPending_deliveries_for_today(), null, null);
                        } else {
                            Snackbar.make(mParentView, "Error " + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show();
                        }
                        hideRefreshing();
                    }

                    @Override
                    public void onFailure(Call<TodayDeliveriesResponse> call, Throwable t) {
                        hideRefreshing();
                        String errorMessage = t == null ? "unknown error" : t.getMessage();
                        Snackbar.make(mParentView, errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Delivery> callback) {
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Delivery> callback) {
    }
}

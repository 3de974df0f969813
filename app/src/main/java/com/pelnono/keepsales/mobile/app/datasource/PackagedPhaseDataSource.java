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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Supplies today's packaged (ready to go) deliveries. The endpoint is not paged, so the whole
 * list is delivered as the first and only page.
 */
public class PackagedPhaseDataSource extends PageKeyedDataSource<Integer, Delivery> {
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
    public PackagedPhaseDataSource(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization), " Bearer " + mToken);
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    /**
     * The request for this stage's deliveries. OnRoutePhaseDataSource overrides this and
     * deliveriesOf to serve on-route deliveries through the same loading code.
     */
    protected Call<TodayDeliveriesResponse> requestDeliveries(HashMap<String, String> header, int companyId) {
        return RetrofitClient.getInstance().getApi().getTodayPackagedDeliveries(header, companyId);
    }

    protected List<Delivery> deliveriesOf(TodayDeliveriesResponse body) {
        return body.getReady_to_go_deliveries_for_today();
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

        requestDeliveries(mHeader, mCompanyId)
                .enqueue(new Callback<TodayDeliveriesResponse>() {
                    @Override
                    public void onResponse(Call<TodayDeliveriesResponse> call, Response<TodayDeliveriesResponse> response) {
                        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                            callback.onResult(deliveriesOf(response.body()), null, null);
                        } else {
                            Snackbar.make(mParentView, "error " + response.code(), Snackbar.LENGTH_LONG).show();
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

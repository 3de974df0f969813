/*
 * Prepares request state for a page-keyed list of deliveries. The constructor reads the company
 * id, token and search-refresh flag from SharedPrefManager, builds the authorization header map
 * and finds the activity's root view. Unlike the customer and debtor sources, it keeps a
 * SwipeRefreshLayout rather than a shimmer placeholder.
 */
package com.pelnono.keepsales.mobile.app.datasource;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.util.HashMap;

public class DeliveredPhaseDataSource extends PageKeyedDataSource<Integer, Delivery> {
    private static final String TAG = "DeliveredPhaseDataSource";
    public static int PAGE_SIZE = 20;
    /**
     * Numbering of server pages starts at 1.
     */
    private static final int FIRST_PAGE = 1;
    private Context mContext;
    private HashMap<String, String> mHeader;
    private int mCompanyId;
    private String mToken;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Copied from the preferences once at construction and not reread afterwards.
     */
    private boolean isSearchRefreshed;
    private View mParentView;

    /**
     * The context must be an Activity, because the last line casts it to reach the window's root
     * view and any other Context throws ClassCastException. The token is captured here, so later
     * token changes need a new instance.
     */
    public DeliveredPhaseDataSource(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        mContext = context;
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        mHeader = new HashMap<>();
        mCompanyId = SharedPrefManager.getInstance(mContext).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(mContext).getUserToken();
        mHeader.put(mContext.getString(R.string.key_authorization) , " Bearer " + mToken);
        isSearchRefreshed = SharedPrefManager.getInstance(mContext).getIsSearchRefreshed();
        mParentView = ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, Delivery> callback) {
    }

    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Delivery> callback) {
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Delivery> callback) {
    }
}

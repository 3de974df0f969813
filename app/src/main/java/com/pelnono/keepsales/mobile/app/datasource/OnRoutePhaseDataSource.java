package com.pelnono.keepsales.mobile.app.datasource;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.model.Delivery;
import com.pelnono.keepsales.mobile.app.response.TodayDeliveriesResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Supplies today's on-route deliveries as a single page. It loads exactly like
 * PackagedPhaseDataSource, only from the on-the-way endpoint. It extends that class because
 * OnRoutePhaseViewModel keeps its current source as a LiveData of PackagedPhaseDataSource.
 */
public class OnRoutePhaseDataSource extends PackagedPhaseDataSource {
    /**
     * Not sent with any request. The endpoint returns the whole day's list at once.
     */
    public static int PAGE_SIZE = 20;

    public OnRoutePhaseDataSource(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
    }

    @Override
    protected Call<TodayDeliveriesResponse> requestDeliveries(HashMap<String, String> header, int companyId) {
        return RetrofitClient.getInstance().getApi().getTodayOnRouteDeliveries(header, companyId);
    }

    @Override
    protected List<Delivery> deliveriesOf(TodayDeliveriesResponse body) {
        return body.getOn_the_way_deliveries_for_today();
    }
}

/*
 * Wraps a list of Delivery search results; the getter returns null when the field was never
 * filled.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Delivery;

import java.util.List;

public class DeliverySearchResultResponse {
    private List<Delivery> search_results;

    public List<Delivery> getSearch_results() {
        return search_results;
    }
}

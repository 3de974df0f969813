/*
 * Holds one page of Delivery records plus a flag saying whether further pages exist; the flag
 * reads false when unset.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Delivery;

import java.util.List;

public class DeliveryHistoryResponse {
    private List<Delivery> all_deliveries;
    private boolean has_more_pages;

    public List<Delivery> getAll_deliveries() {
        return all_deliveries;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }
}

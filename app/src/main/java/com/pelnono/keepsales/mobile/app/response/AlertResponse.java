/*
 * Pairs one page of Alert items with a flag for whether further pages exist; the list is null and
 * the flag false when unset.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Alert;

import java.util.List;

public class AlertResponse {
    private List<Alert> all_stock_alerts;
    private boolean has_more_pages;

    public List<Alert> getAll_stock_alerts() {
        return all_stock_alerts;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }
}

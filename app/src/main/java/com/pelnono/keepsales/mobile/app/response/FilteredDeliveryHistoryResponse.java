/*
 * Holds a page of filtered Delivery records, a more-pages flag and summary figures. The count is
 * an int that defaults to 0, while the value and the quantity are Strings that default to null.
 * None of them is computed from the list held here.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Delivery;

import java.util.List;

public class FilteredDeliveryHistoryResponse {
    private List<Delivery> all_deliveries;
    private boolean has_more_pages;
    private int total_number_of_deliveries;
    private String value_of_deliveries;
    private String total_quantity;

    public List<Delivery> getAll_deliveries() {
        return all_deliveries;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }

    public int getTotal_number_of_deliveries() {
        return total_number_of_deliveries;
    }

    public String getValue_of_deliveries() {
        return value_of_deliveries;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }
}

/*
 * Holds yearly store totals as Strings, plus two lists of Strings, data_keys and data_values.
 * Nothing here ties the lengths of the two lists, so code that pairs them by index must check both
 * sizes. Every field reads null when unset.
 */
package com.pelnono.keepsales.mobile.app.response;

import java.util.List;

public class StorePerfResponse {
    private String current_year;
    private String total_sales;
    private String total_quantity_sold;
    private String total_discounts_given;
    private String total_margins;
    private List<String> data_keys;
    private List<String> data_values;

    public String getCurrent_year() {
        return current_year;
    }

    public String getTotal_sales() {
        return total_sales;
    }

    public String getTotal_quantity_sold() {
        return total_quantity_sold;
    }

    public String getTotal_discounts_given() {
        return total_discounts_given;
    }

    public String getTotal_margins() {
        return total_margins;
    }

    public List<String> getData_keys() {
        return data_keys;
    }

    public List<String> getData_values() {
        return data_values;
    }
}

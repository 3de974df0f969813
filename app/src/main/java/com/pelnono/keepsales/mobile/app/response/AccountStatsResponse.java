/*
 * Holds five account totals, each as a String, so callers must parse them before doing arithmetic.
 * A total left unset comes back null rather than zero, and nothing in the class computes or checks
 * any of them.
 */
package com.pelnono.keepsales.mobile.app.response;

public class AccountStatsResponse {
    private String total_sales;
    private String total_margins_percentage;
    private String total_discounts_given;
    private String total_margins_value;
    private String total_quantity_sold;

    public String getTotal_sales() {
        return total_sales;
    }

    public String getTotal_margins_percentage() {
        return total_margins_percentage;
    }

    public String getTotal_discounts_given() {
        return total_discounts_given;
    }

    public String getTotal_margins_value() {
        return total_margins_value;
    }

    public String getTotal_quantity_sold() {
        return total_quantity_sold;
    }
}

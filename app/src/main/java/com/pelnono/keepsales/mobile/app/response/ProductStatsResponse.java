/*
 * Holds six inventory figures, all as Strings, including the product count, so callers must parse
 * each one before comparing or summing. total_quantity and total_quantity_of_all_products are
 * separate fields, and nothing here links them. Any unset field reads null.
 */
package com.pelnono.keepsales.mobile.app.response;

public class ProductStatsResponse {
    private String number_of_unique_products;
    private String total_quantity_of_all_products;
    private String total_quantity;
    private String current_inventory_cost;
    private String current_inventory_value_retail;
    private String current_inventory_value_wholesale;

    public String getNumber_of_unique_products() {
        return number_of_unique_products;
    }

    public String getTotal_quantity_of_all_products() {
        return total_quantity_of_all_products;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public String getCurrent_inventory_cost() {
        return current_inventory_cost;
    }

    public String getCurrent_inventory_value_retail() {
        return current_inventory_value_retail;
    }

    public String getCurrent_inventory_value_wholesale() {
        return current_inventory_value_wholesale;
    }
}

/*
 * Read-only record of one activity entry: user, product, batch, quantities before and after, three
 * prices and a timestamp, all as strings apart from the int id.
 */
package com.pelnono.keepsales.mobile.app.model;

/**
 * No constructor or setter is declared, so every field stays null, and trail_id stays 0, unless
 * code outside this class assigns it.
 */
public class Trail {
    private int trail_id;
    private String activity;
    private String user;
    private String product_name;
    private String batch_number;
    /**
     * Quantities and prices are strings, so callers must parse them before comparing or doing
     * arithmetic.
     */
    private String quantity_before;
    private String quantity_after;
    private String selling_price;
    private String cost_price;
    private String wholesale_price;
    private String created_on_timestamp;

    public int getTrail_id() {
        return trail_id;
    }

    public String getActivity() {
        return activity;
    }

    public String getUser() {
        return user;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public String getQuantity_before() {
        return quantity_before;
    }

    public String getQuantity_after() {
        return quantity_after;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getWholesale_price() {
        return wholesale_price;
    }

    public String getCreated_on_timestamp() {
        return created_on_timestamp;
    }
}

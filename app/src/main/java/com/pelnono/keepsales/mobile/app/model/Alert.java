/*
 * Read-only record of one product's stock state: an integer product id plus name, batch, unit
 * selling price, available and low-level quantities, a status level and notes, all held as
 * strings. No constructor or setter is declared, so the shown code only reads these values through
 * getters.
 */
package com.pelnono.keepsales.mobile.app.model;

public class Alert {
    private int product_id;
    private String product_name;
    private String batch_number;
    private String unit_selling_price;
    private String quantity_available;
    private String low_level_quantity;
    private String stock_status_level;
    private String product_notes;

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public String getUnit_selling_price() {
        return unit_selling_price;
    }

    public String getQuantity_available() {
        return quantity_available;
    }

    public String getLow_level_quantity() {
        return low_level_quantity;
    }

    public String getStock_status_level() {
        return stock_status_level;
    }

    public String getProduct_notes() {
        return product_notes;
    }
}

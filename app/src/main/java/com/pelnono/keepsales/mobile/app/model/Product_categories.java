/*
 * Holds one product category as an id, a name and an active value, set once by the constructor and
 * only read afterwards.
 */
package com.pelnono.keepsales.mobile.app.model;

public class Product_categories {
    private int id;
    private String category_name;
    /**
     * active is a String, not a boolean, and is returned exactly as passed in.
     */
    private String active;

    public Product_categories(int id, String category_name, String active) {
        this.id = id;
        this.category_name = category_name;
        this.active = active;
    }

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getActive() {
        return active;
    }
}

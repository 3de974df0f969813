/*
 * Wraps a list of Product_categories objects; the getter returns null if no list was filled in.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Product_categories;

import java.util.List;

public class CategoryResponse {
    private List<Product_categories> product_categories;

    public List<Product_categories> getProduct_categories() {
        return product_categories;
    }
}

/*
 * Holds one page of Product items and a flag, false when unset, saying whether another page
 * exists.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Product;

import java.util.List;

public class ProductListResponse {
    private List<Product> products;
    private boolean has_more_pages;

    public List<Product> getProducts() {
        return products;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }
}

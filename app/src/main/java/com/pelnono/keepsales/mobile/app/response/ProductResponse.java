/*
 * Pairs a message with a single Product; either one is null when its field was never set.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Product;

public class ProductResponse {
    private String message;
    private Product product;

    public String getMessage() {
        return message;
    }

    public Product getProduct() {
        return product;
    }
}

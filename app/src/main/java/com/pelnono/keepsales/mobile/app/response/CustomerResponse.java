/*
 * Wraps the details of a single Customer; the getter returns null if the field was never set.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Customer;

public class CustomerResponse {
    private Customer customer_details;

    public Customer getCustomer_details() {
        return customer_details;
    }
}

/*
 * Carries customer lists and counts for either a full listing or a search. all_customers and
 * customer_search_results are separate lists, and the two count fields, whose names differ by one
 * letter, are separate too. Whichever pair is not filled stays null or 0, so callers must read the
 * fields their source sets.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Customer;

import java.util.List;

public class CustomerListResponse {
    private List<Customer> all_customers;
    private List<Customer> customer_search_results;
    private int total_number_of_customer;
    private int total_number_of_customers;
    private boolean has_more_pages;

    public List<Customer> getAll_customers() {
        return all_customers;
    }

    public List<Customer> getCustomer_search_results() {
        return customer_search_results;
    }

    public int getTotal_number_of_customer() {
        return total_number_of_customer;
    }

    public int getTotal_number_of_customers() {
        return total_number_of_customers;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }
}

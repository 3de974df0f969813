/*
 * Collects the outcomes a single reply may carry: a message, two transaction ids, a balance, a
 * Customer, a template, a new product id, and subscription and transaction status. For any one
 * reply most fields stay unset. The two int fields default to 0, so 0 cannot be told apart from
 * absence, while the String and Customer fields default to null.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Customer;

public class MessageResponse {
    private String message;
    private String transaction_generated_id;
    private String balance;
    private Customer customer_details;
    private String message_template;
    private int new_product_id;
    private String subscription_status;
    private String transaction_id;
    private int transaction_status;

    public String getMessage() {
        return message;
    }

    public String getTransaction_generated_id() {
        return transaction_generated_id;
    }

    public String getBalance() {
        return balance;
    }

    public Customer getCustomer_details() {
        return customer_details;
    }

    public String getMessage_template() {
        return message_template;
    }

    public int getNew_product_id() {
        return new_product_id;
    }

    public String getSubscription_status() {
        return subscription_status;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public int getTransaction_status() {
        return transaction_status;
    }
}

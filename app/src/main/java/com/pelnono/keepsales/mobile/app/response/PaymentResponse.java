/*
 * Holds a payment reply: a message, a payment token and an int status that reads 0 when unset.
 */
package com.pelnono.keepsales.mobile.app.response;

public class PaymentResponse {
    private String message;
    private String payment_token;
    private int transaction_status;

    public String getMessage() {
        return message;
    }

    public String getPayment_token() {
        return payment_token;
    }

    public int getTransaction_status() {
        return transaction_status;
    }
}

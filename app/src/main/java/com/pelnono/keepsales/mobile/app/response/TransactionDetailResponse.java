/*
 * Wraps one Transaction's details; the getter returns null when the field was never set.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Transaction;

public class TransactionDetailResponse {
    private Transaction transaction_details;

    public Transaction getTransaction_details() {
        return transaction_details;
    }
}

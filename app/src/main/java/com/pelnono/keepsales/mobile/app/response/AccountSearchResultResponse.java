/*
 * Carries a single list of Transaction results from an account search; the getter returns null if
 * the field was never filled.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Transaction;

import java.util.List;

public class AccountSearchResultResponse {
    private List<Transaction> search_accounts_results;

    public List<Transaction> getSearch_accounts_results() {
        return search_accounts_results;
    }
}

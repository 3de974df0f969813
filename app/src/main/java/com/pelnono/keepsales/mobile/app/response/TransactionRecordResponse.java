/*
 * Holds a transaction listing, either as all_transactions or as today's search results, plus a
 * more-pages flag. The list a given reply does not fill stays null, so callers must read the one
 * they expect.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Transaction;

import java.util.List;

public class TransactionRecordResponse {
    private List<Transaction> all_transactions;
    private List<Transaction> transaction_made_today_search_results;
    private boolean has_more_pages;

    public List<Transaction> getAll_transactions() {
        return all_transactions;
    }

    public List<Transaction> getTransaction_made_today_search_results() {
        return transaction_made_today_search_results;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }
}

/*
 * Wraps one page of Transaction records with a flag saying whether more pages follow.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Transaction;

import java.util.List;

public class AccountHistoryResponse {
    /**
     * With no constructor or setters, both fields stay null and false unless filled from outside
     * this class.
     */
    private List<Transaction> all_accounts;
    private boolean has_more_pages;

    public List<Transaction> getAll_accounts() {
        return all_accounts;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }
}

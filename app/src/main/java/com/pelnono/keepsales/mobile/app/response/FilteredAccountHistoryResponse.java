/*
 * Holds one page of filtered Transaction records with a flag for whether more pages follow; the
 * flag reads false when unset.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Transaction;

import java.util.List;

public class FilteredAccountHistoryResponse {
    private List<Transaction> filtered_accounts;
    private boolean has_more_pages;

    public List<Transaction> getFiltered_accounts() {
        return filtered_accounts;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }
}

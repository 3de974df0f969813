/*
 * Holds a page of Debtor entries, a more-pages flag, the debtor count and three payment totals.
 * Nothing in the class derives the count or the totals from the list, so they need not match the
 * page held here. The totals are Strings and must be parsed before any sums; an unset count reads
 * 0.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Debtor;

import java.util.List;

public class DebtorListResponse {
    private List<Debtor> list_of_debtors;
    private boolean has_more_pages;
    private int total_number_of_debtors;
    private String total_payments_being_owed;
    private String total_payments_received;
    private String total_payments_left;

    public List<Debtor> getList_of_debtors() {
        return list_of_debtors;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }

    public int getTotal_number_of_debtors() {
        return total_number_of_debtors;
    }

    public String getTotal_payments_being_owed() {
        return total_payments_being_owed;
    }

    public String getTotal_payments_received() {
        return total_payments_received;
    }

    public String getTotal_payments_left() {
        return total_payments_left;
    }
}

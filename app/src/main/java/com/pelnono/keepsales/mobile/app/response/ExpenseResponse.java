/*
 * Carries either all_expenses or filtered_expenses, plus a more-pages flag and the overall expense
 * total as a String. The list that is not filled stays null, and nothing here computes the total
 * from either list.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Expense;

import java.util.List;

public class ExpenseResponse {
    private List<Expense> all_expenses;
    private List<Expense> filtered_expenses;
    private boolean has_more_pages;
    private String total_expenses_amount;

    public List<Expense> getAll_expenses() {
        return all_expenses;
    }

    public List<Expense> getFiltered_expenses() {
        return filtered_expenses;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }

    public String getTotal_expenses_amount() {
        return total_expenses_amount;
    }
}

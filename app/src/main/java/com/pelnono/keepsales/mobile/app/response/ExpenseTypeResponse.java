/*
 * Wraps a list of ExpenseTye entries; the getter returns null when the list was never set.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.ExpenseTye;

import java.util.List;

public class ExpenseTypeResponse {
    private List<ExpenseTye> expenses_types;

    public List<ExpenseTye> getExpenses_types() {
        return expenses_types;
    }
}

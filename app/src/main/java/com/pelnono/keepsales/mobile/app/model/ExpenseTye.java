/*
 * Pairs an integer expense-type id with an alias string; the constructor sets both once, and they
 * are only read afterwards.
 */
package com.pelnono.keepsales.mobile.app.model;

public class ExpenseTye {
    private int expense_type_db_id;
    private String alias;

    public ExpenseTye(int expense_type_db_id, String alias) {
        this.expense_type_db_id = expense_type_db_id;
        this.alias = alias;
    }

    public int getExpense_type_db_id() {
        return expense_type_db_id;
    }

    public String getAlias() {
        return alias;
    }
}

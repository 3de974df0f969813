/*
 * Holds one recorded expense: an integer id plus purpose, recorder, an amount in two forms, notes
 * and several date and time strings. It exposes only getters and defines equality and hashing over
 * all ten fields.
 */
package com.pelnono.keepsales.mobile.app.model;

import java.util.Objects;

public class Expense {
    private int expense_db_id;
    private String expense_purpose;
    private String recorded_by;
    /**
     * The amount appears with and without currency text; both are plain strings, so equality
     * compares text, not numeric value.
     */
    private String expense_amount;
    private String expense_amount_without_currency;
    private String expense_notes;
    /**
     * Three strings describe when the expense happened, and a fourth describes when it was
     * recorded; none is parsed or checked against the others here.
     */
    private String actual_time_of_expense_full_date;
    private String actual_time_of_expense_timestamp;
    private String actual_time_of_expense_exact_time;
    private String recorded_on_full_date;

    public int getExpense_db_id() {
        return expense_db_id;
    }

    public String getExpense_purpose() {
        return expense_purpose;
    }

    public String getRecorded_by() {
        return recorded_by;
    }

    public String getExpense_amount() {
        return expense_amount;
    }

    public String getExpense_amount_without_currency() {
        return expense_amount_without_currency;
    }

    public String getExpense_notes() {
        return expense_notes;
    }

    public String getActual_time_of_expense_full_date() {
        return actual_time_of_expense_full_date;
    }

    public String getActual_time_of_expense_timestamp() {
        return actual_time_of_expense_timestamp;
    }

    public String getActual_time_of_expense_exact_time() {
        return actual_time_of_expense_exact_time;
    }

    public String getRecorded_on_full_date() {
        return recorded_on_full_date;
    }

    /**
     * Checks identity, then exact class, then the int id, then each string with null-tolerant
     * Objects.equals, stopping at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Expense that = (Expense) o;
        return expense_db_id == that.expense_db_id
                && Objects.equals(expense_purpose, that.expense_purpose)
                && Objects.equals(recorded_by, that.recorded_by)
                && Objects.equals(expense_amount, that.expense_amount)
                && Objects.equals(expense_amount_without_currency, that.expense_amount_without_currency)
                && Objects.equals(expense_notes, that.expense_notes)
                && Objects.equals(actual_time_of_expense_full_date, that.actual_time_of_expense_full_date)
                && Objects.equals(actual_time_of_expense_timestamp, that.actual_time_of_expense_timestamp)
                && Objects.equals(actual_time_of_expense_exact_time, that.actual_time_of_expense_exact_time)
                && Objects.equals(recorded_on_full_date, that.recorded_on_full_date);
    }

    /**
     * Hashes exactly the fields that equals compares, so two equal expenses always share a hash
     * code and can be used safely as keys together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(expense_db_id, expense_purpose, recorded_by, expense_amount, expense_amount_without_currency, expense_notes, actual_time_of_expense_full_date, actual_time_of_expense_timestamp, actual_time_of_expense_exact_time, recorded_on_full_date);
    }
}

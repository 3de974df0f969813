/*
 * Holds one debt record: an integer id, a transaction id, customer name and phone, amounts due,
 * paid and left, and two date strings, all text except the id. Only getters are exposed, and value
 * equality over every field lets two instances built from the same data compare equal.
 */
package com.pelnono.keepsales.mobile.app.model;

import java.util.Objects;

public class Debtor {
    private int debt_id;
    private String transaction_generated_id;
    private String customer_name;
    private String customer_phone;
    private String total_due;
    private String total_paid;
    /**
     * The amount left is kept in a display form and in a form without currency; equals and
     * hashCode treat them as two separate fields.
     */
    private String total_left;
    private String total_left_without_currency;
    private String date_of_transaction;
    private String last_updated;

    public int getDebt_id() {
        return debt_id;
    }

    public String getTransaction_generated_id() {
        return transaction_generated_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getTotal_due() {
        return total_due;
    }

    public String getTotal_paid() {
        return total_paid;
    }

    public String getTotal_left() {
        return total_left;
    }

    public String getTotal_left_without_currency() {
        return total_left_without_currency;
    }

    public String getDate_of_transaction() {
        return date_of_transaction;
    }

    public String getLast_updated() {
        return last_updated;
    }

    /**
     * Compares all ten fields; getClass rather than instanceof means a subclass instance never
     * equals a Debtor, and Objects.equals treats two null strings as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Debtor that = (Debtor) o;
        return debt_id == that.debt_id
                && Objects.equals(transaction_generated_id, that.transaction_generated_id)
                && Objects.equals(customer_name, that.customer_name)
                && Objects.equals(customer_phone, that.customer_phone)
                && Objects.equals(total_due, that.total_due)
                && Objects.equals(total_paid, that.total_paid)
                && Objects.equals(total_left, that.total_left)
                && Objects.equals(total_left_without_currency, that.total_left_without_currency)
                && Objects.equals(date_of_transaction, that.date_of_transaction)
                && Objects.equals(last_updated, that.last_updated);
    }

    /**
     * Hashes the same ten fields that equals compares, so equal debtors always get equal hash
     * codes, as hash-based collections require.
     */
    @Override
    public int hashCode() {
        return Objects.hash(debt_id, transaction_generated_id, customer_name, customer_phone, total_due, total_paid, total_left, total_left_without_currency, date_of_transaction, last_updated);
    }
}

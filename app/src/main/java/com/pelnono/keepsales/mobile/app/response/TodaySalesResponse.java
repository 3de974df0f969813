/*
 * Holds eleven daily sales totals, and every one is a String, including counts such as items sold,
 * transactions and customers. Callers must parse them before arithmetic, and an unset total reads
 * null, not zero.
 */
package com.pelnono.keepsales.mobile.app.response;

public class TodaySalesResponse {
    private String total_sales_amount_for_today;
    private String total_number_of_items_sold_today;
    private String total_transactions_count_today;
    private String total_customers_for_today;
    private String total_discounts_for_today;
    private String total_cancelled_for_today;
    private String total_cash_payments_for_today;
    private String total_momo_payments_for_today;
    /**
     * Nothing in this class ties this total to the cash or momo totals; the three are independent
     * fields.
     */
    private String total_momo_plus_cash_payments_for_today;
    private String total_card_payments_for_today;
    private String total_bank_deposits_for_today;

    public String getTotal_sales_amount_for_today() {
        return total_sales_amount_for_today;
    }

    public String getTotal_number_of_items_sold_today() {
        return total_number_of_items_sold_today;
    }

    public String getTotal_transactions_count_today() {
        return total_transactions_count_today;
    }

    public String getTotal_customers_for_today() {
        return total_customers_for_today;
    }

    public String getTotal_discounts_for_today() {
        return total_discounts_for_today;
    }

    public String getTotal_cancelled_for_today() {
        return total_cancelled_for_today;
    }

    public String getTotal_cash_payments_for_today() {
        return total_cash_payments_for_today;
    }

    public String getTotal_momo_payments_for_today() {
        return total_momo_payments_for_today;
    }

    public String getTotal_momo_plus_cash_payments_for_today() {
        return total_momo_plus_cash_payments_for_today;
    }

    public String getTotal_card_payments_for_today() {
        return total_card_payments_for_today;
    }

    public String getTotal_bank_deposits_for_today() {
        return total_bank_deposits_for_today;
    }
}

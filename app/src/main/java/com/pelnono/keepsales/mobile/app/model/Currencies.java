/*
 * Pairs a currency id with its name; the constructor sets only those two, so getCurrency_symbol
 * returns null for any instance built through it.
 */
package com.pelnono.keepsales.mobile.app.model;

public class Currencies {
    private int currency_id;
    private String currency_name;
    private String currency_symbol;

    public Currencies(int currency_id, String currency_name) {
        this.currency_id = currency_id;
        this.currency_name = currency_name;
    }

    public int getCurrency_id() {
        return currency_id;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }
}

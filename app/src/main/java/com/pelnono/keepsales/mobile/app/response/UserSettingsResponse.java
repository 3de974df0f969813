/*
 * Bundles company settings with currency and display options. The nested CompanySettings holds
 * business profile Strings and two int options. The outer class holds a list of Currencies, the
 * selected currency id, a show_vat String and a printer size String. Every field reads null, or 0
 * for ints, when unset.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Currencies;

import java.util.List;

public class UserSettingsResponse {
    private CompanySettings current_company_settings;
    private List<Currencies> list_of_currencies;
    /**
     * An int that reads 0 when unset; nothing here checks that it matches an entry in
     * list_of_currencies.
     */
    private int current_currency_id;
    /**
     * Held as a String, while the similar show_vat_breakdown in CompanySettings is an int, so the
     * two need different tests.
     */
    private String show_vat;
    private String current_printer_size;

    public CompanySettings getCurrent_company_settings() {
        return current_company_settings;
    }

    public List<Currencies> getList_of_currencies() {
        return list_of_currencies;
    }

    public int getCurrent_currency_id() {
        return current_currency_id;
    }

    public String getShow_vat() {
        return show_vat;
    }

    public String getCurrent_printer_size() {
        return current_printer_size;
    }

    /**
     * A static nested class, so it can be created without an outer UserSettingsResponse; it is
     * reached through getCurrent_company_settings, which returns null when unset.
     */
    public static class CompanySettings {
        private String name_of_business;
        private String business_phone;
        private String business_email;
        private String business_location;
        private String business_tagline;
        private String receipt_thankyou_message;
        private String business_website;
        private String terms_and_conditions_option1;
        private String terms_and_conditions_option2;
        private String terms_and_conditions_option3;
        private String tin_number;
        /**
         * A percentage kept as a String; parse it before any arithmetic.
         */
        private String vat_percentage_value;
        private String business_logo;
        /**
         * show_vat_breakdown and display_tin_number are ints rather than booleans, and each reads
         * 0 when unset.
         */
        private int show_vat_breakdown;
        private int display_tin_number;

        public String getName_of_business() {
            return name_of_business;
        }

        public String getBusiness_phone() {
            return business_phone;
        }

        public String getBusiness_email() {
            return business_email;
        }

        public String getBusiness_location() {
            return business_location;
        }

        public String getBusiness_tagline() {
            return business_tagline;
        }

        public String getReceipt_thankyou_message() {
            return receipt_thankyou_message;
        }

        public String getBusiness_website() {
            return business_website;
        }

        public String getTerms_and_conditions_option1() {
            return terms_and_conditions_option1;
        }

        public String getTerms_and_conditions_option2() {
            return terms_and_conditions_option2;
        }

        public String getTerms_and_conditions_option3() {
            return terms_and_conditions_option3;
        }

        public String getTin_number() {
            return tin_number;
        }

        public String getVat_percentage_value() {
            return vat_percentage_value;
        }

        public String getBusiness_logo() {
            return business_logo;
        }

        public int getShow_vat_breakdown() {
            return show_vat_breakdown;
        }

        public int getDisplay_tin_number() {
            return display_tin_number;
        }
    }
}

package com.pelnono.keepsales.mobile.app.constant;

/*
 * Fixed spinner entries. Several screens compare the selected entry with string literals or
 * string resources, so the texts below must not change.
 */

public class AppConstants {

    /**
     * SubscriptionActivity maps these labels to the account codes vodafone, mtn and airteltigo.
     * "Vodafone" must equal R.string.account_type_vodafone.
     */
    public static final String[] ACCOUNT_TYPE_LIST = {
            "Vodafone",
            "MTN",
            "Airtel/Tigo"
    };

    /**
     * SubscriptionActivity sends the duration "60" for this entry only.
     */
    public static final String[] BILLING_DURATION_LIST = {
            "Lifetime(Pay Once, Use Forever)"
    };

    /**
     * "None" must equal R.string.text_none; it stands for no birthday.
     */
    public static final String[] BIRTH_DAY_LIST = {
            "None",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
            "31"
    };

    /**
     * Full English names; EditCustomerActivity compares and sends only the first three letters.
     * "None" must equal R.string.text_none.
     */
    public static final String[] BIRTH_MONTH_LIST = {
            "None",
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
    };

    /**
     * Sent lower-cased; the server's value is shown with its first letter capitalised.
     */
    public static final String[] PRODUCT_TYPE_LIST = {
            "Goods",
            "Services"
    };

    /**
     * Pack names offered when editing a product. EditProductActivity selects the product's current
     * pack name by its exact text, so these are the names R.array.pack_name_list offers when
     * adding a product, without its leading hint.
     */
    public static final String[] PACK_NAME_LIST = {
            "Piece",
            "Pack",
            "Box",
            "Bottle",
            "Carton",
            "Bag",
            "Sachet",
            "Tin",
            "Dozen",
            "Crate",
            "Roll",
            "Set",
            "Pair",
            "Kilogram",
            "Litre"
    };
}

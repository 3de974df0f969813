/*
 * Holds one delivery order as an integer database id plus seventeen strings covering customer,
 * product, quantity, schedule, location, payment, discount, creator, status, prices and totals.
 * Values are exposed only through getters. equals and hashCode give value semantics over all
 * eighteen fields, so a change in any field, including status or last_updated, makes two snapshots
 * of the same order unequal.
 */
package com.pelnono.keepsales.mobile.app.model;

import java.util.Objects;

public class Delivery {
    /**
     * The id keeps Java's int default of 0 unless assigned, and it takes part in equality like
     * every other field.
     */
    private int delivery_db_id;
    private String delivery_generated_id;
    private String customer_name;
    private String customer_phone;
    private String name_of_product_purchased;
    private String quantity_ordered;
    /**
     * Two schedule strings sit side by side; the class never derives one from the other.
     */
    private String scheduled_pickup_and_delivery_time;
    private String scheduled_pickup_and_delivery_time_for_today;
    private String delivery_location;
    private String payment_method;
    private String discount_value;
    private String created_by;
    private String delivery_status;
    /**
     * Prices and totals are strings; nothing in this class parses them, so a caller doing
     * arithmetic must convert them first, and equality compares their text, so "10" and "10.00"
     * count as different.
     */
    private String selling_price_at_time_of_order;
    private String cost_price_at_time_of_order;
    private String total_amount;
    /**
     * The total exists with and without currency text; the two are compared and hashed separately
     * and are never synced by this class.
     */
    private String total_amount_without_currency;
    private String last_updated;

    public int getDelivery_db_id() {
        return delivery_db_id;
    }

    public String getDelivery_generated_id() {
        return delivery_generated_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getName_of_product_purchased() {
        return name_of_product_purchased;
    }

    public String getQuantity_ordered() {
        return quantity_ordered;
    }

    public String getScheduled_pickup_and_delivery_time() {
        return scheduled_pickup_and_delivery_time;
    }

    public String getScheduled_pickup_and_delivery_time_for_today() {
        return scheduled_pickup_and_delivery_time_for_today;
    }

    public String getDelivery_location() {
        return delivery_location;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public String getSelling_price_at_time_of_order() {
        return selling_price_at_time_of_order;
    }

    public String getCost_price_at_time_of_order() {
        return cost_price_at_time_of_order;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_amount_without_currency() {
        return total_amount_without_currency;
    }

    public String getLast_updated() {
        return last_updated;
    }

    /**
     * The && chain stops at the first mismatch, so the int id is tested before any string; each
     * string goes through Objects.equals, which accepts nulls on both sides, and the getClass
     * check blocks equality with subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Delivery that = (Delivery) o;
        return delivery_db_id == that.delivery_db_id
                && Objects.equals(delivery_generated_id, that.delivery_generated_id)
                && Objects.equals(customer_name, that.customer_name)
                && Objects.equals(customer_phone, that.customer_phone)
                && Objects.equals(name_of_product_purchased, that.name_of_product_purchased)
                && Objects.equals(quantity_ordered, that.quantity_ordered)
                && Objects.equals(scheduled_pickup_and_delivery_time, that.scheduled_pickup_and_delivery_time)
                && Objects.equals(scheduled_pickup_and_delivery_time_for_today, that.scheduled_pickup_and_delivery_time_for_today)
                && Objects.equals(delivery_location, that.delivery_location)
                && Objects.equals(payment_method, that.payment_method)
                && Objects.equals(discount_value, that.discount_value)
                && Objects.equals(created_by, that.created_by)
                && Objects.equals(delivery_status, that.delivery_status)
                && Objects.equals(selling_price_at_time_of_order, that.selling_price_at_time_of_order)
                && Objects.equals(cost_price_at_time_of_order, that.cost_price_at_time_of_order)
                && Objects.equals(total_amount, that.total_amount)
                && Objects.equals(total_amount_without_currency, that.total_amount_without_currency)
                && Objects.equals(last_updated, that.last_updated);
    }

    /**
     * Objects.hash boxes the id and hashes the same eighteen fields that equals uses, in a fixed
     * order; adding a field to one method without the other breaks the rule that equal objects
     * have equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(delivery_db_id, delivery_generated_id, customer_name, customer_phone, name_of_product_purchased, quantity_ordered, scheduled_pickup_and_delivery_time, scheduled_pickup_and_delivery_time_for_today, delivery_location, payment_method, discount_value, created_by, delivery_status, selling_price_at_time_of_order, cost_price_at_time_of_order, total_amount, total_amount_without_currency, last_updated);
    }
}

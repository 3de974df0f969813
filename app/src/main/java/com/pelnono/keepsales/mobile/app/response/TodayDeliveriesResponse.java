/*
 * Groups today's deliveries into five buckets: pending, ready to go, on the way, delivered and
 * returned. Each bucket has its own list, int count and String value. No count is taken from its
 * list's size here, so the two may differ, and code should pick one source consistently. Each
 * value is a String, so summing across buckets needs parsing first. Unset lists and values read
 * null, and unset counts read 0.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Delivery;

import java.util.List;

public class TodayDeliveriesResponse {
    private List<Delivery> pending_deliveries_for_today;
    /**
     * Reported alongside the list rather than computed from it, so a count of 3 next to a null or
     * empty list is possible if the source sends that.
     */
    private int number_of_pending_deliveries;
    private String value_of_pending_deliveries;
    private List<Delivery> ready_to_go_deliveries_for_today;
    private int number_of_ready_to_go_deliveries;
    private String value_of_ready_to_go_deliveries;
    private List<Delivery> on_the_way_deliveries_for_today;
    private int number_of_on_the_way_deliveries;
    private String value_of_on_the_way_deliveries;
    private List<Delivery> delivered_deliveries_for_today;
    private int number_of_delivered_deliveries;
    private String value_of_delivered_deliveries;
    private List<Delivery> returned_deliveries_for_today;
    private int number_of_returned_deliveries;
    private String value_of_returned_deliveries;

    public List<Delivery> getPending_deliveries_for_today() {
        return pending_deliveries_for_today;
    }

    public int getNumber_of_pending_deliveries() {
        return number_of_pending_deliveries;
    }

    public String getValue_of_pending_deliveries() {
        return value_of_pending_deliveries;
    }

    public List<Delivery> getReady_to_go_deliveries_for_today() {
        return ready_to_go_deliveries_for_today;
    }

    public int getNumber_of_ready_to_go_deliveries() {
        return number_of_ready_to_go_deliveries;
    }

    public String getValue_of_ready_to_go_deliveries() {
        return value_of_ready_to_go_deliveries;
    }

    public List<Delivery> getOn_the_way_deliveries_for_today() {
        return on_the_way_deliveries_for_today;
    }

    public int getNumber_of_on_the_way_deliveries() {
        return number_of_on_the_way_deliveries;
    }

    public String getValue_of_on_the_way_deliveries() {
        return value_of_on_the_way_deliveries;
    }

    public List<Delivery> getDelivered_deliveries_for_today() {
        return delivered_deliveries_for_today;
    }

    public int getNumber_of_delivered_deliveries() {
        return number_of_delivered_deliveries;
    }

    public String getValue_of_delivered_deliveries() {
        return value_of_delivered_deliveries;
    }

    public List<Delivery> getReturned_deliveries_for_today() {
        return returned_deliveries_for_today;
    }

    public int getNumber_of_returned_deliveries() {
        return number_of_returned_deliveries;
    }

    public String getValue_of_returned_deliveries() {
        return value_of_returned_deliveries;
    }
}

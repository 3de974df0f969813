/*
 * Holds subscription state: the status and the license as ints that read 0 when unset, and two
 * dates kept as unparsed Strings that read null when unset.
 */
package com.pelnono.keepsales.mobile.app.response;

public class SubscriptionInfoResponse {
    private int subscription_status;
    private int current_license;
    private String free_trial_start_date;
    private String last_renewal_date;

    public int getSubscription_status() {
        return subscription_status;
    }

    public int getCurrent_license() {
        return current_license;
    }

    public String getFree_trial_start_date() {
        return free_trial_start_date;
    }

    public String getLast_renewal_date() {
        return last_renewal_date;
    }
}

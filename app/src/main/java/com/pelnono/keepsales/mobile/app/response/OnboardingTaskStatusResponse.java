/*
 * Reports progress through five onboarding steps as booleans, with tasks_completed and total_tasks
 * as ints. Nothing here derives the count from the flags, so the two can disagree. An unset flag
 * reads false and an unset count reads 0, which gives, for example, 0 of 0 tasks.
 */
package com.pelnono.keepsales.mobile.app.response;

public class OnboardingTaskStatusResponse {
    private boolean has_added_product;
    private boolean has_added_customer;
    private boolean has_made_sale;
    private boolean has_completed_tutorials;
    private boolean has_watched_welcome_video;
    private int tasks_completed;
    private int total_tasks;

    public boolean isHas_added_product() {
        return has_added_product;
    }

    public boolean isHas_added_customer() {
        return has_added_customer;
    }

    public boolean isHas_made_sale() {
        return has_made_sale;
    }

    public boolean isHas_completed_tutorials() {
        return has_completed_tutorials;
    }

    public boolean isHas_watched_welcome_video() {
        return has_watched_welcome_video;
    }

    public int getTasks_completed() {
        return tasks_completed;
    }

    public int getTotal_tasks() {
        return total_tasks;
    }
}

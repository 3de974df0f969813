/*
 * Sends the app's analytics events to Firebase Analytics through one shared instance, created on
 * the first getInstance call; later calls return it and ignore their context. Each record method
 * logs a single event with no parameters, using Firebase's standard LOGIN or SIGN_UP name or one
 * of the four custom names below.
 */
package com.pelnono.keepsales.mobile.app.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/*
 * Records the app's analytics events
 */

public class FirebaseAnalyticsEvent {

    private static final String EVENT_EDIT_INVENTORY = "edit_inventory";
    private static final String EVENT_ADD_NEW_CUSTOMER = "add_new_customer";
    private static final String EVENT_EDIT_CUSTOMER = "edit_customer";
    private static final String EVENT_ADD_NEW_PRODUCT = "add_new_product";

    private static FirebaseAnalyticsEvent mInstance;
    private FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseAnalyticsEvent(Context context) {
        // The application context is used so the shared instance does not hold on to the Activity
        // that first asked for it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static synchronized FirebaseAnalyticsEvent getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FirebaseAnalyticsEvent(context);
        }
        return mInstance;
    }

    public void recordLoginEvent() {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null);
    }

    public void recordSignupEvent() {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, null);
    }

    public void recordAddNewProductEvent() {
        mFirebaseAnalytics.logEvent(EVENT_ADD_NEW_PRODUCT, null);
    }

    public void recordEditInventoryEvent() {
        mFirebaseAnalytics.logEvent(EVENT_EDIT_INVENTORY, null);
    }

    public void recordAddNewCustomerEvent() {
        mFirebaseAnalytics.logEvent(EVENT_ADD_NEW_CUSTOMER, null);
    }

    public void recordEditCustomerEvent() {
        mFirebaseAnalytics.logEvent(EVENT_EDIT_CUSTOMER, null);
    }
}

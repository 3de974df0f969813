// Stand-in for the Google Places SDK (the served 6.x needs Compose/Material 1.12, which this build can't link): remembers that it was initialized and hands out clients that ask no server.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Entry point of the Places stand-in. Initialization is process-wide, as in the real SDK.
 */
public final class Places {

    private static boolean sInitialized;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return sInitialized;
    }

    public static synchronized void initialize(Context context, String apiKey) {
        sInitialized = true;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!sInitialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
        };
    }
}

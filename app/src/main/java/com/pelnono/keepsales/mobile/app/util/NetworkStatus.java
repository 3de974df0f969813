package com.pelnono.keepsales.mobile.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*
 * Tells whether the device currently has a connected network
 */

public class NetworkStatus {

    private Context mContext;

    public NetworkStatus(Context context) {
        mContext = context;
    }

    public boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Connected means a network is up; it does not prove the backend can be reached.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

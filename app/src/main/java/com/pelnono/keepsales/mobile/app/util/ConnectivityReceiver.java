package com.pelnono.keepsales.mobile.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pelnono.keepsales.mobile.app.R;

/*
 * Registered by the screens for connectivity changes while they are visible
 */

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Nothing else listens, so the only effect of a change is a short message when the
     * connection is lost.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isInternetConnected(context)) {
            Toast.makeText(context, R.string.error_msg_network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isInternetConnected(Context context) {
        return new NetworkStatus(context).isInternetConnected();
    }
}

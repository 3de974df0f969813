package com.pelnono.keepsales.mobile.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Receiver type kept by CreatePrinterActivity; it is never registered
 */

public class DeviceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

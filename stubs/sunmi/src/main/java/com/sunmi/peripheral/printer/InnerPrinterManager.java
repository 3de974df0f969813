// Stand-in for the Sunmi inner printer library (not served by any registry): an always-present printer service that keeps what it was sent to print.
package com.sunmi.peripheral.printer;

import android.content.Context;

/** Binding always succeeds at once: onConnected gets the one stand-in service before bindService returns. */
public class InnerPrinterManager {

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    private final SunmiPrinterService mService = new SunmiPrinterService();

    private InnerPrinterManager() {
    }

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (context == null || callback == null) {
            throw new InnerPrinterException("parameter must not be null!");
        }
        callback.onConnected(mService);
        return true;
    }
}

// Stand-in for the ESC/POS thermal printer library (not served by any registry): talks to no hardware and keeps what it was sent to print.
package com.dantsu.escposprinter.connection.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbPrintersConnections {

    /**
     * A connection to the first device the UsbManager lists (under Robolectric, the devices a test
     * added through ShadowUsbManager), or null when none is attached.
     */
    public static UsbConnection selectFirstConnected(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null || usbManager.getDeviceList() == null) {
            return null;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            return new UsbConnection(usbManager, device);
        }
        return null;
    }
}

// Stand-in for the ESC/POS thermal printer library (not served by any registry): talks to no hardware and keeps what it was sent to print.
package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

/** A connection to a USB device; connecting only needs the device and the USB permission for it. */
public class UsbConnection extends DeviceConnection {

    private final UsbManager mUsbManager;
    private final UsbDevice mUsbDevice;
    private boolean mConnected;

    public UsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        mUsbManager = usbManager;
        mUsbDevice = usbDevice;
    }

    public UsbDevice getDevice() {
        return mUsbDevice;
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public UsbConnection connect() throws EscPosConnectionException {
        if (mUsbManager == null || mUsbDevice == null || !mUsbManager.hasPermission(mUsbDevice)) {
            throw new EscPosConnectionException("Unable to connect to USB device.");
        }
        mConnected = true;
        return this;
    }

    @Override
    public UsbConnection disconnect() {
        mConnected = false;
        return this;
    }
}

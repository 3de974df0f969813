// Stand-in for the Sunmi inner printer library (not served by any registry): an always-present printer service that keeps what it was sent to print.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}

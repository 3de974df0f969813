// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth.utilities;

public interface PrintingCallback {

    void connectingWithPrinter();

    void connectionFailed(String error);

    void onError(String error);

    void onMessage(String message);

    void printingOrderSentSuccessfully();
}

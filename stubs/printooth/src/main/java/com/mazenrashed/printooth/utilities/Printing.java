// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth.utilities;

import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.data.printable.Printable;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints at once on the calling thread: connectingWithPrinter, then the job is kept, then
 * printingOrderSentSuccessfully. Without a paired printer only connectionFailed is called.
 * Every job is kept as readable text, one string per print call, for tests to read.
 */
public class Printing {

    private static final List<String> PRINTED = new ArrayList<>();

    private PrintingCallback mPrintingCallback;

    public void setPrintingCallback(PrintingCallback printingCallback) {
        mPrintingCallback = printingCallback;
    }

    public void print(ArrayList<Printable> printables) {
        PrintingCallback callback = mPrintingCallback;
        if (!Printooth.INSTANCE.hasPairedPrinter()) {
            if (callback != null) {
                callback.connectionFailed("No paired printer");
            }
            return;
        }
        if (callback != null) {
            callback.connectingWithPrinter();
        }
        StringBuilder receipt = new StringBuilder();
        for (Printable printable : printables) {
            receipt.append(printable.toReceiptText());
        }
        synchronized (PRINTED) {
            PRINTED.add(receipt.toString());
        }
        if (callback != null) {
            callback.printingOrderSentSuccessfully();
        }
    }

    /** Every job printed so far, oldest first. */
    public static List<String> getPrintedTexts() {
        synchronized (PRINTED) {
            return new ArrayList<>(PRINTED);
        }
    }

    public static void clearPrinted() {
        synchronized (PRINTED) {
            PRINTED.clear();
        }
    }
}

// Stand-in for the PrinterInstance printer SDK (not served by any registry): talks to no hardware and keeps what it was sent to print.
package com.printer.sdk;

import com.printer.sdk.exception.PrinterPortNullException;
import com.printer.sdk.exception.WriteException;

import java.util.ArrayList;
import java.util.List;

/** Keeps each printed text; the self-test page is kept as "[self test]". */
public class PrinterInstance {

    private static final PrinterInstance INSTANCE = new PrinterInstance();
    private static final List<String> PRINTED = new ArrayList<>();

    private PrinterInstance() {
    }

    public static PrinterInstance getPrinterInstance() {
        return INSTANCE;
    }

    public void initPrinter() {
    }

    public void printText(String text) {
        keep(text);
    }

    public void printSelfTestTSPL() throws WriteException, PrinterPortNullException {
        keep("[self test]");
    }

    private static void keep(String text) {
        synchronized (PRINTED) {
            PRINTED.add(text);
        }
    }

    /** Every text printed so far, oldest first. */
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

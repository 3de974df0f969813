// Stand-in for the ESC/POS thermal printer library (not served by any registry): talks to no hardware and keeps what it was sent to print.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects on construction and keeps each formatted text it is asked to print, markup included,
 * for tests to read. The dpi, width and characters-per-line settings are not used.
 */
public class EscPosPrinter {

    private static final List<String> PRINTED = new ArrayList<>();

    private final DeviceConnection mConnection;

    public EscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM,
                         int printerNbrCharactersPerLine) throws EscPosConnectionException {
        if (printerConnection == null) {
            throw new EscPosConnectionException("No printer connection.");
        }
        if (!printerConnection.isConnected()) {
            printerConnection.connect();
        }
        mConnection = printerConnection;
    }

    public EscPosPrinter printFormattedTextAndCut(String text) throws EscPosConnectionException,
            EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        if (!mConnection.isConnected()) {
            throw new EscPosConnectionException("Printer is not connected.");
        }
        if (text == null) {
            throw new EscPosParserException("No text to print.");
        }
        synchronized (PRINTED) {
            PRINTED.add(text);
        }
        return this;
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

// Stand-in for the Sunmi inner printer library (not served by any registry): an always-present printer service that keeps what it was sent to print.
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Each print call keeps its text (a bitmap is kept as "[bitmap WxH]") and then calls the
 * callback's onRunResult(true) on the calling thread, as a printer outside transaction mode does.
 */
public class SunmiPrinterService {

    private static final List<String> PRINTED = new ArrayList<>();
    private static final List<Bitmap> PRINTED_BITMAPS = new ArrayList<>();

    SunmiPrinterService() {
    }

    public void printText(String text, InnerResultCallbcak callback) throws RemoteException {
        keep(text, null);
        done(callback);
    }

    public void printTextWithFont(String text, String typeface, float fontSize, InnerResultCallbcak callback)
            throws RemoteException {
        keep(text, null);
        done(callback);
    }

    public void printBitmap(Bitmap bitmap, InnerResultCallbcak callback) throws RemoteException {
        keep(bitmap == null ? "[bitmap]" : "[bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]", bitmap);
        done(callback);
    }

    private static void keep(String text, Bitmap bitmap) {
        synchronized (PRINTED) {
            PRINTED.add(text);
            if (bitmap != null) {
                PRINTED_BITMAPS.add(bitmap);
            }
        }
    }

    private static void done(InnerResultCallbcak callback) throws RemoteException {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    /** Every text printed so far, oldest first, bitmaps as "[bitmap WxH]". */
    public static List<String> getPrintedTexts() {
        synchronized (PRINTED) {
            return new ArrayList<>(PRINTED);
        }
    }

    public static List<Bitmap> getPrintedBitmaps() {
        synchronized (PRINTED) {
            return new ArrayList<>(PRINTED_BITMAPS);
        }
    }

    public static void clearPrinted() {
        synchronized (PRINTED) {
            PRINTED.clear();
            PRINTED_BITMAPS.clear();
        }
    }
}

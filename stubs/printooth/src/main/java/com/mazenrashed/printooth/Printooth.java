// Stand-in for the Printooth library (not served by any registry): pairs a stand-in Bluetooth printer and keeps what it was sent to print.
package com.mazenrashed.printooth;

import android.content.Context;
import android.content.SharedPreferences;

import com.mazenrashed.printooth.data.PairedPrinter;
import com.mazenrashed.printooth.utilities.Printing;

/**
 * The pairing lives in memory. After init(Context) it is also kept in SharedPreferences, so it
 * survives a restart of the app.
 */
public final class Printooth {

    public static final Printooth INSTANCE = new Printooth();

    private static final String PREFS = "printooth_stand_in";
    private static final String KEY_NAME = "name";
    private static final String KEY_ADDRESS = "address";

    private SharedPreferences mPreferences;
    private PairedPrinter mPairedPrinter;

    private Printooth() {
    }

    public synchronized void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = mPreferences.getString(KEY_NAME, null);
        String address = mPreferences.getString(KEY_ADDRESS, null);
        mPairedPrinter = address == null ? null : new PairedPrinter(name, address);
    }

    public synchronized boolean hasPairedPrinter() {
        return mPairedPrinter != null;
    }

    public synchronized PairedPrinter getPairedPrinter() {
        return mPairedPrinter;
    }

    /** Pairs the printer; ScanningActivity calls this when a printer is picked. */
    public synchronized void setPrinter(String name, String address) {
        mPairedPrinter = new PairedPrinter(name, address);
        if (mPreferences != null) {
            mPreferences.edit().putString(KEY_NAME, name).putString(KEY_ADDRESS, address).apply();
        }
    }

    public synchronized void removeCurrentPrinter() {
        mPairedPrinter = null;
        if (mPreferences != null) {
            mPreferences.edit().clear().apply();
        }
    }

    public Printing printer() {
        return new Printing();
    }
}

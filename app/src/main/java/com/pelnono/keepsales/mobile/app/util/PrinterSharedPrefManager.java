package com.pelnono.keepsales.mobile.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.model.Printer;

import java.util.List;

/*
 * Stores the list of printers set up on this device
 */

public class PrinterSharedPrefManager {
    /**
     * A file of its own, so SharedPrefManager.clear() on logout keeps the printers.
     */
    private static final String SHARED_PREF_NAME = "keepsales_printer_shared_pref";

    private static PrinterSharedPrefManager mInstance;
    private Context mContext;

    private PrinterSharedPrefManager(Context context) {
        mContext = context;
    }

    public static synchronized PrinterSharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PrinterSharedPrefManager(context);
        }
        return mInstance;
    }

    /**
     * Stores the whole list as one JSON array under the given key, replacing what was there.
     * Callers always pass R.string.key_printers, the key getPrinters reads.
     */
    public void setList(String key, List<Printer> list) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * The JSON array written by setList, or null when no list has been stored yet.
     */
    public String getPrinters() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(mContext.getString(R.string.key_printers), null);
    }
}

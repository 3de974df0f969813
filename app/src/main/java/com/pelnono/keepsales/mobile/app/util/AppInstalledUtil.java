package com.pelnono.keepsales.mobile.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/*
 * Opens other apps installed on the device
 */

public class AppInstalledUtil {

    private static final String WHATSAPP_PACKAGE = "com.whatsapp";
    private static final String WHATSAPP_SEND_URL = "https://api.whatsapp.com/send?phone=";

    private static AppInstalledUtil mInstance;
    private Context mContext;

    private AppInstalledUtil(Context context) {
        // The application context outlives the activity that first asked for the instance.
        mContext = context.getApplicationContext();
    }

    public static synchronized AppInstalledUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppInstalledUtil(context);
        }
        return mInstance;
    }

    /**
     * Opens a chat with the number in WhatsApp when it is installed, otherwise the same link in
     * whatever app handles it (a browser). Only the digits of the number are used, so
     * "+233 20 000 0000" becomes "233200000000".
     */
    public void openConversationWithWhatsapp(String phone) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WHATSAPP_SEND_URL + phone.replaceAll("[^0-9]", "")));
        if (isAppInstalled(WHATSAPP_PACKAGE)) {
            intent.setPackage(WHATSAPP_PACKAGE);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private boolean isAppInstalled(String packageName) {
        try {
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

// Stand-in for MPAndroidChart (not served by any registry): keeps the chart data it is given and draws it plainly.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}

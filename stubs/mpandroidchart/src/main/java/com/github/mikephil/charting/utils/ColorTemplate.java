// Stand-in for MPAndroidChart (not served by any registry): keeps the chart data it is given and draws it plainly.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            Color.rgb(33, 150, 243), Color.rgb(76, 175, 80), Color.rgb(255, 152, 0), Color.rgb(233, 30, 99)
    };

    public static final int[] JOYFUL_COLORS = {
            Color.rgb(255, 99, 71), Color.rgb(255, 215, 0), Color.rgb(60, 179, 113),
            Color.rgb(100, 149, 237), Color.rgb(186, 85, 211)
    };
}

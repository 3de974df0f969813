// Stand-in for MPAndroidChart (not served by any registry): keeps the chart data it is given and draws it plainly.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getEntries();

    String getLabel();

    int getColor(int index);

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    DashPathEffect getDashPathEffect();

    Drawable getFillDrawable();

    int getFillColor();

    int getValueTextColor();

    float getValueTextSize();
}

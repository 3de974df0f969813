// Stand-in for MPAndroidChart (not served by any registry): keeps the chart data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/** Draws one bar per entry, coloured from its data set's colours in turn, with the value above. */
public class BarChart extends BaseChart<BarData> {

    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected List<Entry> getAllEntries() {
        List<Entry> entries = new ArrayList<>();
        if (getData() != null) {
            for (BarDataSet set : getData().getDataSets()) {
                entries.addAll(set.getEntries());
            }
        }
        return entries;
    }

    @Override
    protected List<String> getLegendLabels() {
        List<String> labels = new ArrayList<>();
        for (BarDataSet set : getData().getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }

    @Override
    protected List<Integer> getLegendColors() {
        List<Integer> colors = new ArrayList<>();
        for (BarDataSet set : getData().getDataSets()) {
            colors.add(set.getColor(0));
        }
        return colors;
    }

    @Override
    protected void drawData(Canvas canvas, Plot plot) {
        float density = getResources().getDisplayMetrics().density;
        List<BarDataSet> sets = getData().getDataSets();
        // In this stub the bar width is 0.85 or 0.7 of a slot, depending on fitBars, split among
        // the data sets; in MPAndroidChart the width comes from the bar data, and fitBars only
        // widens the x range by half a bar.
        float slot = plot.slotWidth() * (mFitBars ? 0.85f : 0.7f) / Math.max(1, sets.size());
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                if (!plot.isVisible(e.getX())) {
                    continue;
                }
                // The data sets are laid side by side around each x; MPAndroidChart draws them
                // over one another at the same x unless the bars are grouped.
                float left = plot.x(e.getX()) - slot * sets.size() / 2 + slot * s;
                float top = Math.min(plot.y(e.getY()), plot.y(0f));
                float bottom = Math.max(plot.y(e.getY()), plot.y(0f));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + slot, bottom, mPaint);
                if (set.getBarBorderWidth() > 0) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(set.getBarBorderWidth() * density);
                    // The border takes the value text colour here; MPAndroidChart uses the data
                    // set's own bar border colour.
                    mPaint.setColor(set.getValueTextColor());
                    canvas.drawRect(left, top, left + slot, bottom, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize() * density);
                mPaint.setTypeface(set.getValueTypeface());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(formatValue(e.getY()), left + slot / 2, top - 2 * density, mPaint);
            }
        }
    }

    static String formatValue(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}

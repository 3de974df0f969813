// Stand-in for MPAndroidChart (not served by any registry): keeps the chart data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** Draws each data set as a line through its visible entries, with a dot and the value at each. */
public class LineChart extends BaseChart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Entry> getAllEntries() {
        List<Entry> entries = new ArrayList<>();
        if (getData() != null) {
            for (ILineDataSet set : getData().getDataSets()) {
                entries.addAll(set.getEntries());
            }
        }
        return entries;
    }

    @Override
    protected List<String> getLegendLabels() {
        List<String> labels = new ArrayList<>();
        for (ILineDataSet set : getData().getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }

    @Override
    protected List<Integer> getLegendColors() {
        List<Integer> colors = new ArrayList<>();
        for (ILineDataSet set : getData().getDataSets()) {
            colors.add(set.getColor(0));
        }
        return colors;
    }

    @Override
    protected void drawData(Canvas canvas, Plot plot) {
        float density = getResources().getDisplayMetrics().density;
        for (ILineDataSet set : getData().getDataSets()) {
            List<Entry> visible = new ArrayList<>();
            for (Entry e : set.getEntries()) {
                if (plot.isVisible(e.getX())) {
                    visible.add(e);
                }
            }
            if (visible.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < visible.size(); i++) {
                Entry e = visible.get(i);
                if (i == 0) {
                    line.moveTo(plot.x(e.getX()), plot.y(e.getY()));
                } else {
                    line.lineTo(plot.x(e.getX()), plot.y(e.getY()));
                }
            }

            // The fill always closes down to y = 0, while the library's default fill formatter
            // closes to the axis minimum or maximum when the data does not cross zero.
            if (set.isDrawFilledEnabled() && visible.size() > 1) {
                Path fill = new Path(line);
                fill.lineTo(plot.x(visible.get(visible.size() - 1).getX()), plot.y(0f));
                fill.lineTo(plot.x(visible.get(0).getX()), plot.y(0f));
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) plot.content.left, (int) plot.content.top,
                            (int) plot.content.right, (int) plot.content.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setPathEffect(null);
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(85);
                    canvas.drawPath(fill, mPaint);
                    mPaint.setAlpha(255);
                }
            }

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            // The whole line takes the first color, while the library colors each segment by its
            // own index when a set has several colors.
            mPaint.setColor(set.getColor(0));
            mPaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, mPaint);
            mPaint.setPathEffect(null);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(set.getValueTextSize() * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : visible) {
                float x = plot.x(e.getX());
                float y = plot.y(e.getY());
                // These dots are always solid because setDrawCircleHole is never read here, while
                // the library draws a hole in each circle by default.
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, mPaint);
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(BarChart.formatValue(e.getY()), x, y - (set.getCircleRadius() + 3) * density, mPaint);
            }
        }
    }
}

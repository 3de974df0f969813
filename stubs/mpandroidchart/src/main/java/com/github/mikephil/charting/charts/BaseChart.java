// Stand-in for MPAndroidChart (not served by any registry): keeps the chart data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * What BarChart and LineChart share: the axes, legend and description objects, the data, and a
 * plain drawing of the visible x window with the axis labels and the legend. No animation, touch
 * or zoom: animate calls just redraw.
 */
public abstract class BaseChart<D> extends View {

    private D mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mPinchZoom;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewX = Float.NaN;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseChart(Context context) {
        super(context);
    }

    public BaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setData(D data) {
        mData = data;
        invalidate();
    }

    public D getData() {
        return mData;
    }

    /** At most this many x units are shown at once. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMaximum = range;
        invalidate();
    }

    /** The visible window starts at this x. */
    public void moveViewToX(float x) {
        mViewX = x;
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Every entry of every data set, to size the axes. */
    protected abstract List<Entry> getAllEntries();

    /** Labels and colours of the data sets, for the legend. */
    protected abstract List<String> getLegendLabels();

    protected abstract List<Integer> getLegendColors();

    /** Draws the data of the visible window; the plot maps chart values to pixels. */
    protected abstract void drawData(Canvas canvas, Plot plot);

    protected boolean hasData() {
        return mData != null && !getAllEntries().isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setTextSize(12 * density);
        mPaint.setTypeface(null);
        if (!hasData()) {
            // The no-data text is dark grey in this stub; MPAndroidChart's default is an
            // orange-yellow.
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }

        List<Entry> entries = getAllEntries();
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = 0f;
        float maxY = 0f;
        for (Entry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        float start = Float.isNaN(mViewX) ? minX : Math.max(minX, Math.min(mViewX, maxX));
        float end = maxX;
        if (mVisibleXRangeMaximum < Float.MAX_VALUE && start + mVisibleXRangeMaximum - 1f < maxX) {
            end = start + Math.max(0f, mVisibleXRangeMaximum - 1f);
        }

        RectF content = new RectF(48 * density, 16 * density,
                getWidth() - 16 * density, getHeight() - 56 * density);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        Plot plot = new Plot(content, start - 0.5f, end + 0.5f, minY, maxY);

        float axisTextSize = mXAxis.getTextSize() * density;
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(density);
        // Only vertical lines at the entries' x values are drawn; the horizontal grid lines that
        // MPAndroidChart's y axes draw by default never appear here.
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (Entry e : entries) {
                if (plot.isVisible(e.getX())) {
                    canvas.drawLine(plot.x(e.getX()), content.top, plot.x(e.getX()), content.bottom, mPaint);
                }
            }
        }
        mPaint.setColor(Color.DKGRAY);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, plot.y(0f), content.right, plot.y(0f), mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
            mPaint.setTextSize(axisTextSize);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Only the top and bottom values are labelled, and only on the left axis, while
            // MPAndroidChart spreads several labels over each enabled y axis.
            canvas.drawText(mAxisLeft.getLabel(maxY), content.left - 4 * density, content.top + axisTextSize, mPaint);
            canvas.drawText(mAxisLeft.getLabel(minY), content.left - 4 * density, content.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }

        drawData(canvas, plot);

        if (mXAxis.isEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextSize(axisTextSize);
            mPaint.setTypeface(mXAxis.getTypeface());
            mPaint.setTextAlign(Paint.Align.CENTER);
            List<Float> labelled = new ArrayList<>();
            for (Entry e : entries) {
                if (plot.isVisible(e.getX()) && !labelled.contains(e.getX())) {
                    labelled.add(e.getX());
                    float x = plot.x(e.getX());
                    // The x labels go below the plot; MPAndroidChart's default x-axis position
                    // puts them above it.
                    float y = content.bottom + axisTextSize + 4 * density;
                    canvas.save();
                    canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
                    canvas.drawText(mXAxis.getLabel(e.getX()), x, y, mPaint);
                    canvas.restore();
                }
            }
        }

        mPaint.setTextAlign(Paint.Align.LEFT);
        if (mLegend.isEnabled()) {
            mPaint.setTextSize(mLegend.getTextSize() * density);
            mPaint.setTypeface(mLegend.getTypeface());
            float formSize = mLegend.getFormSize() * density;
            float x = content.left + mLegend.getXOffset() * density;
            float y = getHeight() - 8 * density;
            List<String> labels = getLegendLabels();
            List<Integer> colors = getLegendColors();
            for (int i = 0; i < labels.size(); i++) {
                mPaint.setColor(colors.get(i));
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2, y - formSize / 2, formSize / 2, mPaint);
                } else {
                    canvas.drawRect(x, y - formSize, x + formSize, y, mPaint);
                }
                x += formSize + 4 * density;
                String label = labels.get(i) == null ? "" : labels.get(i);
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(label, x, y, mPaint);
                x += mPaint.measureText(label) + 12 * density;
            }
        }

        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null
                && !mDescription.getText().isEmpty()) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextSize(mDescription.getTextSize() * density);
            mPaint.setTypeface(mDescription.getTypeface());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), content.right, getHeight() - 8 * density, mPaint);
        }
    }

    /** Maps chart values to pixels inside the content rectangle. */
    protected static final class Plot {

        final RectF content;
        final float xFrom;
        final float xTo;
        final float yFrom;
        final float yTo;

        Plot(RectF content, float xFrom, float xTo, float yFrom, float yTo) {
            this.content = content;
            this.xFrom = xFrom;
            this.xTo = xTo;
            this.yFrom = yFrom;
            this.yTo = yTo;
        }

        boolean isVisible(float x) {
            return x > xFrom && x < xTo;
        }

        float x(float value) {
            return content.left + (value - xFrom) / (xTo - xFrom) * content.width();
        }

        float y(float value) {
            return content.bottom - (value - yFrom) / (yTo - yFrom) * content.height();
        }

        float slotWidth() {
            return content.width() / (xTo - xFrom);
        }
    }
}

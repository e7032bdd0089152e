/*
 * Stand-in for the MPAndroidChart chart library (com.github.PhilJay:MPAndroidChart), which no served
 * registry carries. Only the members the app calls; draws plain bars and pie slices from the entries.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends Chart<BarData> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    /**
     * The pinch-zoom, scale and grid-background flags are stored but never read here, so the chart
     * neither zooms nor draws a grid background, unlike MPAndroidChart.
     */
    private boolean mPinchZoomEnabled;
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBarShadow;
    private boolean mFitBars;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        // The x axis starts at the bottom here; MPAndroidChart puts it at the top unless the app
        // moves it.
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** Pads the x range by half a bar at each end so the outer bars are not cut. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        mAxisRight.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
    }

    @Override
    protected float getRequiredBottomOffset() {
        return mXAxis.isEnabled() ? textHeight(mXAxis.getTextSize()) + mXAxis.getYOffset() * density() : 0f;
    }

    @Override
    protected float getRequiredLeftOffset() {
        if (!mAxisLeft.isEnabled() || mData == null) return 0f;
        mAxisPaint.setTextSize(mAxisLeft.getTextSize() * density());
        // Only the maximum's label is measured, whereas MPAndroidChart sizes the axis by its
        // longest label.
        return mAxisPaint.measureText(mAxisLeft.getValueFormatter().getAxisLabel(mAxisLeft.getAxisMaximum(), mAxisLeft))
                + mAxisLeft.getXOffset() * density();
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float textHeight(float textSizeDp) {
        return textSizeDp * density();
    }

    /** Pixel x of an x value inside the content area. */
    public float getPixelX(float x) {
        RectF content = mViewPortHandler.getContentRect();
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return content.left + (x - mXAxis.getAxisMinimum()) / range * content.width();
    }

    /** Pixel y of a y value on the left axis inside the content area. */
    public float getPixelY(float y) {
        RectF content = mViewPortHandler.getContentRect();
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return content.bottom - (y - mAxisLeft.getAxisMinimum()) / range * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) return;
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mAxisPaint);
            mAxisPaint.setColor(mXAxis.getTextColor());
            mAxisPaint.setTextSize(mXAxis.getTextSize() * density());
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            drawLabels(canvas, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mXAxis.getLabelCount(), true);
        }
        if (mAxisLeft.isEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mAxisPaint);
            mAxisPaint.setColor(mAxisLeft.getTextColor());
            mAxisPaint.setTextSize(mAxisLeft.getTextSize() * density());
            mAxisPaint.setTextAlign(Paint.Align.RIGHT);
            drawLabels(canvas, mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum(), mAxisLeft.getLabelCount(), false);
        }
    }

    /** Evenly spaced labels from min to max, each text from the axis formatter. */
    private void drawLabels(Canvas canvas, float min, float max, int count, boolean xAxis) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < count; i++) {
            // Labels split min to max into equal steps, as if the count were forced;
            // MPAndroidChart by default rounds them to even intervals.
            float value = min + (max - min) * i / (count - 1);
            if (xAxis) {
                String label = mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
                canvas.drawText(label, getPixelX(value), content.bottom + mXAxis.getYOffset() * density()
                        + mAxisPaint.getTextSize(), mAxisPaint);
            } else {
                String label = mAxisLeft.getValueFormatter().getAxisLabel(value, mAxisLeft);
                canvas.drawText(label, content.left - mAxisLeft.getXOffset() * density(), getPixelY(value), mAxisPaint);
            }
        }
    }
}

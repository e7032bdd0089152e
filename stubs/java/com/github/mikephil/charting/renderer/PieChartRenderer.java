/*
 * Stand-in for the MPAndroidChart chart library (com.github.PhilJay:MPAndroidChart), which no served
 * registry carries. Only the members the app calls; draws plain bars and pie slices from the entries.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws straight onto the view's canvas, where MPAndroidChart renders slices and hole into a
 * separate bitmap; slices start at three o'clock whatever the chart's rotation angle, which in the
 * library defaults to twelve o'clock, and no slice spacing, highlight or entry labels are drawn.
 */
public class PieChartRenderer extends DataRenderer {

    protected final PieChart mChart;
    /** The canvas slices and the hole are drawn on (the view's own canvas here). */
    protected Canvas mBitmapCanvas;
    protected final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    /** Slices in entry order from three o'clock, each sweep its share of the sum. */
    @Override
    public void drawData(Canvas c) {
        mBitmapCanvas = c;
        PieDataSet set = mChart.getData().getDataSet();
        float sum = set.getYValueSum();
        if (sum <= 0f) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        mCircleBox.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / sum * 360f * mAnimator.getPhaseX();
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(mCircleBox, angle * mAnimator.getPhaseY(), sweep, true, mRenderPaint);
            angle += sweep;
        }
        MPPointF.recycleInstance(center);
    }

    @Override
    public void drawExtras(Canvas c) {
        drawHole(c);
        drawCenterText(c);
    }

    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled() || mBitmapCanvas == null) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (Color.alpha(mTransparentCirclePaint.getColor()) > 0) {
            mBitmapCanvas.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f,
                    mTransparentCirclePaint);
        }
        if (Color.alpha(mHolePaint.getColor()) > 0) {
            mBitmapCanvas.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        MPPointF.recycleInstance(center);
    }

    protected void drawCenterText(Canvas c) {
        CharSequence text = mChart.getCenterText();
        if (text.length() == 0) return;
        MPPointF center = mChart.getCenterCircleBox();
        // The center text is drawn as one line sized to a fifth of the radius, whereas the library
        // lays it out over several lines at the size set on the chart.
        mCenterTextPaint.setTextSize(mChart.getRadius() / 5f);
        c.drawText(text.toString(), center.x, center.y - (mCenterTextPaint.ascent() + mCenterTextPaint.descent()) / 2f,
                mCenterTextPaint);
        MPPointF.recycleInstance(center);
    }

    /** Each slice's label at the middle of its arc, from the data's formatter (percent of the sum if enabled). */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data.getDataSet();
        if (!set.isDrawValuesEnabled()) return;
        float sum = set.getYValueSum();
        if (sum <= 0f) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float labelRadius = mChart.isDrawHoleEnabled() ? radius * (1f + mChart.getHoleRadius() / 100f) / 2f : radius * 0.7f;
        mValuePaint.setColor(data.getValueTextColor());
        mValuePaint.setTextSize(data.getValueTextSize() * mChart.getResources().getDisplayMetrics().density);
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float value = mChart.isUsePercentValuesEnabled() ? e.getValue() / sum * 100f : e.getValue();
            c.drawText(data.getValueFormatter().getPieLabel(value, e),
                    center.x + (float) (labelRadius * Math.cos(mid)),
                    center.y + (float) (labelRadius * Math.sin(mid)), mValuePaint);
            angle += sweep;
        }
        MPPointF.recycleInstance(center);
    }
}

/*
 * Stand-in for the MPAndroidChart chart library (com.github.PhilJay:MPAndroidChart), which no served
 * registry carries. Only the members the app calls; draws plain bars and pie slices from the entries.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected final BarChart mChart;
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** One bar per entry, its height scaled by the animation's y phase, its colour from the set. */
    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        float half = data.getBarWidth() / 2f;
        float base = mChart.getPixelY(Math.max(0f, mChart.getAxisLeft().getAxisMinimum()));
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = mChart.getPixelY(e.getY() * mAnimator.getPhaseY());
                mBarRect.set(mChart.getPixelX(e.getX() - half), Math.min(top, base),
                        mChart.getPixelX(e.getX() + half), Math.max(top, base));
                mRenderPaint.setColor(set.getColor(i));
                drawBar(c, mBarRect, i);
            }
        }
    }

    /** Draws one bar; subclasses change its shape. */
    protected void drawBar(Canvas c, RectF bar, int index) {
        c.drawRect(bar, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        mValuePaint.setTextSize(data.getValueTextSize() * c.getDensity() / 160f);
        mValuePaint.setColor(data.getValueTextColor());
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            for (BarEntry e : set.getEntries()) {
                c.drawText(data.getValueFormatter().getBarLabel(e), mChart.getPixelX(e.getX()),
                        mChart.getPixelY(e.getY()) - 4f, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}

/*
 * Stand-in for the MPAndroidChart chart library (com.github.PhilJay:MPAndroidChart), which no served
 * registry carries. Only the members the app calls; draws plain bars and pie slices from the entries.
 */
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieChart;

/** Finds the slice under a touch point from its angle around the pie centre. */
public class PieHighlighter {

    protected final PieChart mChart;

    public PieHighlighter(PieChart chart) {
        mChart = chart;
    }

    public int getHighlightIndex(float x, float y) {
        return mChart.getIndexForAngle(mChart.getAngleForPoint(x, y));
    }
}

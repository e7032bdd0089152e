/*
 * Pie slice labels below 5 come out empty, while larger values keep the parent percent formatting.
 */
package com.brivirel.flight.tracker.ui.view.chart

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

class HideSmallValuesPercentFormatter(chart: PieChart) :
    PercentFormatter(chart) {

    override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
        // The check uses the raw value passed in, so 4.9 gives an empty label and 5.0 keeps its
        // label.
        return if (value >= 5f) super.getPieLabel(value, pieEntry) else ""
    }
}

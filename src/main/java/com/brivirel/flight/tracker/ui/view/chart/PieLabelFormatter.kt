/*
 * Blanks the percent label of any slice whose value is below 5: 4.9 gives "", while 5 uses the
 * parent's percent text.
 */
package com.brivirel.flight.tracker.ui.view.chart

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

class PieLabelFormatter(chart: PieChart) : PercentFormatter(chart) {

    override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
        if (value < 5) {
            return ""
        }
        return super.getPieLabel(value, pieEntry)
    }
}

package com.brivirel.flight.tracker.ui.view.chart

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each bar with rounded corners of the given x and y radii, in pixels.
 */
class RoundedBarChartRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val radiusX: Int,
    private val radiusY: Int
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawBar(c: Canvas, bar: RectF, index: Int) {
        c.drawRoundRect(bar, radiusX.toFloat(), radiusY.toFloat(), mRenderPaint)
    }
}

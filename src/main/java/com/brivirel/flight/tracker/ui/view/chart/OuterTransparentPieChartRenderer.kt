/*
 * Draws the pie chart's hole and, unlike the usual ring around the hole, fills the band between
 * the transparent-circle radius and the full chart radius with the translucent paint. Both shapes
 * go onto the renderer's bitmap canvas, not the canvas passed in.
 */
package com.brivirel.flight.tracker.ui.view.chart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.ViewPortHandler

class OuterTransparentPieChartRenderer(
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : PieChartRenderer(chart, animator, viewPortHandler) {

    private val transparentCirclePath = Path()

    override fun drawHole(c: Canvas) {
        // When this returns early, the center point has not been fetched yet, so nothing needs
        // recycling.
        if (!mChart.isDrawHoleEnabled || mBitmapCanvas == null) return

        val radius = mChart.radius
        // draw the hole-circle
        val holeRadiusPerc = mChart.holeRadius / 100f
        val holeRadius = radius * holeRadiusPerc
        val center = mChart.centerCircleBox

        if (Color.alpha(mHolePaint.color) > 0) {
            mBitmapCanvas.drawCircle(center.x, center.y, holeRadius, mHolePaint)
        }

        // only draw the circle if it can be seen
        if (Color.alpha(mTransparentCirclePaint.color) > 0) {

            val alpha = mTransparentCirclePaint.alpha
            val secondHoleRadius = radius * (mChart.transparentCircleRadius / 100f)
            // Fades the ring in step with the animation phases. The original alpha is put back
            // after drawing so that the shared paint is not left dimmed.
            mTransparentCirclePaint.alpha = (alpha * mAnimator.phaseX * mAnimator.phaseY).toInt()
            transparentCirclePath.reset()
            transparentCirclePath.addCircle(center.x, center.y, radius, Path.Direction.CW)
            // The outer circle runs clockwise and the inner one counter-clockwise, so the default
            // non-zero fill leaves the inner disc empty and paints only the ring. With radius 100
            // and transparentCircleRadius 55, the ring spans 55 to 100.
            transparentCirclePath.addCircle(center.x, center.y, secondHoleRadius, Path.Direction.CCW)
            mBitmapCanvas.drawPath(transparentCirclePath, mTransparentCirclePaint)
            mTransparentCirclePaint.alpha = alpha
        }
        // Hands the pooled center point back to the library's pool.
        MPPointF.recycleInstance(center)
    }

}

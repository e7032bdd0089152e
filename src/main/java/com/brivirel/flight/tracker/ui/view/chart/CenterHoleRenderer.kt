/*
 * Overrides only hole drawing of the MPAndroidChart pie renderer, painting onto the renderer's
 * bitmap canvas rather than the passed canvas. Nothing is drawn when the chart disables the hole
 * or the bitmap canvas does not exist yet, and each shape is skipped when its paint is fully
 * transparent. Both radii are chart percentages scaled by the pie radius.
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

// Draws the hole, and the transparent circle as a ring between its radius and the pie radius
class CenterHoleRenderer(chart: PieChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
        PieChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Reused on every draw to avoid allocating, so it must be reset before each use.
     */
    private val path = Path()

    override fun drawHole(c: Canvas) {
        if (!mChart.isDrawHoleEnabled || mBitmapCanvas == null) {
            return
        }
        val radius = mChart.radius
        val holeRadius = mChart.holeRadius
        // holeRadius is a percentage; for example 50 with a 200 px pie radius gives 100 px.
        val holeRadiusPx = (holeRadius / 100f) * radius
        val center = mChart.centerCircleBox
        if (Color.alpha(mHolePaint.color) > 0) {
            mBitmapCanvas.drawCircle(
                center.x,
                center.y,
                holeRadiusPx,
                mHolePaint
            )
        }
        if (Color.alpha(mTransparentCirclePaint.color) > 0) {
            val originalAlpha = mTransparentCirclePaint.alpha
            val transparentCircleRadius = (mChart.transparentCircleRadius / 100f) * radius
            // Fades the ring with the animation; alpha 100, phaseX 1 and phaseY 0.5 give 50. The
            // original alpha is restored after drawing so the scaling does not build up across
            // frames.
            mTransparentCirclePaint.alpha = (originalAlpha * mAnimator.phaseX * mAnimator.phaseY).toInt()
            path.reset()
            path.addCircle(center.x, center.y, radius, Path.Direction.CW)
            // The circles wind in opposite directions, so under the Path's default winding fill
            // the inner circle is cut out and only the ring is filled.
            path.addCircle(center.x, center.y, transparentCircleRadius, Path.Direction.CCW)

            mBitmapCanvas.drawPath(path, mTransparentCirclePaint)
            mTransparentCirclePaint.alpha = originalAlpha
        }
        // centerCircleBox hands out a pooled point, which goes back to the pool only after its
        // last use above.
        MPPointF.recycleInstance(center)
    }
}

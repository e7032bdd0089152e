/*
 * Draws a flight route as a vertical line across the view's full height, with one dot near the top
 * and, when visible, a progress icon moving down the line. updateFlight sets clipped from the data
 * and picks a style. A live flight gets its progress from its waypoints and position, and a
 * completed one is drawn fully active. Otherwise the previous flight's status decides the colors.
 * draw2 combines visible and clipped to decide whether the part below the dot or icon is drawn
 * with trailPaint and whether the icon appears. onMeasure fills dotRect, path and the icon bounds
 * before any drawing.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress.renderer

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import com.brivirel.flight.tracker.TrackerColors
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.ui.view.custom.progress.HistoryFlightProgressView
import com.brivirel.flight.tracker.ui.view.custom.progress.data.FlightProgressData
import com.brivirel.flight.tracker.ui.view.custom.progress.data.HistoryFlightProgressData
import com.brivirel.flight.tracker.util.toLocation
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class HistoryFlightRenderer(
    view: HistoryFlightProgressView,
) : FlightProgressRenderer(view) {

    /**
     * Its style and color change with the flight state: filled, or stroked when the previous
     * flight is not completed.
     */
    private val dotPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Draws the line above the dot or icon; only applyStatusColors dashes it.
     */
    private val routePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    /**
     * Draws the line below the icon or dot; updatePathEffect sets its dash.
     */
    private val trailPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val dotRect = RectF()

    /**
     * Both colors are read once at construction and stay fixed.
     */
    private val activeColor = ContextCompat.getColor(view.context, TrackerColors.historyRouteActive)
    private val inactiveColor = ContextCompat.getColor(view.context, TrackerColors.historyRouteInactive)


    // Colors

    init {
        routePaint.color = activeColor
    }

    /**
     * The dash is 4 strokes on and 2 off, so a stroke of 3 gives 12 on and 6 off.
     */
    private fun createDashEffect(): DashPathEffect =
        DashPathEffect(floatArrayOf(4 * strokeWidth, 2 * strokeWidth), 0f)

    /**
     * Draws the full path and the dot; callers clip the canvas to the part they want.
     */
    private fun drawDot(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
        canvas.drawOval(dotRect, dotPaint)
    }

    private fun drawHalfRoute(canvas: Canvas) {
        canvas.save()
        // The line is cut at the dot's top, so this part of the route ends at the dot.
        canvas.clipRect(0f, 0f, view.width.toFloat(), dotRect.top)
        canvas.drawPath(path, routePaint)
        canvas.restore()

        canvas.save()
        // The clip band extends one pixel beyond the dot on each side, and only the dot is drawn
        // inside it.
        canvas.clipRect(0f, dotRect.top - 1f, view.width.toFloat(), dotRect.bottom + 1f)
        canvas.drawOval(dotRect, dotPaint)
        canvas.restore()
    }

    private fun applyActive(flightData: HistoryFlightProgressData) {
        routePaint.pathEffect = null
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = activeColor
        routePaint.color = activeColor
        trailPaint.color = inactiveColor
        val startPosition = flightData.flightData?.flight?.waypoints?.firstOrNull()
        val endPosition = flightData.flightData?.flight?.waypoints?.lastOrNull()

        // A range needs two distinct end waypoints; without them the icon is hidden.
        if (startPosition == null || endPosition == null || startPosition == endPosition) {
            this.visible = false
            return
        } else {
            this.visible = true
        }

        // A missing position falls back to the start, which gives progress 0 and puts the icon at
        // the dot.
        val currentPosition = flightData.flightData?.position?.coordinate ?: startPosition
        val start = startPosition.toLocation()
        val end = endPosition.toLocation()
        val current = currentPosition.toLocation()
        // maxTime is set before progressTime so the clamp uses the new range.
        maxTime = start.distanceTo(end).roundToLong()
        progressTime = start.distanceTo(current).roundToLong()
    }

    private fun applyCompleted() {
        routePaint.pathEffect = null
        routePaint.color = activeColor
        trailPaint.color = activeColor
        dotPaint.color = activeColor
        // progressTime is set before visible, so updatePathEffect, which runs if visible changes,
        // sees the final progress. The trail is then solid unless the range is empty.
        progressTime = maxTime
        this.visible = false
        dotPaint.style = Paint.Style.FILL
    }

    private fun applyStatusColors(flightData: HistoryFlightProgressData) {
        // previousFlightData is read without a null check, and any status outside these four
        // throws.
        when (flightData.previousFlightData.flight.status) {
            FlightStatus.SCHEDULED, FlightStatus.FILED, FlightStatus.ACTIVE -> {
                routePaint.color = inactiveColor
                dotPaint.color = inactiveColor
                dotPaint.style = Paint.Style.STROKE
                routePaint.pathEffect = createDashEffect()
            }
            FlightStatus.COMPLETED -> {
                routePaint.pathEffect = null
                routePaint.color = activeColor
                dotPaint.color = activeColor
                dotPaint.style = Paint.Style.FILL
            }
            else -> throw IllegalStateException("Don't support this status ${flightData.previousFlightData.flight.status}")
        }
        trailPaint.color = inactiveColor
        // Progress at minTime makes updatePathEffect dash the trail even while the icon is hidden.
        progressTime = minTime
        this.visible = false
    }

    fun updateFlight(flightData: HistoryFlightProgressData) {
        // The clipped setter requests a layout on every update.
        this.clipped = flightData.showAllRoute

        // A missing flightData falls through to the previous-flight styling, and any status not
        // listed throws.
        when (flightData.flightData?.flight?.status) {
            FlightStatus.ACTIVE -> applyActive(flightData)
            FlightStatus.COMPLETED -> applyCompleted()
            FlightStatus.SCHEDULED, FlightStatus.FILED, null -> applyStatusColors(flightData)
            else -> throw IllegalStateException("Don't support this status ${flightData.flightData?.flight?.status}")
        }
        view.invalidate()
    }

    override fun updatePathEffect() {
        // The trail is dashed while the icon shows or progress is at the start; otherwise it is
        // solid, for example for a completed flight.
        if (visible || progressTime == minTime) {
            trailPaint.pathEffect = createDashEffect()
        } else {
            trailPaint.pathEffect = null
        }
        view.invalidate()
    }

    override fun draw2(canvas: Canvas) {
        if (visible) {
            // There are four cases. Visible and clipped draws the route, trail and icon split at
            // the icon. Visible and unclipped draws only the half route, with no icon. Hidden and
            // clipped adds the trail below the dot. Hidden and unclipped draws the half route
            // alone.
            if (clipped) {
                canvas.save()
                canvas.clipRect(0f, 0f, view.width.toFloat(), rect.top)
                drawDot(canvas, routePaint)
                canvas.restore()

                canvas.save()
                canvas.clipRect(0f, rect.bottom, view.width.toFloat(), view.height.toFloat())
                drawDot(canvas, trailPaint)
                canvas.restore()

                canvas.save()
                canvas.translate(rect.left, rect.top)
                drawable.draw(canvas)
                canvas.restore()
            } else {
                drawHalfRoute(canvas)
            }
        } else {
            if (clipped) {
                drawHalfRoute(canvas)
                canvas.save()
                // The trail starts just under the dot's bottom edge.
                canvas.clipRect(0f, dotRect.bottom, view.width.toFloat(), view.height.toFloat())
                drawDot(canvas, trailPaint)
                canvas.restore()
            } else {
                drawHalfRoute(canvas)
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        measureSpecCallback: (Int, Int) -> Unit
    ) {
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (height == 0) {
            // With no height to lay out, it reports a fixed height of 1000 and leaves the geometry
            // untouched.
            measureSpecCallback(View.MeasureSpec.getSize(widthMeasureSpec), 1000)
            return
        }

        val width = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            View.MeasureSpec.getSize(widthMeasureSpec)
        } else {
            max(markerWidth + strokeWidth, diameter).roundToInt()
        }

        val centerX = width / 2f
        // The inset leaves room for half a stroke or for the icon's overhang past the dot,
        // whichever is larger.
        val top = maxOf(strokeWidth / 2f, (diameter - markerWidth) / 2f)
        val startY = view.paddingTop + top
        dotRect.set(
            centerX - (markerWidth / 2f),
            startY,
            centerX + (markerWidth / 2f),
            startY + markerWidth
        )
        drawable.setBounds(0, 0, diameter.roundToInt(), diameter.roundToInt())
        path.reset()
        // Unlike the dot, the line spans the whole height; the clips in draw2 decide which parts
        // show.
        path.moveTo(centerX, 0f)
        path.lineTo(centerX, height.toFloat())

        measureSpecCallback(width, height)
        // Runs after the callback because it reads view.measuredWidth and view.measuredHeight.
        updatePositions()
    }

    override fun applyStrokeWidth(value: Float) {
        trailPaint.strokeWidth = value
        routePaint.strokeWidth = value
        dotPaint.strokeWidth = value
    }

    override fun bindData(data: FlightProgressData) {
        updateFlight(data as HistoryFlightProgressData)
    }

    override fun updatePositions() {
        // This is the fraction of the range covered; for example, 500 of 1000 gives 0.5.
        val position = progressTime.toFloat() / (maxTime + minTime)

        // The icon's slot travels from dotRect.top to measuredHeight minus paddingTop. With a
        // height of 200, padding 0, a dot top of 7 and 0.5, it lands at 7 + 193 × 0.5 = 103.5.
        point.set(
            (view.measuredWidth - diameter) / 2f,
            dotRect.top + (view.measuredHeight - view.paddingTop - dotRect.top) * position
        )
        // Centers the diameter-sized icon on the markerWidth slot at point.y.
        val top = point.y - (diameter - markerWidth) / 2
        rect.set(
            point.x,
            top,
            point.x + diameter,
            top + diameter
        )
    }
}

/*
 * Draws a vertical flight route between a filled start dot and an outlined end circle, with a
 * progress icon placed along it. bindFlightData picks colors, icon and visibility from the flight
 * status. For a flight in the air it turns the share of start-to-end distance covered into
 * progressTime, and the base class then calls updatePositions to move the icon. onMeasure must run
 * before drawing, since it fills startRect, endRect, path and the icon bounds that draw2 and
 * updatePositions read. When visible, draw2 splits the route at the icon: the travelled part above
 * uses the active color and the remaining part below uses the inactive color.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.brivirel.flight.tracker.TrackerColors
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.ui.view.custom.progress.DefaultFlightProgressView
import com.brivirel.flight.tracker.ui.view.custom.progress.data.DefaultFlightProgressData
import com.brivirel.flight.tracker.ui.view.custom.progress.data.FlightProgressData
import com.brivirel.flight.tracker.util.toLocation
import com.brivirel.flight.tracker.util.ui.getColorCompat
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class DefaultFlightRenderer(
    view: DefaultFlightProgressView
) : FlightProgressRenderer(
    view = view
) {

    /**
     * Fills the start dot and shares the active color with routePaint.
     */
    private val centerPaint = Paint()
        .apply { isAntiAlias = true }

    /**
     * Strokes the end circle in the inactive color.
     */
    private val outlinePaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

    /**
     * Draws the travelled part of the route, above the icon.
     */
    private val routePaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

    /**
     * Draws the route below the icon, or the whole route when hidden; updatePathEffect dashes it
     * while the icon is not visible.
     */
    private val remainingPaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

    /**
     * Bounds of the start dot and the end circle, each markerWidth square, filled in onMeasure.
     */
    private val startRect = RectF()
    private val endRect = RectF()

    // Colors
    @ColorInt
    private var activeColor = Color.BLACK

    /**
     * Cached so the color setters can skip repainting; starts at black, which matches a new
     * Paint's default color.
     */
    @ColorInt
    private var inactiveColor = Color.BLACK

    /**
     * The path is drawn first so the dots sit on top of the line ends; callers clip the canvas to
     * choose which part shows.
     */
    private fun drawRoute(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
        canvas.drawOval(startRect, centerPaint)
        canvas.drawOval(endRect, outlinePaint)
    }

    private fun applyActiveFlight(data: FlightData) {
        setActiveColor(view.context.getColorCompat(TrackerColors.activeFlight))
        drawable = view.context.getDrawable(TrackerDrawables.activeProgressIcon)
            ?: throw IllegalStateException("Can't load drawable")
        val currentPosition = data.position?.coordinate
        val startPosition = data.flight.waypoints?.firstOrNull()
        val endPosition = data.flight.waypoints?.lastOrNull()

        // Without a live position or two distinct end waypoints no progress can be computed, so
        // the icon is hidden and the whole route is drawn dashed.
        if (currentPosition == null || startPosition == null || endPosition == null || startPosition == endPosition) {
            this.visible = false
            return
        } else {
            this.visible = true
        }

        val start = startPosition.toLocation()
        val end = endPosition.toLocation()
        val current = currentPosition.toLocation()
        // maxTime is set first so that clamping progressTime uses the new range, and a position
        // past the end clamps to maxTime. For example, a route of 1000 with 250 travelled puts the
        // icon a quarter of the way down.
        maxTime = start.distanceTo(end).roundToLong()
        progressTime = start.distanceTo(current).roundToLong()
    }

    private fun applyCancelled() {
        this.visible = false
        setActiveColor(view.context.getColorCompat(TrackerColors.cancelledFlight))
    }

    private fun applyCompleted() {
        // Reuses the last maxTime, which puts the icon at the end of the route.
        progressTime = maxTime
        this.visible = true
        setActiveColor(view.context.getColorCompat(TrackerColors.completedFlight))
        drawable = view.context.getDrawable(TrackerDrawables.progressIcon)
            ?: throw IllegalStateException("Can't load drawable")
    }

    private fun applyScheduled() {
        this.visible = false
        setActiveColor(view.context.getColorCompat(TrackerColors.scheduledFlight))
    }

    /**
     * Returns early when the color is unchanged, so no redraw is requested.
     */
    private fun setActiveColor(@ColorInt color: Int) {
        if (activeColor == color) return
        this.activeColor = color
        centerPaint.color = color
        routePaint.color = color
        view.invalidate()
    }

    private fun setInactiveColor(@ColorInt color: Int) {
        if (inactiveColor == color) return
        this.inactiveColor = color
        outlinePaint.color = color
        remainingPaint.color = color
        view.invalidate()
    }

    override fun updatePathEffect() {
        if (visible) {
            remainingPaint.pathEffect = null
        } else {
            // The dash is 4 strokes on and 2 off, so it scales with the stroke: a stroke of 2
            // gives 8 on and 4 off.
            remainingPaint.pathEffect = DashPathEffect(floatArrayOf(4 * strokeWidth, 2 * strokeWidth), 0f)
        }
        view.invalidate()
    }

    fun bindFlightData(flightData: DefaultFlightProgressData) {
        // The inactive color is applied on every bind, before the status branch.
        setInactiveColor(ContextCompat.getColor(view.context, TrackerColors.inactiveRoute))
        when (flightData.flightData.flight.status) {
            FlightStatus.SCHEDULED, FlightStatus.UNKNOWN -> applyScheduled()
            FlightStatus.ACTIVE, FlightStatus.FILED -> applyActiveFlight(flightData.flightData)
            FlightStatus.COMPLETED -> applyCompleted()
            FlightStatus.CANCELLED -> applyCancelled()
        }
    }

    override fun draw2(canvas: Canvas) {
        if (visible) {
            canvas.save()
            // The top clip ends at the icon's top edge and the bottom clip starts at its bottom
            // edge, leaving a gap that the icon covers.
            canvas.clipRect(0f, 0f, view.width.toFloat(), rect.top)
            drawRoute(canvas, routePaint)
            canvas.restore()

            canvas.save()
            canvas.clipRect(0f, rect.bottom, view.width.toFloat(), view.height.toFloat())
            drawRoute(canvas, remainingPaint)
            canvas.restore()

            canvas.save()
            // The icon bounds start at 0,0, so this translation places the icon at rect.
            canvas.translate(rect.left, rect.top)
            drawable.draw(canvas)
            canvas.restore()
        } else {
            drawRoute(canvas, remainingPaint)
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
            // Wrap width is whichever is larger, a stroked dot or the icon.
            max(markerWidth + strokeWidth, diameter).roundToInt()
        }

        val centerX = width / 2f
        // Inset so that neither the outline stroke nor the icon's overhang is cut off. For
        // example, markerWidth 10, diameter 24 and stroke 2 give max(1, 7) = 7.
        val top = maxOf(strokeWidth / 2f, (diameter - markerWidth) / 2f)
        val startY = view.paddingTop + top
        val endY = height - view.paddingBottom - top
        startRect.set(
            centerX - (markerWidth / 2f),
            startY,
            centerX + (markerWidth / 2f),
            startY + markerWidth
        )
        endRect.set(startRect.left, endY - markerWidth, startRect.right, endY)
        drawable.setBounds(0, 0, diameter.roundToInt(), diameter.roundToInt())
        path.reset()
        // The line runs from the bottom of the start dot to the top of the end circle.
        path.moveTo(startRect.centerX(), startRect.bottom)
        path.lineTo(endRect.centerX(), endRect.top)

        measureSpecCallback(width, height)
        // updatePositions reads view.measuredWidth, so it runs after the size is reported.
        updatePositions()
    }

    override fun applyStrokeWidth(value: Float) {
        routePaint.strokeWidth = value
        remainingPaint.strokeWidth = value
        outlinePaint.strokeWidth = value
    }

    override fun bindData(data: FlightProgressData) {
        // Any other FlightProgressData type throws ClassCastException.
        bindFlightData(data as DefaultFlightProgressData)
    }

    override fun updatePositions() {
        // This is the fraction of the route covered, since minTime is 0; for example, 250 of 1000
        // gives 0.25.
        val position = progressTime.toFloat() / (maxTime + minTime)

        // The icon is centered horizontally, and its slot moves from startRect.top toward
        // endRect.top. With a start top of 10, an end top of 410 and 0.25, it lands at 110.
        point.set(
            (view.measuredWidth - diameter) / 2f,
            startRect.top + (endRect.top - startRect.top) * position
        )
        // Centers the diameter-sized icon on the markerWidth-sized slot at point.y; at progress 0
        // with no padding the icon's top is at 0.
        val top = point.y - (diameter - markerWidth) / 2
        rect.set(point.x, top, point.x + diameter, top + diameter)
    }
}

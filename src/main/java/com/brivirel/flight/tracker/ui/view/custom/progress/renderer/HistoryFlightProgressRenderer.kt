/*
 * Draws a vertical flight route for a HistoryFlightProgressView: a line down the middle, a source
 * point near the top and, for an active flight, a plane drawable placed along that line by
 * progress. update sets paints, progress and plane visibility from the flight's status, and before
 * departure also from the previous flight's status, then invalidates the view. onMeasure stores
 * the point rectangle, path and plane bounds that updatePlanePosition and draw read. draw clips
 * one full-height path so the part above the plane or point shows in one paint and the part below
 * in another.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress.renderer

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

import androidx.core.content.ContextCompat

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightStatus.ACTIVE
import com.brivirel.flight.tracker.data.model.FlightStatus.COMPLETED
import com.brivirel.flight.tracker.data.model.FlightStatus.FILED
import com.brivirel.flight.tracker.data.model.FlightStatus.SCHEDULED
import com.brivirel.flight.tracker.ui.view.custom.progress.HistoryFlightProgressView
import com.brivirel.flight.tracker.ui.view.custom.progress.data.HistoryFlightProgressData
import com.brivirel.flight.tracker.util.toLocation

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class HistoryFlightProgressRenderer(
    view: HistoryFlightProgressView
) : FlightProgressRenderer<HistoryFlightProgressData>(view) {

    private val pointPaint = Paint().apply { isAntiAlias = true }
    private val previousRoutePaint = Paint().apply { isAntiAlias = true; style = Paint.Style.STROKE }
    private val nextRoutePaint = Paint().apply { isAntiAlias = true; style = Paint.Style.STROKE }
    /**
     * Set in onMeasure; updatePlanePosition and every draw branch read it, so it stays empty until
     * the first measure with a non-zero height.
     */
    private val srcPointPosition = RectF()

    private val previousColor = ContextCompat.getColor(view.context, R.color.planeHistoryPrevious)
    private val nextColor = ContextCompat.getColor(view.context, R.color.planeHistoryNext)

    /**
     * Gives the previous route its own color before any update call picks paints.
     */
    init {
        previousRoutePaint.color = previousColor
    }

    override fun update(flightData: HistoryFlightProgressData) {
        showAllRoute = flightData.showAllRoute
        // A null status is treated like a scheduled flight, so missing flight data shows the
        // not-started layout.
        when (flightData.flightData?.flight?.status) {
            null, SCHEDULED, FILED -> {
                fillScheduledStatus(flightData)
            }
            ACTIVE -> fillActiveStatus(flightData)
            COMPLETED -> fillCompletedStatus()
            else -> throw IllegalStateException("Don't support this status ${(flightData.flightData?.flight?.status)}")
        }
        view.invalidate()
    }

    private fun fillScheduledStatus(mergeFlightData: HistoryFlightProgressData) {
        // If the previous flight has not completed, the segment above the point is dashed in the
        // next color and the point is only outlined; once it has completed, both are solid and
        // filled.
        when (mergeFlightData.previousFlightData.flight.status) {
            SCHEDULED,
            FILED,
            ACTIVE -> {
                previousRoutePaint.color = nextColor
                pointPaint.color = nextColor
                pointPaint.style = Paint.Style.STROKE
                previousRoutePaint.pathEffect = dashEffect()
            }
            COMPLETED -> {
                previousRoutePaint.pathEffect = null
                previousRoutePaint.color = previousColor
                pointPaint.color = previousColor
                pointPaint.style = Paint.Style.FILL
            }
            else -> throw IllegalStateException("Don't support this status ${mergeFlightData.previousFlightData.flight.status}")
        }
        nextRoutePaint.color = nextColor
        // Progress at minValue also makes updatePlaneVisible dash the next route.
        progress = minValue
        planeVisible = false
    }

    private fun fillActiveStatus(mergeFlightData: HistoryFlightProgressData) {
        previousRoutePaint.pathEffect = null
        pointPaint.style = Paint.Style.FILL
        pointPaint.color = previousColor
        previousRoutePaint.color = previousColor
        nextRoutePaint.color = nextColor

        val firstCoordinate = mergeFlightData.flightData?.flight?.waypoints?.firstOrNull()
        // With no live position this falls back to the first waypoint, so progress becomes zero.
        val srcCoordinate = mergeFlightData.flightData?.position?.coordinate ?: firstCoordinate
        val dstCoordinate = mergeFlightData.flightData?.flight?.waypoints?.lastOrNull()

        // The route can only be measured when its first and last waypoints differ
        val needDisplayPlane = firstCoordinate != null && dstCoordinate != null && firstCoordinate != dstCoordinate
        planeVisible = needDisplayPlane
        // Returning early leaves maxValue and progress as the previous update set them.
        if (needDisplayPlane.not()) return

        val flightLocation = firstCoordinate!!.toLocation()
        val distinationLocation = dstCoordinate!!.toLocation()
        val currentLocation = srcCoordinate!!.toLocation()

        // For example, a route 1000 long with the current position 250 from the start gives
        // maxValue 1000 and progress 250.
        val maxDistance = flightLocation.distanceTo(distinationLocation)
        val progressDistance = flightLocation.distanceTo(currentLocation)

        maxValue = maxDistance.roundToLong()
        progress = progressDistance.roundToLong()
    }

    private fun fillCompletedStatus() {
        previousRoutePaint.pathEffect = null
        previousRoutePaint.color = previousColor
        nextRoutePaint.color = previousColor
        pointPaint.color = previousColor
        progress = maxValue
        planeVisible = false
        pointPaint.style = Paint.Style.FILL
    }

    override fun routeWidthUpdated(width: Float) {
        nextRoutePaint.strokeWidth = width
        previousRoutePaint.strokeWidth = width
        pointPaint.strokeWidth = width
    }

    /**
     * Dash length is four stroke widths and the gap is two, so a width of 2 gives 8 on and 4 off;
     * the stroke width is read at each call.
     */
    private fun dashEffect(): DashPathEffect = DashPathEffect(floatArrayOf(routeStrokeWidth * 4, routeStrokeWidth * 2), 0f)

    override fun updatePlaneVisible() {
        // The next route is dashed while the flight is under way or not started, and solid
        // otherwise.
        if (planeVisible || progress == minValue) {
            nextRoutePaint.pathEffect = dashEffect()
        } else {
            nextRoutePaint.pathEffect = null
        }
        view.invalidate()
    }

    override fun updatePlanePosition() {
        // With minValue 0, progress 250 and maxValue 1000, percent is 0.25, so the plane sits a
        // quarter of the way from the point's top to the bottom of the view, less top padding.
        val percent = progress.toFloat() / (maxValue + minValue)
        planePosition.set((view.measuredWidth - planeSize) / 2, (srcPointPosition.top + ((view.measuredHeight - view.paddingTop - srcPointPosition.top) * percent)))
        val left = planePosition.x
        // Shifting up by half the size difference centers the plane on the point-sized band at
        // that height, so at zero progress it covers the point.
        val top = planePosition.y - (planeSize - pointSize) / 2
        val right = left + planeSize
        val bottom = top + planeSize
        planeRect.set(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int, measureSpecCallback: (Int, Int) -> Unit) {
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // A zero height reports a fallback height of 1000 and skips the layout below; the next
        // measure with a real height sets the geometry.
        if (height == 0) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            measureSpecCallback.invoke(width, 1000)
            return
        }

        val width = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            View.MeasureSpec.getSize(widthMeasureSpec)
        } else {
            // A non-exact width only needs to fit the point plus its stroke, or the plane if that
            // is wider.
            maxOf(pointSize + routeStrokeWidth, planeSize).roundToInt()
        }
        val middle = width / 2f
        // For example, a plane of 48, a point of 16 and a stroke of 4 give max(2, 16) = 16 plus
        // padding, so neither the point's stroke nor a plane centered on the point is cut at the
        // top.
        val srcPointTop = maxOf(routeStrokeWidth / 2f, (planeSize - pointSize) / 2f) + view.paddingTop
        srcPointPosition.set(middle - (pointSize / 2f), srcPointTop, (pointSize / 2f) + middle, srcPointTop + pointSize)

        // The plane's bounds stay at the origin; draw translates the canvas to planeRect instead.
        planeDrawable.setBounds(0, 0, planeSize.roundToInt(), planeSize.roundToInt())

        routePath.reset()
        routePath.moveTo(middle, 0f)
        routePath.lineTo(middle, height.toFloat())

        measureSpecCallback.invoke(width, height)
        // Runs after srcPointPosition is set, because the plane position is computed from it.
        updatePlanePosition()
    }

    override fun draw(canvas: Canvas) {
        if (planeVisible) {
            if (showAllRoute) {
                //draw previous route
                canvas.save()
                // The route between planeRect.top and planeRect.bottom is never drawn, leaving
                // that band to the plane.
                canvas.clipRect(0f, 0f, view.width.toFloat(), planeRect.top)
                drawRoute(canvas, previousRoutePaint)
                canvas.restore()

                //draw next route
                canvas.save()
                canvas.clipRect(0f, planeRect.bottom, view.width.toFloat(), view.height.toFloat())
                drawRoute(canvas, nextRoutePaint)
                canvas.restore()

                //draw plane
                canvas.save()
                canvas.translate(planeRect.left, planeRect.top)
                planeDrawable.draw(canvas)
                canvas.restore()
            } else {
                drawTopPathAndPoint(canvas)
            }
        } else {
            if (showAllRoute) {
                drawTopPathAndPoint(canvas)
                canvas.save()
                // Below the point the rest of the route uses the next paint.
                canvas.clipRect(0f, srcPointPosition.bottom, view.width.toFloat(), view.height.toFloat())
                drawRoute(canvas, nextRoutePaint)
                canvas.restore()
            } else {
                drawTopPathAndPoint(canvas)
            }
        }
    }

    private fun drawTopPathAndPoint(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(0f, 0f, view.width.toFloat(), srcPointPosition.top)
        canvas.drawPath(routePath, previousRoutePaint)
        canvas.restore()

        canvas.save()
        // The band extends one pixel beyond the point on each side so the oval's top and bottom
        // edge pixels are not clipped.
        canvas.clipRect(0f, srcPointPosition.top - 1, view.width.toFloat(), srcPointPosition.bottom + 1)
        canvas.drawOval(srcPointPosition, pointPaint)
        canvas.restore()
    }

    /**
     * The caller's clip decides which parts of the path and oval appear.
     */
    private fun drawRoute(canvas: Canvas, paint: Paint) {
        canvas.drawPath(routePath, paint)
        canvas.drawOval(srcPointPosition, pointPaint)
    }

}

/*
 * Draws a vertical flight progress bar: a source dot at the top, a destination dot at the bottom,
 * a route line between them and, when visible, a plane icon placed along the line by progress.
 * onMeasure sets the dot rectangles and route path, and updatePlanePosition and draw then read
 * them, so positions only hold after a measure pass. update sets colors, icon, visibility and
 * progress from the flight status.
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
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.ui.view.custom.progress.DefaultFlightProgressView
import com.brivirel.flight.tracker.ui.view.custom.progress.data.DefaultFlightProgressData
import com.brivirel.flight.tracker.util.toLocation
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class DefaultFlightProgressRenderer(
    view: DefaultFlightProgressView,
) : FlightProgressRenderer<DefaultFlightProgressData>(view) {

    private val activePointPaint = Paint().apply { isAntiAlias = true }
    private val inactivePointPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val activeRoutePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    private val inactiveRoutePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val srcPointPosition = RectF()
    private val dstPointPosition = RectF()

    /**
     * A new color is copied to the active dot and route paints and the view is invalidated; an
     * equal value returns early and skips the redraw.
     */
    @ColorInt
    private var activeColor: Int = Color.BLACK
        set(value) {
            if (field == value) return
            field = value
            activePointPaint.color = value
            activeRoutePaint.color = value
            view.invalidate()
        }

    @ColorInt
    private var inactiveColor: Int = Color.BLACK
        set(value) {
            if (field == value) return
            field = value
            inactivePointPaint.color = value
            inactiveRoutePaint.color = value
            view.invalidate()
        }

    /**
     * The filled active dot paint takes no stroke width, while the hollow inactive dot is outlined
     * at route width.
     */
    override fun routeWidthUpdated(width: Float) {
        activeRoutePaint.strokeWidth = width
        inactiveRoutePaint.strokeWidth = width
        inactivePointPaint.strokeWidth = width
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        measureSpecCallback: (Int, Int) -> Unit
    ) {
        // A zero height spec reports the spec width with the collapsed height and returns before
        // any dot, path or plane layout.
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (height == 0) {
            measureSpecCallback.invoke(
                View.MeasureSpec.getSize(widthMeasureSpec),
                COLAPSED_HEIGHT_PX
            )
            return
        }
        // Only an exact width spec is used as given; otherwise the width is the larger of dot plus
        // stroke and plane, e.g. point 12, stroke 4, plane 24 gives 24.
        val width =
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) View.MeasureSpec.getSize(
                widthMeasureSpec
            )
            else max(pointSize + routeStrokeWidth, planeSize).roundToInt()

        val horizontalMargin = width / 2F
        // Leaves room for half the stroke or for the plane overhanging a dot, whichever is larger;
        // with the numbers above that is max(2, 6) = 6.
        val verticalMargin =
            max(routeStrokeWidth / 2, (planeSize - pointSize) / 2)

        val minSrcVerticalMargin = verticalMargin + view.paddingTop
        val minDstVerticalMargin = verticalMargin + view.paddingBottom
        srcPointPosition.set(
            horizontalMargin - pointSize / 2,
            minSrcVerticalMargin,
            horizontalMargin + pointSize / 2,
            minSrcVerticalMargin + pointSize,
        )
        dstPointPosition.set(
            srcPointPosition.left,
            height - minDstVerticalMargin - pointSize,
            srcPointPosition.right,
            height - minDstVerticalMargin,
        )

        // Bounds start at the origin because draw translates the canvas to the plane rectangle
        // first.
        planeDrawable.setBounds(0, 0, planeSize.roundToInt(), planeSize.roundToInt())

        routePath.reset()
        routePath.moveTo(srcPointPosition.centerX(), srcPointPosition.bottom)
        routePath.lineTo(dstPointPosition.centerX(), dstPointPosition.top)

        measureSpecCallback.invoke(width, height)
        updatePlanePosition()
    }


    override fun updatePlanePosition() {
        // Fraction of the way down the route: progress 250 with minValue + maxValue of 1000 gives
        // 0.25, a quarter of the way from the source dot's top to the destination dot's top.
        val progress = progress.toFloat() / (minValue + maxValue)
        planePosition.set(
            (view.measuredWidth - planeSize) / 2F,
            srcPointPosition.top + (dstPointPosition.top - srcPointPosition.top) * progress
        )
        val left = planePosition.x
        // Lifts the plane by its overhang so it is centered on the dot-sized slot, e.g. on the
        // source dot when progress is 0.
        val top = planePosition.y - (planeSize - pointSize) / 2
        planeRect.set(left, top, left + planeSize, top + planeSize)
    }

    override fun draw(canvas: Canvas) {
        if (planeVisible) {
            canvas.save()
            // Above the plane the route uses the active paint and below it the inactive one; the
            // band the plane covers gets no route line.
            canvas.clipRect(0F, 0F, view.width.toFloat(), planeRect.top)
            drawRoute(canvas, activeRoutePaint)
            canvas.restore()

            canvas.save()
            canvas.clipRect(0F, planeRect.bottom, view.width.toFloat(), view.height.toFloat())
            drawRoute(canvas, inactiveRoutePaint)
            canvas.restore()

            canvas.save()
            canvas.translate(planeRect.left, planeRect.top)
            planeDrawable.draw(canvas)
            canvas.restore()
        } else {
            drawRoute(canvas, inactiveRoutePaint)
        }
    }


    override fun updatePlaneVisible() {
        if (planeVisible) {
            inactiveRoutePaint.pathEffect = null
        } else {
            // Dashes are four stroke widths long with gaps of two, e.g. stroke 4 gives 16 on and 8
            // off; a later width change applies only on the next call.
            inactiveRoutePaint.pathEffect = DashPathEffect(
                floatArrayOf(routeStrokeWidth * 4, routeStrokeWidth * 2),
                0F
            )
        }
        view.invalidate()
    }

    private fun drawRoute(canvas: Canvas, paint: Paint) {
        canvas.drawPath(routePath, paint)
        canvas.drawOval(srcPointPosition, activePointPaint)
        canvas.drawOval(dstPointPosition, inactivePointPaint)
    }

    override fun update(flightData: DefaultFlightProgressData) {
        inactiveColor = ContextCompat.getColor(view.context, R.color.bar)

        // Statuses not listed reach the empty branch and keep the earlier colors, icon, visibility
        // and progress.
        when (flightData.flightData.flight.status) {
            FlightStatus.SCHEDULED,
            FlightStatus.UNKNOWN -> {
                fillScheduledStatus()
            }
            FlightStatus.FILED, FlightStatus.ACTIVE -> {
                fillActiveStatus(flightData.flightData)
            }
            FlightStatus.COMPLETED -> {
                fillCompletedStatus()
            }
            FlightStatus.CANCELLED -> {
                fillCanceledStatus()
            }
            else -> {
            }
        }
    }

    private fun fillScheduledStatus() {
        val activeColor = view.context.getColorCompat(R.color.scheduled)
        planeVisible = false
        this.activeColor = activeColor
    }

    private fun fillCanceledStatus() {
        val activeColor = view.context.getColorCompat(R.color.cancelled)
        planeVisible = false
        this.activeColor = activeColor
    }

    private fun fillActiveStatus(flight: FlightData) {
        val activeColor = view.context.getColorCompat(R.color.enRoute)
        val position = flight.position?.coordinate
        this.activeColor = activeColor
        planeDrawable = view.context.getDrawable(R.drawable.ic_plane_progress_en_route)
            ?: error("Can't load drawable")
        val src = flight.flight.waypoints?.firstOrNull()
        val dst = flight.flight.waypoints?.lastOrNull()
        // The plane shows only with a known position and two distinct end waypoints; otherwise the
        // early return leaves maxValue and progress as they were.
        planeVisible =
            position != null && src != null && dst != null && src != dst

        if (!planeVisible) {
            return
        }

        val srcLocation = checkNotNull(src).toLocation()
        val dstLocation = checkNotNull(dst).toLocation()
        val plane = position!!.toLocation()

        // Both are straight-line distances from the first waypoint, so progress is the plane's
        // distance from the source, not the distance flown along the waypoints.
        val max = srcLocation.distanceTo(dstLocation).roundToLong()
        val progress = srcLocation.distanceTo(plane).roundToLong()
        maxValue = max
        this.progress = progress
    }

    private fun fillCompletedStatus() {
        val activeColor = view.context.getColorCompat(R.color.arrived)
        // Setting progress to maxValue puts the plane at the destination dot, using whatever
        // maxValue an earlier update left.
        progress = maxValue
        planeVisible = true
        this.activeColor = activeColor
        planeDrawable = view.context.getDrawable(R.drawable.ic_plane_progress_arrived)
            ?: error("Can't load drawable")
    }

    private companion object {
        // Height reported when the measure spec gives no height
        const val COLAPSED_HEIGHT_PX = 1000
    }

}

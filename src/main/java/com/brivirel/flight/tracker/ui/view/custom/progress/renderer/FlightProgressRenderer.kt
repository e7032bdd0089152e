/*
 * Holds the state shared by the flight progress renderers: a progress value clamped into a range,
 * the route path, the icon and its bounds, and style sizes. Subclasses build geometry in
 * onMeasure, place the icon in updatePositions and paint in draw2, and the setters here call back
 * into them. Size changes request a new layout, while progress changes only reposition the icon
 * and redraw.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress.renderer

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.ui.view.custom.progress.BaseFlightProgressView
import com.brivirel.flight.tracker.ui.view.custom.progress.data.FlightProgressData

abstract class FlightProgressRenderer(
    protected val view: BaseFlightProgressView
) {

    // Progress
    var minTime = 0L
        private set
    /**
     * Changing the range reassigns progressTime so it is clamped again and the icon moves.
     */
    var maxTime: Long = Long.MAX_VALUE
        set(value) {
            if (field == value) return
            field = value
            progressTime = progressTime
        }
    /**
     * The initial value skips the setter, so no subclass callback runs during construction.
     */
    var progressTime: Long = minTime
        set(value) {
            // Every assignment is clamped into minTime..maxTime, then the icon is repositioned
            // through the subclass.
            field = value.coerceIn(minTime, maxTime)
            updatePositions()
            view.invalidate()
        }

    protected val path = Path()

    // Icon
    var drawable: Drawable = view.context.getDrawable(TrackerDrawables.progressIcon)
        ?: throw IllegalStateException("Can't load drawable")
        set(value) {
            // The new icon takes over the old bounds, so it keeps the size set in onMeasure
            // without a new layout.
            value.bounds.set(field.bounds)
            field = value
            view.invalidate()
        }

    protected val point = PointF()
    protected val rect = RectF()

    // Style
    var visible: Boolean = true
        set(value) {
            // Path effects are refreshed only when visibility actually changes.
            if (field == value) return
            field = value
            updatePathEffect()
        }
    /**
     * Layout is requested on every assignment, even when the value is unchanged.
     */
    protected var clipped: Boolean = true
        set(value) {
            field = value
            view.requestLayout()
        }

    var markerWidth = 1f
        set(value) {
            if (field == value) return
            field = value
            view.requestLayout()
        }
    var diameter = 1f
        set(value) {
            if (field == value) return
            field = value
            view.requestLayout()
        }
    var strokeWidth = 1f
        set(value) {
            if (field == value) return
            field = value
            // Subclasses build their dashes from strokeWidth, so both the paints and the path
            // effect are refreshed.
            applyStrokeWidth(value)
            updatePathEffect()
            view.requestLayout()
        }

    abstract fun updatePathEffect()
    abstract fun applyStrokeWidth(value: Float)
    abstract fun updatePositions()
    abstract fun draw2(canvas: Canvas)
    abstract fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        measureSpecCallback: (Int, Int) -> Unit
    )

    abstract fun bindData(data: FlightProgressData)

}

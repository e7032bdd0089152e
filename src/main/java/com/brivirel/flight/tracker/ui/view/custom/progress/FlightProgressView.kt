/*
 * Hands all measuring and drawing to a renderer supplied by the subclass and forwards new flight
 * data to it through update. The renderer is created lazily on first use. When XML attributes are
 * present, that first use happens during init, where point size, plane size and route stroke width
 * are read from the style, with dimension resources as defaults.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.view.custom.progress.data.FlightProgressData
import com.brivirel.flight.tracker.ui.view.custom.progress.renderer.FlightProgressRenderer

abstract class FlightProgressView<T : FlightProgressData> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val renderer: FlightProgressRenderer<T> by lazy { renderer() }

    init {
        if (attrs != null) {
            setupByAttrs(context, attrs)
        }
    }

    private fun setupByAttrs(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FlightProgressView, 0, 0)
        try {
            renderer.setPointSize(
                ta.getDimension(
                    R.styleable.FlightProgressView_fpPointSize,
                    resources.getDimension(R.dimen.flight_progress_view_point_size)
                )
            )
            renderer.setPlaneSize(
                ta.getDimension(
                    R.styleable.FlightProgressView_fpPlaneSize,
                    resources.getDimension(R.dimen.flight_progress_view_plane_size)
                )
            )
            renderer.setRouteStrokeWidth(
                ta.getDimension(
                    R.styleable.FlightProgressView_fpRouteWidth,
                    resources.getDimension(R.dimen.flight_progress_view_route_width)
                )
            )
        } finally {
            // Recycling in finally returns the TypedArray even if a renderer setter throws.
            ta.recycle()
        }
    }

    fun update(flightData: T) {
        renderer.update(flightData)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The renderer works out the size and reports it back through the callback, which calls
        // setMeasuredDimension as onMeasure requires.
        renderer.onMeasure(widthMeasureSpec, heightMeasureSpec) { width, height ->
            setMeasuredDimension(width, height)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer.draw(canvas)
    }

    abstract fun renderer(): FlightProgressRenderer<T>
}

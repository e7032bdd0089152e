/*
 * Abstract progress view that hands all measuring and drawing to a renderer built by the
 * subclass's createRenderer. The renderer is created lazily on first use. When XML attributes are
 * present, that first use happens in init, which copies marker width, diameter and stroke width
 * into the renderer. Flight data, draw calls and measure specs are then forwarded to it, and the
 * renderer reports its size back through a callback.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.brivirel.flight.tracker.StyleableIds
import com.brivirel.flight.tracker.TrackerDimens
import com.brivirel.flight.tracker.ui.view.custom.progress.data.FlightProgressData
import com.brivirel.flight.tracker.ui.view.custom.progress.renderer.FlightProgressRenderer

abstract class BaseFlightProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * With XML attributes, this lazy value is first read during construction.
     */
    private val renderer: FlightProgressRenderer by lazy {
        initRenderer(this)
    }

    private fun initRenderer(progressView: BaseFlightProgressView): FlightProgressRenderer {
        return progressView.createRenderer()
    }

    /**
     * This may run from this class's init block, before a subclass's own properties are assigned,
     * so implementations should not depend on them.
     */
    abstract fun createRenderer(): FlightProgressRenderer

    init {
        // A view built in code without attributes skips this step. Its renderer is then created on
        // the first measure, draw or setFlightData call and keeps its own values.
        attrs?.also {
            readAttributes(context, it)
        }
    }

    private fun applyMeasuredDimension(
        width: Int,
        height: Int,
    ) {
        setMeasuredDimension(width, height)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        // The typed array is recycled in the finally block, even if a getter throws.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.progressStyleable, 0, 0)
        try {
            // Each value is read in pixels and falls back to the matching dimension resource when
            // the attribute is absent.
            renderer.markerWidth = typedArray.getDimension(StyleableIds.markerWidthAttr, resources.getDimension(TrackerDimens.defaultMarkerWidth))
            renderer.diameter = typedArray.getDimension(StyleableIds.diameterAttr, resources.getDimension(TrackerDimens.defaultDiameter))
            renderer.strokeWidth = typedArray.getDimension(StyleableIds.strokeWidthAttr, resources.getDimension(TrackerDimens.defaultStrokeWidth))
        } finally {
            typedArray.recycle()
        }
    }



    fun setFlightData(flightData: FlightProgressData) {
        renderer.bindData(flightData)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer.draw2(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // setMeasuredDimension is protected, so the renderer gets this function reference to
        // report its size.
        renderer.onMeasure(widthMeasureSpec, heightMeasureSpec, ::applyMeasuredDimension)
    }

}

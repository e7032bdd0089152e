/*
 * Sets the precipitation legend image on an ImageView and draws three labels along its height on a
 * rotated canvas. One text object, sized from the legend text dimension, is reused: its text is
 * swapped before each draw.
 */
package com.brivirel.flight.tracker.ui.view.legend.style

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.widget.ImageView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.view.canvas.TextView

class PrecipitationLegendStyle(res: Resources) : LegendStyle {

    private val textView = res.getDimension(R.dimen.weather_overlays_legend_text).let {
        TextView("", it, Typeface.SANS_SERIF)
    }
    private val mixed: String = res.getString(R.string.weather_maps_overlay_legend_mixed)
    private val snow: String = res.getString(R.string.weather_maps_overlay_legend_snow)
    private val rain: String = res.getString(R.string.weather_maps_overlay_legend_rain)

    override fun applyTo(legendView: ImageView) {
        legendView.setImageResource(R.drawable.weather_overlays_legend_precipitation)
    }

    override fun drawOn(legendView: ImageView, canvas: Canvas) {
        canvas.save()
        // Rotating by -90 degrees and then shifting by -height maps the view's height onto the
        // canvas x axis. The labels then run upward, and restore undoes this.
        canvas.rotate(-90f)
        canvas.translate(-legendView.height.toFloat(), 0f)
        // Height without vertical padding: a height of 300 with padding 10 and 20 gives 270.
        val viewHeight = (legendView.height - legendView.paddingTop).toFloat() - legendView.paddingBottom
        val viewWidth = legendView.width.toFloat()

        // Each label ends near its third of the height, moved left by half the view width and by
        // realWidth. Its y is four fifths of the width.
        textView.reuse(mixed)
        textView.draw(canvas,
                viewHeight / 3 + legendView.paddingBottom - viewWidth / 2 - textView.realWidth,
                viewWidth - viewWidth / 5)

        textView.reuse(snow)
        textView.draw(canvas,
                viewHeight * 2 / 3 + legendView.paddingBottom - viewWidth / 2 - textView.realWidth,
                viewWidth - viewWidth / 5)

        textView.reuse(rain)
        textView.draw(canvas,
                viewHeight + legendView.paddingBottom - viewWidth / 2 - textView.realWidth,
                viewWidth - viewWidth / 5)

        canvas.restore()
    }

}

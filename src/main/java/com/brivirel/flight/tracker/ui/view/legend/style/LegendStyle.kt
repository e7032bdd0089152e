/*
 * Legend styles set a legend image, then draw text over it.
 */
package com.brivirel.flight.tracker.ui.view.legend.style

import android.graphics.Canvas
import android.widget.ImageView

interface LegendStyle {

    fun applyTo(legendView: ImageView)

    fun drawOn(legendView: ImageView, canvas: Canvas)
}

/*
 * Shows a legend image for the selected weather layer, sliding it in from the left or out past its
 * left edge as the layer changes. setOverlayType picks a style, which configures the view and
 * draws over the image in onDraw. onSizeChanged keeps the slide offset consistent when the width
 * changes, whether mid-animation or at rest.
 */
package com.brivirel.flight.tracker.ui.view.legend

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.brivirel.flight.tracker.data.model.WeatherLayer
import com.brivirel.flight.tracker.ui.view.legend.style.LegendStyle
import com.brivirel.flight.tracker.ui.view.legend.style.RotatedLegendStyle
import kotlin.math.min

class LegendView : AppCompatImageView {

    private var style: LegendStyle? = null
    private var animating: Boolean = false
    private var visible: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Only Precipitation has a legend; every other layer gets null, which hides the view.
     */
    private fun createStyle(overlayType: WeatherLayer): RotatedLegendStyle? = when (overlayType) {
        WeatherLayer.Precipitation -> RotatedLegendStyle(resources)
        else -> null
    }

    /**
     * Moves left by its own current width so the legend ends fully past its left edge, fading as
     * it goes.
     */
    private fun animateOut() {
        animating = true
        visible = false
        animate()
                .translationX(-width.toFloat())
                .alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(180)
                .withEndAction { animating = false }
    }

    private fun animateIn() {
        animating = true
        visible = true
        animate()
                .translationX(0f)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(180)
                .withEndAction { animating = false }
    }

    fun setOverlayType(overlayType: WeatherLayer?) {
        val style = overlayType?.let(::createStyle)
        style?.applyTo(this)
        this.style = style
        when {
            style == null -> animateOut()
            else -> animateIn()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        style?.drawOn(this, canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (oldw != w) {
            // Keeps position
            if (animating) {
                // Shifts by the width change and caps at 0 so the view never sits right of its
                // shown spot; e.g. translationX -50 with width 200 → 150 gives 0. The animation
                // then restarts toward a target based on the new width.
                translationX = min(translationX + oldw - w, 0f)
                when {
                    style != null -> animateIn()
                    else -> animateOut()
                }
            } else {
                // At rest, snaps straight to the shown or hidden position for the new width.
                translationX = if (style != null) 0f else -width.toFloat()
                visible = style != null
            }
        }
    }

    companion object
}

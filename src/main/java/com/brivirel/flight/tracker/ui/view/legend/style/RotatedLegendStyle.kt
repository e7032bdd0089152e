/*
 * Draws three label strings turned a quarter turn counterclockwise over a legend ImageView, after
 * applyTo has given that view its background drawable. drawOn reuses one CanvasText, setting each
 * label before it reads the text's width and draws.
 */
package com.brivirel.flight.tracker.ui.view.legend.style

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.widget.ImageView
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDimens
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.ui.view.canvas.CanvasText

class RotatedLegendStyle(res: Resources) : LegendStyle {

    /**
     * Starts empty and is reused for all three labels, so each position must be computed after its
     * setText.
     */
    private val text = CanvasText("", res.getDimension(TrackerDimens.legendTextSize), Typeface.SANS_SERIF)
    private val firstLabel = res.getString(StringRes2.legendFirstLabel)
    private val secondLabel = res.getString(StringRes2.legendSecondLabel)
    private val thirdLabel = res.getString(StringRes2.legendThirdLabel)

    override fun drawOn(legendView: ImageView, canvas: Canvas) {
        // Labels run along the rotated view, one at each third of the content height
        canvas.save()
        canvas.rotate(-90f)
        // After the -90 degree rotation, this shift puts drawing x = 0 at the view's bottom edge
        // and x = height at its top, while drawing y runs across the view's width.
        canvas.translate(-legendView.height.toFloat(), 0f)

        val height = (legendView.height - legendView.paddingTop - legendView.paddingBottom).toFloat()
        val width = legendView.width.toFloat()
        text.setText(firstLabel)
        // Example: content height 300, paddingBottom 0, view width 60, label width 40 gives x =
        // 100 - 30 - 40 = 30.
        var x = (height / 3f + legendView.paddingBottom - width / 2f) - text.width
        // With width 60 this is 48, which lands 12 px in from the view's right edge.
        val y = width - width / 5f
        text.draw(canvas, x, y)

        text.setText(secondLabel)
        x = (2 * height / 3f + legendView.paddingBottom - width / 2f) - text.width
        text.draw(canvas, x, y)

        text.setText(thirdLabel)
        x = (height + legendView.paddingBottom - width / 2f) - text.width
        text.draw(canvas, x, y)

        // Undoes the rotate and translate so later drawing on this canvas is upright again.
        canvas.restore()
    }

    override fun applyTo(legendView: ImageView) {
        legendView.setImageResource(TrackerDrawables.legendBackground)
    }

}

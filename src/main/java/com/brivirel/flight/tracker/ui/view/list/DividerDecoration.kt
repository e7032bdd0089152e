/*
 * Paints a drawable divider below each attached RecyclerView child, over the items because it
 * draws in onDrawOver, and can leave out the last adapter item. Each divider spans the child's
 * width inside its horizontal padding and is as tall as the drawable's intrinsic height.
 */
package com.brivirel.flight.tracker.ui.view.list

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.TrackerDrawables

class DividerDecoration(
    context: Context,
    @DrawableRes dividerRes: Int = TrackerDrawables.listDivider,
    private val skipLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * The !! throws at construction if the resource resolves to no drawable.
     */
    private val divider = ContextCompat.getDrawable(context, dividerRes)!!

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This throws if no adapter is set. With skipLast, 5 items give positions 0..3.
        val numItems = parent.adapter!!.itemCount - if (skipLast) 1 else 0
        for (i in 0 until parent.childCount) {
            // Attached children whose adapter position is past the last drawn item are skipped.
            val childView = parent.getChildAt(i) ?: continue
            // A child with no adapter position gets -1, which passes this check and still gets a
            // divider.
            if (parent.getChildAdapterPosition(childView) >= numItems) continue
            val params = childView.layoutParams as RecyclerView.LayoutParams

            // Example: child bottom 200, bottomMargin 8, intrinsic height 2 give bounds top 208
            // and bottom 210.
            val top = childView.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            val left = childView.paddingLeft
            val right = childView.width - childView.paddingRight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

}

/*
 * Draws a divider drawable under the rows of a RecyclerView, inset horizontally by each row's own
 * padding, using one drawable loaded at construction.
 */
package com.brivirel.flight.tracker.ui.view.list

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R

class PaddingDivider(
    context: Context,
    @DrawableRes divider: Int = R.drawable.item_divider,
    private val decorateAllItems: Boolean = false
) : RecyclerView.ItemDecoration() {

    val drawable = ContextCompat.getDrawable(context, divider)!!

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter!!.let { adapter ->
            val count = adapter.itemCount
            // With decorateAllItems true the loop stops one short, so 5 items give indices 0 to 3;
            // an index with no attached child returns null and is skipped.
            for (index in 0 until count - if (decorateAllItems) 1 else 0) {
                parent.getChildAt(index)?.let { child ->

                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The divider starts below the bottom margin: bottom 200, margin 8 and height
                    // 2 give 208 to 210.
                    val top = child.bottom + params.bottomMargin
                    val bottom = drawable.intrinsicHeight + top

                    val left = child.paddingLeft
                    val right = child.width - child.paddingRight

                    drawable.setBounds(left, top, right, bottom)
                    drawable.draw(c)
                }
            }
        }
    }
}

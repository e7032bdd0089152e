/*
 * Reads the theme's listDivider drawable, recycles the attributes, then sets the drawable on the
 * decoration wrapped with the given left and right insets and no vertical inset.
 */
package com.brivirel.ktandroid.recyclerview

import android.content.Context
import android.graphics.drawable.InsetDrawable
import androidx.recyclerview.widget.DividerItemDecoration

fun DividerItemDecoration.insetDefaultDivider(
    context: Context,
    left: Int = 0,
    right: Int = 0
) {
    val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
    val divider = attributes.getDrawable(0)
    attributes.recycle()
    setDrawable(InsetDrawable(divider, left, 0, right, 0))
}

package com.brivirel.flight.tracker.util.view

import android.view.View
import android.view.ViewGroup

/**
 * Sets the view's bottom margin to [marginPx] pixels, as read from a dimension resource; a view
 * without margin layout params is left as it is.
 */
fun setLayoutMarginBottomDpFromDimen(view: View, marginPx: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = marginPx
    view.layoutParams = params
}

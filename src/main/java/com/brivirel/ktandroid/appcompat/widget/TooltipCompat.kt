/*
 * Sets or clears a view's tooltip through TooltipCompat; null text removes it.
 */
package com.brivirel.ktandroid.appcompat.widget

import android.view.View
import androidx.appcompat.widget.TooltipCompat

fun View.setTooltipTextCompat(tooltipText: CharSequence?) {
    TooltipCompat.setTooltipText(this, tooltipText)
}

/*
 * A FrameLayout base shared by both prompt layouts. The controller reaches it only through bind,
 * for clicks, and updateFlightNumber, for text.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.bottom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class SaveFlightBottomView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrSet, defStyleAttr) {

    abstract fun bind(onClickCallback: () -> Unit)
    abstract fun updateFlightNumber(flightNumber: String)
}

/*
 * Wraps a click callback so that any tap within one second of the last accepted tap is dropped.
 */
package com.brivirel.flight.tracker.util.view

import android.os.SystemClock
import android.view.View

class SingleClickListener(
    private val block: () -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Uses elapsedRealtime, which does not jump when the wall clock changes; the initial 0
        // lets the first tap through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        block.invoke()
    }
}

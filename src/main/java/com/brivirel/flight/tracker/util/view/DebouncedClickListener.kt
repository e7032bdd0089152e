/*
 * Wraps a click action so that clicks arriving within one second of the last accepted click are
 * dropped.
 */
package com.brivirel.flight.tracker.util.view

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val block: () -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot reopen or block the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1_000L) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}

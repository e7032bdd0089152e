package com.brivirel.flight.tracker.util.view

import android.view.View

/**
 * Sets a click listener that ignores clicks repeated within one second.
 */
fun View.setOnSafeClickListener(block: () -> Unit) {
    // Each call creates a new listener, so the one-second window starts over.
    setOnClickListener(DebouncedClickListener(block))
}

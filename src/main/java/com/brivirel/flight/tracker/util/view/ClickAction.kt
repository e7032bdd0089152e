package com.brivirel.flight.tracker.util.view

import android.view.View

/**
 * Runs the block on every click of the view, replacing any earlier listener.
 */
fun View.setClickAction(block: () -> Unit) {
    setOnClickListener { block() }
}

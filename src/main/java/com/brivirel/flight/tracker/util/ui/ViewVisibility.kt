package com.brivirel.flight.tracker.util.ui

import android.view.View
import com.brivirel.flight.tracker.connectivity.NetworkState

inline fun View.show() {
    visibility = View.VISIBLE
}

inline fun View.hide() {
    visibility = View.GONE
}

inline fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Shows the offline description while there is no connection, or one without internet.
 */
fun NetworkState.bindTo(view: View) = handleState(view)

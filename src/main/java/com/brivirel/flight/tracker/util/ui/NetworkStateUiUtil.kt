/*
 * Shows the view as a no-connection indicator. It is hidden when the state is null or connected
 * with internet, and shown otherwise.
 */
package com.brivirel.flight.tracker.util.ui

import android.view.View
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.connectivity.NotConnectedState

fun NetworkState?.handleState(view: View) {
    when (this) {
        null -> view.visibility = View.GONE
        is ConnectedState -> if (hasInternet) view.visibility = View.GONE else view.visibility =
            View.VISIBLE
        is NotConnectedState -> view.visibility = View.VISIBLE
    }
}

/*
 * Shows a connectivity indicator when there is no connection or a connection without internet, and
 * hides it when the state is null or has internet.
 */
package com.brivirel.flight.tracker.util.ui

import android.view.View
import androidx.annotation.MainThread
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.NotConnectedState
import com.brivirel.flight.tracker.connectivity.NetworkState

internal fun bindConnectivityView(networkState: NetworkState?, view: View): Boolean {
    // The change is queued with post, and its Boolean result, false if the message could not be
    // queued, goes back to the caller.
    return view.post { applyConnectivityVisibility(networkState, view) }
}

@MainThread
private fun applyConnectivityVisibility(networkState: NetworkState?, view: View) {
    if (networkState == null) {
        view.hide()
    }

    when (networkState) {
        is ConnectedState -> {
            if (networkState.hasInternet) {
                view.hide()
            } else {
                view.show()
            }
        }
        is NotConnectedState -> {
            view.show()
        }
        else -> {
            // Ignore
        }
    }
}

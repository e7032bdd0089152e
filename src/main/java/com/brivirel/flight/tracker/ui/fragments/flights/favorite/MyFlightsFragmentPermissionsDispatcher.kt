/*
 * Opens the nearby-flights screen only once fine location access is granted. The check-first entry
 * point opens the screen at once if access is already held, and otherwise asks the system for it.
 * The result handler finishes the job after the user answers, so the fragment must pass its
 * permission results to it.
 */
@file:JvmName("MyFlightsFragmentPermissionsDispatcher")

package com.brivirel.flight.tracker.ui.fragments.flights.favorite

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val PERMISSION_SHOWNEARBYFLIGHTSSCREEN = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
/**
 * The result handler acts only on this request code and ignores results with any other code.
 */
private const val REQUEST_SHOWNEARBYFLIGHTSSCREEN = 3

fun MyFlightsFragment.showNearbyFlightsScreenWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SHOWNEARBYFLIGHTSSCREEN)) {
        showNearbyFlightsScreen()
    } else {
        requestPermissions(PERMISSION_SHOWNEARBYFLIGHTSSCREEN, REQUEST_SHOWNEARBYFLIGHTSSCREEN)
    }
}

fun MyFlightsFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHOWNEARBYFLIGHTSSCREEN -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showNearbyFlightsScreen()
            } else {
                // If the system would show no rationale after a denial, as when the user chose not
                // to be asked again, only the settings screen can grant access. Otherwise the FAB
                // menu is hidden.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWNEARBYFLIGHTSSCREEN)) {
                    showDialogToSettings()
                } else {
                    hideFabMenuByPermissionDenied()
                }
            }
        }
    }
}

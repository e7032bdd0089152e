package com.brivirel.flight.tracker.ui.fragments.airports

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * Matched in onRequestPermissionsResult; any other request code is ignored there.
 */
private const val REQUEST_SHOWNEARBYAIRPORTSSCREEN = 2
private val PERMISSION_SHOWNEARBYAIRPORTSSCREEN = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Opens the screen at once if location is already granted; otherwise it opens later through
 * onRequestPermissionsResult.
 */
fun MyAirportsFragment.showNearbyAirportsScreenWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SHOWNEARBYAIRPORTSSCREEN)) {
        showNearbyAirportsScreen()
    } else {
        requestPermissions(PERMISSION_SHOWNEARBYAIRPORTSSCREEN, REQUEST_SHOWNEARBYAIRPORTSSCREEN)
    }
}

fun MyAirportsFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHOWNEARBYAIRPORTSSCREEN -> {
            // Every requested permission must be granted for the screen to open.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showNearbyAirportsScreen()
            } else {

                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWNEARBYAIRPORTSSCREEN)) {
                    // Permission has been denied before and the user
                    // never wants to see the rationale dialog.
                    // Therefore, the user is sent to the app settings.
                    showDialogToSettings()
                } else {
                    // Permission denied but showing dialog was ok.
                    // Update the UI to hide the action.
                    hideFabMenuByPermissionDenied()
                }
            }
        }
    }
}

/*
 * Runs startListenUserLocation only once fine location permission is held, asking for it first
 * when needed and resuming from the permission result.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_STARTLISTENUSERLOCATION = 0
private val PERMISSION_STARTLISTENUSERLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun AirportMapFragment.startListenUserLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTLISTENUSERLOCATION)) {
        startListenUserLocation()
    } else {
        requestPermissions(PERMISSION_STARTLISTENUSERLOCATION, REQUEST_STARTLISTENUSERLOCATION)
    }
}

/**
 * Must be called from the fragment's permission callback; a denial or any other request code does
 * nothing.
 */
fun AirportMapFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_STARTLISTENUSERLOCATION) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            startListenUserLocation()
        }
    }
}

/*
 * Holds shared marker keys for airports and the default flight type, plus the waypoint cap bitmap,
 * which is created once when this file's class initializes.
 */
@file:JvmName("MarkerDescriptorsProviderKt")

package com.brivirel.flight.tracker.ui.fragments.map

import com.brivirel.flight.tracker.R
import com.google.android.libraries.maps.model.BitmapDescriptor
import com.google.android.libraries.maps.model.BitmapDescriptorFactory

const val AIRPORT_TYPE = "airport"
const val DEFAULT_FLIGHT_TYPE = "a320"
val capDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_waypoint_cap)

/*
 * Holds one shared marker descriptor from the default marker drawable, created on first access,
 * which needs the Maps SDK initialised.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import com.brivirel.flight.tracker.TrackerDrawables
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

val defaultIcon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(TrackerDrawables.defaultMarker)

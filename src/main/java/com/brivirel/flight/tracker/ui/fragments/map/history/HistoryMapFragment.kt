/*
 * Draws each flight in the view model's history as a geodesic line on the map and fits the camera
 * around every waypoint. On start it asks the view model to refresh and subscribes to the history
 * LiveData under the view lifecycle. Each emission is posted to the map container, then the map is
 * cleared and redrawn with one capped line per flight that has waypoints. The camera then moves to
 * the bounds of all those points.
 */
package com.brivirel.flight.tracker.ui.fragments.map.history

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.ui.fragments.map.BaseMapFragment
import com.brivirel.flight.tracker.ui.fragments.map.defaultIcon
import com.brivirel.flight.tracker.ui.fragments.map.history.model.HistoryViewModel
import com.brivirel.flight.tracker.util.Dimens
import com.brivirel.flight.tracker.util.boundsOf
import com.brivirel.flight.tracker.util.toLatLng
import com.brivirel.flight.tracker.util.ui.getColorCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.PolylineOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Displays flights from history
 */
class HistoryMapFragment : BaseMapFragment() {

    private val viewModel: HistoryViewModel by viewModel()

    override val isAutolocationVisible = false

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // The permission result goes to the rationale callback only while the fragment is resumed;
        // if the callback is null, nothing is reported.
        if (isResumed) {
            val isFinePermission =
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
            permissionCallback?.onRationale(isFinePermission)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
        // Removing earlier observers first stops a repeated onStart from stacking observers and
        // drawing the same emission twice.
        viewModel.history.removeObservers(viewLifecycleOwner)
        viewModel.history.observe(viewLifecycleOwner) { history ->
            drawHistory(history)
        }
    }

    private fun drawHistory(history: List<FlightData>?) {
        // Posting queues the drawing behind work already pending on the container's message queue,
        // such as layout.
        mapContainer.post { drawRoutes(history) }
    }

    private fun drawRoutes(history: List<FlightData>?) {
        // Clearing first removes lines from the previous emission, so a null history leaves the
        // map empty and the camera unmoved.
        googleMap.clear()

        if (history == null) {
            return
        }

        for (flightData in history) {
            // Flights with null waypoints draw nothing and also add no points to the camera bounds
            // below.
            val waypoints = flightData.flight.waypoints ?: continue
            val polylineOptions = PolylineOptions()
                .addAll(waypoints.map { it.toLatLng() })
                .color(requireContext().getColorCompat(TrackerStrings.routeColor))
                .width(Dimens.dpToPx(2).toFloat())
                .geodesic(true)
            // Both ends use defaultIcon with a reference width of 4, the stroke width at which
            // that bitmap is shown at its own size.
            polylineOptions.startCap(
                CustomCap(
                    defaultIcon,
                    4f
                )
            )
            polylineOptions.endCap(
                CustomCap(
                    defaultIcon,
                    4f
                )
            )

            googleMap.addPolyline(polylineOptions)

        }
        // Waypoints from all flights are merged, so flights of 3 and 5 points give one 8-point set
        // for a single bounding box.
        fitCameraToRoutes(history
            .map { flightData ->
                flightData.flight.waypoints ?: emptyList()
            }
            .flatten()
        )
    }

    private fun fitCameraToRoutes(routePoints: List<Coordinate>) {
        // An empty list, meaning no flights or none with waypoints, leaves the camera where it
        // was.
        if (routePoints.isNotEmpty()) {
            val bounds = routePoints.boundsOf()
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, markerPadding))
        }
    }

}

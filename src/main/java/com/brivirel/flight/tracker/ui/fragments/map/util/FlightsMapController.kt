/*
 * Keeps a Google Map in step with flight data by adding, replacing and retiring aircraft markers,
 * drawing route polylines for one flight and moving the camera to frame that flight.
 * handleRepresentations is the main entry: it builds markers through
 * createMarkerForRepresentation, then updateCameraForExclusiveFlight, which leads into
 * moveMapForFlightPosition and the route camera helpers. The marker map and polyline list are
 * shared state; onDetached and clear empty them and take their overlays off the map. The start cap
 * on a route depends on call order, because it is added only while the polyline list is still
 * empty, so updateWaypoints clears the list before drawing.
 */
package com.brivirel.flight.tracker.ui.fragments.map.util

import android.content.Context
import android.view.View
import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.ui.fragments.map.MarkerDescriptorsProvider
import com.brivirel.flight.tracker.ui.fragments.map.getCapDescriptor
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentationsResult
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.PathType
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.WaypointData
import com.brivirel.flight.tracker.util.px
import com.brivirel.flight.tracker.util.containsAll
import com.brivirel.flight.tracker.util.toBounds
import com.brivirel.flight.tracker.util.toLatLng
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import com.google.android.libraries.maps.CameraUpdate
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.CustomCap
import com.google.android.libraries.maps.model.Dash
import com.google.android.libraries.maps.model.Gap
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.maps.model.Polyline
import com.google.android.libraries.maps.model.PolylineOptions
import java.util.concurrent.TimeUnit
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class FlightsMapController(
    private val context: Context,
    private val bitmapProvider: MarkerDescriptorsProvider,
    private val googleMap: GoogleMap,
    private val delegate: Delegate,
    private val view: View,
    private val config: Config
) : KoinComponent {
    /**
     * Set by onAttached and onDetached, and read by the deferred view.post check in
     * zoomMapAndMoveToRoutePoint, so that check does nothing after detach.
     */
    private var isAttached: Boolean = false

    /**
     * Last coordinate the camera was moved to for the exclusive flight. While it is null, the next
     * exclusive update always moves the camera.
     */
    private var previousExclusivePosition: Coordinate? = null

    /**
     * Polylines currently drawn for the route. Whether this list is empty also decides start caps
     * in optionForPolyline.
     */
    private val waypointsPolylines = mutableListOf<Polyline>()
    /**
     * Markers on the map, keyed by representation id. Each method that removes an entry also
     * removes that marker from the map.
     */
    private val flightsMarkers = mutableMapOf<String, Marker>()

    /**
     * Resolved lazily through Koin on first access, in showIfNeedPredictedPath.
     */
    private val devToolsPreferences: DevToolsPreferences by inject()

    fun onAttached() {
        isAttached = true
    }

    fun onDetached() {
        // Removes every marker and polyline from the map and empties both collections.
        isAttached = false
        waypointsPolylines.forEach { it.remove() }
        waypointsPolylines.clear()
        flightsMarkers.forEach { it.value.remove() }
        flightsMarkers.clear()
    }

    private fun createMarkerForRepresentation(representation: FlightRepresentation): Marker? {
        // Returns null when the flight has no live position, so flights known only by waypoints
        // get no marker. A missing aircraft type falls back to DEFAULT_ICON.
        val position = representation.flight.position ?: return null

        val options = MarkerOptions()
        val type = representation.flight.flight.aircraft?.type ?: DEFAULT_ICON

        options
            .icon(bitmapProvider.descriptor(type, false, false));

        options
            .position(
                position.coordinate.toLatLng()
            )

        position.course?.let {
            // With a course, the icon is centred, rotated to the heading and laid flat so it turns
            // with the map. Without a course, the default anchor and no rotation are used.
            options.anchor(0.5f, 0.5f)
            options.rotation(it.toFloat())
            options.flat(true)
        }

        val marker = googleMap.addMarker(options)

        // The tag links the marker back to its representation, and findSelectedMarker and clear
        // read it.
        marker.tag = representation

        val pin =
            Pin(
                marker,
                bitmapProvider,
                type
            )

        // Selected when this flight's id equals the delegate's exclusive flight id.
        pin.isSelected = representation.flight.id == delegate.exclusiveFlight?.flight?.id

        representation.pin = pin

        return marker
    }

    fun handleRepresentations(data: FlightRepresentationsResult) {
        val trace = DevAnalyticsManager.startTrace("update_flights_on_map")
        // Records counts as "added, removed, all". For example, 3 added, 1 removed and 40 total
        // gives "3, 1, 40".
        trace?.putAttribute(
            "add_remove_all",
            "${data.representationsToAdd?.size ?: 0}, ${data.representationsToRemove?.size ?: 0}, ${data.allRepresentations.size}"
        )
        val time = System.nanoTime()
        // 1. Delete all markers from remove filter
        val removedFromUi = data.representationsToRemove.orEmpty().mapNotNull {
            // Only ids that have a marker yield one, so unknown or repeated ids are skipped.
            val marker = flightsMarkers.remove(it.id)
            if (marker != null) {
                return@mapNotNull marker
            }
            return@mapNotNull null
        }
        // Elapsed time is measured from the start of the method, so each step's log is cumulative.
        // For example, 150,000,000 ns prints "0.15 sec".
        Timber.d("Step #1. %.2f sec", (System.nanoTime() - time).toDouble() / TimeUnit.SECONDS.toNanos(1))

        // 2. add new markers from add filter
        data.representationsToAdd.orEmpty().forEach {
            // Skips ids that are already shown. An id in both the remove and add lists was dropped
            // in step 1, so it gets a fresh marker here.
            if (!flightsMarkers.containsKey(it.id)) {
                val marker: Marker? = createMarkerForRepresentation(it)
                if (marker != null) {
                    flightsMarkers[it.id] = marker
                }
            }
        }

        // Old markers leave the map only after the new ones are added. For an id that was both
        // removed and re-added, the new marker therefore replaces the old one.
        removedFromUi.forEach { it.remove() }
        Timber.d("Step #2. %.2f sec", (System.nanoTime() - time).toDouble() / TimeUnit.SECONDS.toNanos(1))

        // 3. Move camera to exclusive flight
        updateCameraForExclusiveFlight(data)
        Timber.d("Step #3. %.2f sec", (System.nanoTime() - time).toDouble() / TimeUnit.SECONDS.toNanos(1))

        // 4. Remove old markers
        val allRepIds = data.allRepresentations.map { it.id }
        // Drops any marker whose id is absent from allRepresentations, even if it was not in the
        // remove list. filter returns a new map, so removing from flightsMarkers while iterating
        // over it is fine.
        val suspectedToRemove = flightsMarkers.filter { it.key !in allRepIds }
        suspectedToRemove.mapNotNull {
            return@mapNotNull if (flightsMarkers.remove(it.key) != null) {
                it.value
            } else {
                null
            }
        }.forEach {
            it.remove()
        }
        trace?.logTrace()
    }

    /**
     * Returns the first marker whose tagged representation has a selected pin, or null if there is
     * none.
     */
    fun findSelectedMarker(): Marker? = flightsMarkers.values.find { (it.tag as? FlightRepresentation)?.pin?.isSelected == true }

    /**
     * Removes all markers, detaches each pin and calls onDeselectItem once for every pin that was
     * selected. It then erases the route through updateWaypoints(null).
     */
    fun clear(onDeselectItem: () -> Unit) {
        flightsMarkers.forEach {
            it.value.remove()
            (it.value.tag as? FlightRepresentation)?.also { tag ->
                val wasSelected = tag.pin?.isSelected == true
                tag.pin = null
                if (wasSelected) {
                    onDeselectItem()
                }
            }
        }
        flightsMarkers.clear()
        updateWaypoints(null)
    }

    /**
     * Prefers the live position and otherwise falls back to a waypoint chosen by status.
     */
    private fun currentShowFlightPosition(flight: FlightData) = flight.position?.let {
        return@let it.coordinate
    } ?: waypointCoordinate(flight)

    private fun waypointCoordinate(flight: FlightData): Coordinate? {
        val flightRoutePoints = flight.flight.waypoints
        // Requires exactly two waypoints, used as departure at index 0 and arrival at index 1.
        if (flightRoutePoints.isNullOrEmpty() || flightRoutePoints.size != 2) {
            return null
        }

        // Not yet departed flights point at departure, completed ones at arrival
        val status = flight.flight.status
        if (status == FlightStatus.SCHEDULED || status == FlightStatus.CANCELLED || status == FlightStatus.FILED || status == FlightStatus.UNKNOWN) {
            return flightRoutePoints[0]
        }

        // Any other status, such as a flight in progress, yields null.
        return if (status == FlightStatus.COMPLETED) flightRoutePoints[1] else null
    }

    private fun updateCameraForExclusiveFlight(data: FlightRepresentationsResult) {
        val exclusiveFlight = delegate.exclusiveFlight
        // Runs only when the delegate has an exclusive flight and the result holds exactly one
        // representation. That representation's flight is then used, not the delegate's.
        if (exclusiveFlight != null && data.allRepresentations.size == 1) {
            val exclusiveFlight = data.allRepresentations[0].flight
            val position = currentShowFlightPosition(exclusiveFlight)
            if (position != null) {
                val previousExclusivePosition = previousExclusivePosition
                // Moves on the first known position. Afterwards it moves only when the position
                // changed and config.followCameraToExclusiveItem is set.
                if (previousExclusivePosition == null || (position != previousExclusivePosition && config.followCameraToExclusiveItem)) {
                    moveMapForFlightPosition(exclusiveFlight)
                    this.previousExclusivePosition = position
                }
            }
        }
    }

    /**
     * With a live position, a two-point route and tryToShowAllRoute set, it fits the route and
     * recentres on the aircraft if either endpoint is still off screen. Otherwise, with a live
     * position, it zooms to 7 on the aircraft. Without a live position, it uses moveCameraToRoute.
     */
    fun moveMapForFlightPosition(flight: FlightData) {
        val position = flight.position?.coordinate
        position?.also { coordinate ->
            flight.flight.waypoints.orEmpty().let { routePoints ->
                if (routePoints.size == 2 && config.tryToShowAllRoute) {
                    val bounds = toBounds(routePoints)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, config.routePadding))
                    // The visible region is read right after moveCamera, whereas
                    // zoomMapAndMoveToRoutePoint waits for view.post before reading it.
                    val mapBounds = googleMap.projection.visibleRegion.latLngBounds
                    if (!mapBounds.containsAll(routePoints)) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate.toLatLng()))
                    }
                } else {
                    // Reached when the route does not have exactly two points or tryToShowAllRoute
                    // is off. Null waypoints count as a route with no points.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate.toLatLng(), 7f))
                }
            }
        }
        if(position == null){
            moveCameraToRoute(flight)
        }
    }

    private fun moveCameraToRoute(flight: FlightData) {
        val flightRoutePoints = flight.flight.waypoints
        // Does nothing unless the route has exactly two points.
        if (!flightRoutePoints.isNullOrEmpty() && flightRoutePoints.size == 2) {
            if (config.tryToShowAllRoute) {
                zoomMapAndMoveToRoutePoint(flight, flightRoutePoints)
            } else {
                moveCameraToRoutePoint(flight)
            }
        }
    }

    /**
     * Fits both route points with config.routePadding. On the next view message, if either point
     * is still off screen, it centres on the departure or arrival point chosen by
     * waypointCoordinate.
     */
    private fun zoomMapAndMoveToRoutePoint(flight: FlightData, routePoints: List<Coordinate>) {
        val bounds = toBounds(routePoints)
        val padding = config.routePadding
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))

        view.post {
            // The post can run after onDetached, so the map is not touched once detached.
            if (!isAttached) return@post
            val mapBounds = googleMap.projection.visibleRegion.latLngBounds
            if (!mapBounds.containsAll(routePoints)) {
                moveCameraToRoutePoint(flight)
            }
        }
    }

    private fun moveCameraToRoutePoint(flight: FlightData) {
        waypointCoordinate(flight)?.also {
            googleMap.moveCamera(cameraForFlightRoutePoint(it))
        }
    }

    /**
     * When tryToShowAllRoute is set, the zoom from the bounds fit is kept; otherwise it zooms to
     * 12. For example, with the flag off, the call is newLatLngZoom(point, 12f).
     */
    private fun cameraForFlightRoutePoint(coordinate: Coordinate): CameraUpdate = if (config.tryToShowAllRoute) {
        CameraUpdateFactory.newLatLng(coordinate.toLatLng())
    } else {
        CameraUpdateFactory.newLatLngZoom(coordinate.toLatLng(), 12f)
    }

    fun updateWaypoints(waypoints: WaypointData?) {
        // Clearing first leaves the list empty, so the first polyline built afterwards gets the
        // start cap.
        waypointsPolylines.forEach { it.remove() }

        waypointsPolylines.clear()

        waypoints?.also {
            showPath(it)
            showIfNeedPredictedPath(it)
        }
    }

    /**
     * Past segments are drawn in the accent colour and dotted when their path type is Unknown. The
     * next path is drawn semiDark and dotted until the flight is COMPLETED, then accent and solid.
     * Caps appear only when hasFlight is false.
     */
    private fun showPath(waypointData: WaypointData) {
        waypointData.previousPathPoints.forEach {
            val polyline = googleMap.addPolyline(
                optionForPolyline(
                    it.coordinates,
                    context.getColorCompat(R.color.accent),
                    it.pathType == PathType.Unknown,
                    true,
                    !waypointData.hasFlight
                )
            )
            // Each add grows the list, so later segments no longer qualify for a start cap.
            waypointsPolylines.add(polyline)
        }
        val status = waypointData.representation.flight.flight.status
        val polyline = googleMap.addPolyline(
            optionForPolyline(
                waypointData.nextPathPoints,
                if (status != FlightStatus.COMPLETED) context.getColorCompat(R.color.semiDark) else context.getColorCompat(R.color.accent),
                status != FlightStatus.COMPLETED,
                false,
                !waypointData.hasFlight
            )
        )
        waypointsPolylines.add(polyline)
    }

    private fun showIfNeedPredictedPath(waypointData: WaypointData) {
        // Only when map debug info is on: it draws a line from the current position, if any,
        // through the predicted points, without caps or dashes.
        if (devToolsPreferences.showMapDebugInfo) {
            val predicted = mutableListOf<Coordinate>().apply {
                waypointData.representation.currentPosition?.coordinate
                    ?.also(::add)
                addAll(waypointData.representation.predictedPathPoints)
            }
            val polyline = googleMap.addPolyline(
                optionForPolyline(
                    predicted,
                    context.getColorCompat(R.color.early),
                    false,
                    false,
                    false
                )
            )
            waypointsPolylines.add(polyline)
        }
    }

    private fun optionForPolyline(
        coordinates: List<Coordinate>,
        color: Int,
        dotted: Boolean,
        isStart: Boolean,
        showCap: Boolean
    ): PolylineOptions = PolylineOptions()
        .addAll(coordinates.map { it.toLatLng() })
        .color(color)
        .width(2.px.toFloat())
        .geodesic(true).apply {
            if (dotted) {
                pattern(
                    listOf(
                        Gap(20f),
                        Dash(30f)
                    )
                )
            }

            if (showCap) {
                if (isStart) {
                    if (waypointsPolylines.isEmpty()) {
                        startCap(CustomCap(getCapDescriptor(), 4f))
                    }
                } else {
                    if (waypointsPolylines.isEmpty()) {
                        startCap(CustomCap(getCapDescriptor(), 4f))
                    }
                    endCap(CustomCap(getCapDescriptor(), 4f))
                }
            }
        }

    /**
     * routePadding is passed to newLatLngBounds when fitting a route. The two flags choose between
     * following and fitting behaviour.
     */
    data class Config(
        val routePadding: Int,
        val followCameraToExclusiveItem: Boolean,
        val tryToShowAllRoute: Boolean
    )

    /**
     * Supplies the exclusive flight, which is read for pin selection and camera moves.
     */
    interface Delegate {
        val exclusiveFlight: ExclusiveFlight?
    }

    companion object {
        /**
         * Fallback type key passed to bitmapProvider.descriptor when the aircraft type is null.
         */
        private const val DEFAULT_ICON = "a320"
    }
}

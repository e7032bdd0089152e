/*
 * Keeps a GoogleMap in step with flight data. Marker batches are applied through a map of markers
 * keyed by flight id, and each marker is tagged with its FlightRepresentation so later calls can
 * reach its pin. A selected route is redrawn as polylines held in a separate list. Camera moves go
 * through moveCameraOrDefer, which holds the latest move until the map-loaded callback fires.
 * showFlight likewise holds the latest flight between pause and resume. enable must be called
 * before the delayed route-fit check can act, and reset turns that check off again.
 */
package com.brivirel.flight.tracker.ui.fragments.map.util

import android.content.Context
import android.view.View
import com.brivirel.flight.tracker.TrackerFlags
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.ui.fragments.map.AirlinerMarkerFactory
import com.brivirel.flight.tracker.ui.fragments.map.defaultIcon
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentationsResult
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.PathType
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin.FlightPin
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.WaypointData
import com.brivirel.flight.tracker.util.containsAllPoints
import com.brivirel.flight.tracker.util.boundsOf
import com.brivirel.flight.tracker.util.dpToPx
import com.brivirel.flight.tracker.util.toLatLng
import com.brivirel.flight.tracker.util.ui.getColorCompat
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class FlightMapController(
    private val context: Context,
    private val bitmapProvider: AirlinerMarkerFactory,
    private val googleMap: GoogleMap,
    private val delegate: FlightMapDelegate,
    private val view: View,
    private val config: Config,
) : KoinComponent {

    /**
     * routePadding is the padding, in pixels, passed to newLatLngBounds when a whole route is
     * fitted. tryToShowAllRoute chooses between fitting the route and then keeping that zoom, and
     * jumping straight to one waypoint at zoom 12.
     */
    data class Config(val routePadding: Int, val followCameraToExclusiveItem: Boolean, val tryToShowAllRoute: Boolean)

    /**
     * Read afresh for every marker added, so a marker's exclusive and selection state reflects the
     * delegate at the moment the marker was created, not later changes.
     */
    interface FlightMapDelegate {
        val exclusiveFlight: ExclusiveFlight?
        fun hasSelection(): Boolean
    }

    /**
     * Holds at most one camera move; a newer call made before the map has loaded replaces the
     * older one.
     */
    private var pendingCameraUpdate: Runnable? = null
    private var isMapLoaded = false

    init {
        // The stored move is posted to the view's queue rather than run inside the callback; when
        // it runs, moveCameraOrDefer sees isMapLoaded set and moves the camera.
        googleMap.setOnMapLoadedCallback {
            isMapLoaded = true
            pendingCameraUpdate?.let {
                view.post(it)
                pendingCameraUpdate = null
            }
        }
    }
    /**
     * Off until enable(). reset() turns it off, which makes any route-fit check already posted by
     * fitCameraToRoute do nothing.
     */
    private var isActive = false
    /**
     * Starts true, so showFlight acts at once until the first pause().
     */
    private var isResumed = true
    /**
     * Only the latest flight requested while paused is kept, and resume() replays it.
     */
    private var pendingFlight: FlightData? = null

    private val polylines = mutableListOf<Polyline>()
    /**
     * Keyed by FlightRepresentation.id; an id already present here blocks a second marker for the
     * same flight.
     */
    private val markersByFlightId = mutableMapOf<String, Marker>()

    private val prefs: DevToolsPreferences by inject()

    /**
     * Removals run before additions, so a representation listed in both batches ends up with a
     * fresh marker. Both flag branches do the same work; DEFAULT_ENABLED only adds timing logs. A
     * representation without a position gets no marker and no map entry, so it is tried again if a
     * later batch lists it.
     */
    fun updateMarkers(data: FlightRepresentationsResult) {
        if (TrackerFlags.DEFAULT_ENABLED) {
            val removeStartTime = System.currentTimeMillis()
            data.representationsToRemove?.forEach { representation ->
                markersByFlightId.remove(representation.id)?.let { marker ->
                    removeMarker(marker)
                }
            }
            val removeStopTime = System.currentTimeMillis()
            Timber.tag("ExecutionTime").d("[${Thread.currentThread().name}] Remove markers: ${removeStopTime - removeStartTime}ms")
        } else {
            data.representationsToRemove?.forEach { representation ->
                markersByFlightId.remove(representation.id)?.let { marker ->
                    removeMarker(marker)
                }
            }
        }
        if (TrackerFlags.DEFAULT_ENABLED) {
            val addStartTime = System.currentTimeMillis()
            // Zoom is read once for the whole batch. At zoom 8 or more AIRLINER pins get the
            // custom icon; at 7.9 no pin in the batch does.
            val isZoomedIn = googleMap.cameraPosition.zoom >= 8f
            data.representationsToAdd?.forEach { representation ->
                if (!markersByFlightId.containsKey(representation.id)) {
                    val marker: Marker? = addMarker(representation, isZoomedIn)
                    marker?.let {
                        markersByFlightId[representation.id] = it
                    }
                }
            }
            val addStopTime = System.currentTimeMillis()
            Timber.tag("ExecutionTime").d("[${Thread.currentThread().name}] Add ${data.representationsToAdd?.size ?: 0} markers: ${addStopTime - addStartTime}ms")
        } else {
            val isZoomedIn = googleMap.cameraPosition.zoom >= 8f
            data.representationsToAdd?.forEach { representation ->
                if (!markersByFlightId.containsKey(representation.id)) {
                    val marker: Marker? = addMarker(representation, isZoomedIn)
                    marker?.let {
                        markersByFlightId[representation.id] = it
                    }
                }
            }
        }
    }

    /**
     * A flight with a known position is centred at zoom 5; without one, the camera falls back to
     * the flight's two-waypoint route. While paused, the call only stores the flight.
     */
    fun showFlight(flight: FlightData) {
        if (!isResumed) {
            pendingFlight = flight
            return
        }
        val coordinate = flight.position?.coordinate
        if (coordinate == null) {
            focusOnFlight(flight)
        } else {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                coordinate.toLatLng(),
                5f
            )
            moveCameraOrDefer(cameraUpdate)
        }
    }

    /**
     * Picks which end of a two-point route to show. Scheduled, filed, cancelled and unknown-status
     * flights get the first waypoint, completed flights get the second, and other statuses get
     * null, so focusOnTarget leaves the camera where it is. Any waypoint count other than two also
     * gives null.
     */
    private fun getRouteTarget(data: FlightData): Coordinate? {
        val waypoints = data.flight.waypoints
        return when {
            waypoints == null || waypoints.isEmpty() || waypoints.size != 2 -> null
            data.flight.status == FlightStatus.SCHEDULED ||
                data.flight.status == FlightStatus.CANCELLED ||
                data.flight.status == FlightStatus.FILED ||
                data.flight.status == FlightStatus.UNKNOWN -> waypoints[0]
            data.flight.status == FlightStatus.COMPLETED -> waypoints[1]
            else -> null
        }
    }

    private fun focusOnFlight(flight: FlightData) {
        val waypoints = flight.flight.waypoints ?: return
        // Routes without exactly two waypoints leave the camera untouched.
        if (waypoints.size != 2) return

        if (config.tryToShowAllRoute) {
            fitCameraToRoute(flight, waypoints)
        } else {
            focusOnTarget(flight)
        }
    }

    /**
     * Fits both waypoints with routePadding pixels of margin. If the posted check finds a waypoint
     * outside the view, it falls back to focusOnTarget, which under tryToShowAllRoute only pans
     * and keeps the current zoom.
     */
    private fun fitCameraToRoute(flight: FlightData, waypoints: List<Coordinate>) {
        val bounds = waypoints.boundsOf()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, config.routePadding)
        moveCameraOrDefer(cameraUpdate)

        // The check runs on a later pass of the view's queue and only while enabled, so reset()
        // cancels it. It recentres only when a waypoint lies outside the visible region.
        view.post {
            if (isActive) {
                val currentBounds = googleMap.projection.visibleRegion.latLngBounds
                if (!currentBounds.containsAllPoints(waypoints)) {
                    focusOnTarget(flight)
                }
            }
        }
    }

    private fun focusOnTarget(flight: FlightData) {
        val targetCoordinate = getRouteTarget(flight) ?: return
        val cameraUpdate = buildCameraUpdate(targetCoordinate)
        moveCameraOrDefer(cameraUpdate)
    }

    private fun buildCameraUpdate(target: Coordinate): CameraUpdate {
        // With tryToShowAllRoute the current zoom is kept, since this path follows a route fit;
        // otherwise the camera jumps to zoom 12 on the target.
        return if (config.tryToShowAllRoute) {
            CameraUpdateFactory.newLatLng(target.toLatLng())
        } else {
            CameraUpdateFactory.newLatLngZoom(target.toLatLng(), 12f)
        }
    }

    fun enable() {
        isActive = true
    }
    /**
     * Only makes the pins of favourites visible; markers whose flight is not in the list keep
     * their current visibility. Favourites without a marker are skipped.
     */
    fun updateFavorites(favorites: List<FavoriteFlight>) {
        favorites.forEach { favorite ->
            markersByFlightId[favorite.flightId]?.let { marker ->
                val flightPin = (marker.tag as? FlightRepresentation)?.pin
                flightPin?.let {
                    it.setVisible(true)
                }
            }
        }
    }

    fun resume() {
        isResumed = true
        pendingFlight?.let {
            // isResumed is already true here, so showFlight acts instead of storing the flight
            // again.
            showFlight(it)
        }
        pendingFlight = null
    }

    fun pause() {
        isResumed = false
    }

    fun updateRoute(waypointData: WaypointData?) {
        // All old polylines go before drawing. This also empties the list that
        // buildPolylineOptions checks to decide which polyline gets the start cap. Passing null
        // just removes the route.
        polylines.forEach {
            it.remove()
        }
        polylines.clear()
        if (waypointData == null) {
            return
        }
        drawSegments(waypointData)
        drawLinkedSegment(waypointData)
    }

    /**
     * Unlike reset(), this leaves isActive as it is, so a pending route-fit check can still run
     * after clearing.
     */
    fun clear() {
        googleMap.clear()
        // googleMap.clear() has already taken the markers off the map; this loop still clears each
        // representation's pin reference.
        markersByFlightId.forEach { (_, marker) ->
            removeMarker(marker)
        }
        markersByFlightId.clear()
        updateRoute(null)
    }

    /**
     * Also clears isActive, so the delayed check from fitCameraToRoute no longer moves the camera.
     * The stored camera move and the paused flight are kept.
     */
    fun reset() {
        isActive = false
        polylines.forEach { it.remove() }
        polylines.clear()
        markersByFlightId.forEach { (_, marker) -> removeMarker(marker) }
        markersByFlightId.clear()
        googleMap.clear()
    }

    /**
     * Returns the marker whose pin is selected, or null when none is. mutableMapOf keeps insertion
     * order, so if several pins are selected the earliest added marker wins.
     */
    fun findExclusiveMarker(): Marker? {
        return markersByFlightId.entries.firstOrNull { (_, marker) ->
            val data = marker.tag as? FlightRepresentation
            data?.pin?.isSelected == true
        }?.value
    }

    private fun drawSegments(waypointData: WaypointData) {
        // Passed segments use the passed colour and are dashed when their path type is Unknown.
        // The next path is solid in the passed colour for completed flights and dashed in the
        // upcoming colour otherwise. Caps appear only when the route has no live flight position.
        waypointData.previousPathPoints.forEach { pathData ->
            val polylineOptions = buildPolylineOptions(
                coordinates = pathData.coordinates,
                color = context.getColorCompat(TrackerStrings.passedRouteColor),
                isDashed = pathData.pathType == PathType.Unknown,
                addStartCap = true,
                addEndCap = !waypointData.hasFlight
            )
            val polyline = googleMap.addPolyline(polylineOptions)
            // Adding each polyline right after drawing it means only the first polyline of the
            // route sees an empty list and takes the start cap.
            polylines.add(polyline)
        }

        val nextPathPoints = waypointData.nextPathPoints
        val nextPath = googleMap.addPolyline(
            buildPolylineOptions(
                coordinates = nextPathPoints,
                color = when (waypointData.representation.flight.flight.status) {
                    FlightStatus.COMPLETED -> context.getColorCompat(TrackerStrings.passedRouteColor)
                    else -> context.getColorCompat(TrackerStrings.upcomingRouteColor)
                },
                isDashed = waypointData.representation.flight.flight.status != FlightStatus.COMPLETED,
                addStartCap = false,
                addEndCap = !waypointData.hasFlight
            )
        )
        polylines.add(nextPath)
    }

    private fun drawLinkedSegment(waypointData: WaypointData) {
        // Drawn only when the debug preference is on. The live position, when known, is put in
        // front of the predicted points, so the line starts at the current position.
        if (prefs.showMapDebugInfo) {
            val startPoint = waypointData.representation.currentPosition
            val points = if (startPoint != null) {
                mutableListOf(startPoint.coordinate).apply { addAll(waypointData.representation.predictedPathPoints) }
            } else {
                waypointData.representation.predictedPathPoints
            }
            val polyline = googleMap.addPolyline(
                buildPolylineOptions(
                    coordinates = points,
                    color = context.getColorCompat(TrackerStrings.debugRouteColor),
                    isDashed = false,
                    addStartCap = false,
                    addEndCap = false
                )
            )
            polylines.add(polyline)
        }
    }

    // Пока карта не загружена, перемещение камеры откладывается до колбэка загрузки
    private fun moveCameraOrDefer(update: CameraUpdate) {
        if (isMapLoaded) {
            googleMap.moveCamera(update)
        } else {
            // The runnable calls this method again instead of moveCamera, so the loaded check runs
            // once more when the posted move executes.
            pendingCameraUpdate = Runnable { moveCameraOrDefer(update) }
        }
    }

    /**
     * Caps depend on addEndCap and on whether polylines is still empty. Trace with no live
     * position and two passed segments: the first segment gets a start cap, the second none, and
     * the next path an end cap only. With no passed segments, the next path gets both caps. With
     * addEndCap false, no caps are set.
     */
    private fun buildPolylineOptions(
        coordinates: List<Coordinate>,
        color: Int,
        isDashed: Boolean,
        addStartCap: Boolean,
        addEndCap: Boolean,
    ): PolylineOptions {
        return PolylineOptions().addAll(coordinates.map { it.toLatLng() })
            .color(color)
            .width(dpToPx(2).toFloat())
            .geodesic(true)
            .apply {
                if (isDashed) {
                    // The gap comes first, so a dashed line starts with 20 px of empty space
                    // before each 30 px dash.
                    pattern(listOf(Gap(20f), Dash(30f)))
                }
                if (addEndCap) {
                    if (!addStartCap) {
                        if (polylines.isEmpty()) {
                            startCap(CustomCap(defaultIcon, 4f))
                        }
                        endCap(CustomCap(defaultIcon, 4f))
                    } else {
                        if (polylines.isEmpty()) {
                            startCap(CustomCap(defaultIcon, 4f))
                        }
                    }
                }
            }
    }

    /**
     * Returns null, and the caller stores nothing, when the flight has no position or the map
     * returns no marker. A pin is exclusive when its flight id matches the delegate's exclusive
     * flight.
     */
    private fun addMarker(representation: FlightRepresentation, isZoomedIn: Boolean): Marker? {
        val position = representation.flight.position ?: return null
        val exclusive = representation.flight.id == delegate.exclusiveFlight?.flight?.id
        val flightPin: FlightPin = FlightPin(representation.flight, exclusive, delegate.hasSelection())
        // Custom-icon pins are AIRLINER flights at zoom 8 or more. They get rotation 0, while other
        // pins turn to the course, or 0 if it is unknown.
        flightPin.usesCustomIcon = representation.flight.flight.flightType == "AIRLINER" && isZoomedIn

        // Anchored at the icon centre and flat, so the icon lies on the map and the rotation set
        // below turns with the map's bearing.
        val markerOptions = MarkerOptions()
            .icon(bitmapProvider.getIcon(flightPin, googleMap.cameraPosition.zoom))
            .anchor(0.5f, 0.5f)
            .flat(true)
            .position(position.coordinate.toLatLng())

        val marker = googleMap.addMarker(markerOptions)
        if (marker == null) {
            return null
        }
        // The tag links the marker back to its representation; removeMarker, updateFavorites and
        // findExclusiveMarker all reach the pin through it.
        marker.tag = representation
        // The zoom lambda reads the camera each time it is called, so the pin gets the current
        // zoom rather than the zoom at creation.
        representation.pin = Pin(marker, bitmapProvider, stateModel = flightPin) { googleMap.cameraPosition.zoom }
        marker.rotation = (if (flightPin.usesCustomIcon) 0f else position.course?.toFloat() ?: 0f)
        return marker
    }

    /**
     * Clears the pin reference first, so the representation does not keep a pin for a removed
     * marker.
     */
    private fun removeMarker(marker: Marker) {
        (marker.tag as? FlightRepresentation)?.pin = null
        marker.remove()
    }
}

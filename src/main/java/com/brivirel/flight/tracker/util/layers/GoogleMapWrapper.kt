/*
 * Adapts a GoogleMap to the layer code's MapViewport, relays camera idle and move-start events to
 * registered CameraListener objects, and adds ground overlays from OverlayOptions. The init block
 * takes over the map's idle, move-started and marker-click listeners, so setting any of these on
 * original elsewhere replaces the wrapper's handling.
 */
package com.brivirel.flight.tracker.util.layers

import android.view.View
import com.brivirel.maps.commons.MapViewport
import com.brivirel.maps.commons.VisibleArea
import com.brivirel.maps.commons.entity.MapEntity
import com.brivirel.maps.commons.entity.OverlayOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import timber.log.Timber

/**
 * Simple Google Map wrapper.
 * Supports adding map idle listeners and adding of ground overlays.
 */
class GoogleMapWrapper(private val mapView: View, val original: GoogleMap) : MapViewport {

    /**
     * Duplicates are allowed, so a listener added twice is called twice per event.
     */
    private val listeners: MutableList<CameraListener> = ArrayList()
    private val markers: MutableList<Marker> = ArrayList()
    private var cameraIdleListener: GoogleMap.OnCameraIdleListener? = null
    private var markerClickListener: GoogleMap.OnMarkerClickListener? = null
    /**
     * Set true on the first idle event and never reset in this class, so from then on every newly
     * added listener gets onIdle at once.
     */
    private var cameraIdle = false

    interface CameraListener {
        fun onIdle()
        fun onMoveStarted()
    }

    init {
        original.setOnCameraIdleListener { onCameraIdle() }
        original.setOnCameraMoveStartedListener { onCameraMoveStarted(it) }
        original.setOnMarkerClickListener { onMarkerClick(it) }
    }

    private fun onCameraIdle() {
        Timber.tag("!!!").d("IdleListener: " + listeners.size)
        for (listener in listeners) {
            listener.onIdle()
        }

        cameraIdleListener?.onCameraIdle()

        cameraIdle = true
    }

    private fun onCameraMoveStarted(reason: Int) {
        Timber.tag("!!!").d("MoveStartedListener: " + listeners.size)
        for (listener in listeners) {
            listener.onMoveStarted()
        }
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        for (mapMarker in markers) {
        }
        // With no markerClickListener this returns false, which tells Google Maps to run its
        // default marker click handling.
        return markerClickListener?.onMarkerClick(marker) ?: false
    }

    /**
     * Add a listener that will be invoked when camera stops moving
     */
    fun addOnMapCameraIdleListener(listener: CameraListener) {
        Timber.tag("!!!").d("addOnMapCameraIdleListener")
        listeners.add(listener)
        // Replays the idle state for late registrants, so a listener added after the camera has
        // settled does not wait for the next move.
        if (cameraIdle) listener.onIdle()
    }

    /**
     * Remove a listener added with [addOnMapCameraIdleListener]
     */
    fun removeOnMapCameraIdleListener(listener: CameraListener) {
        Timber.tag("!!!").d("removeOnMapCameraIdleListener")
        listeners.remove(listener)
    }

    override val zoomLevel: Float
        get() = original.cameraPosition.zoom

    /**
     * latLngBounds is the smallest box containing the visible region, so with a tilted or rotated
     * camera the returned area exceeds what is on screen.
     */
    override fun getVisibleArea(): VisibleArea {
        val visibleRegion = original.projection.visibleRegion
        val bounds = visibleRegion.latLngBounds
        val northEast = bounds.northeast
        val southWest = bounds.southwest
        return VisibleArea(
            northEast.latitude,
            northEast.longitude,
            southWest.latitude,
            southWest.longitude
        )
    }

    /**
     * Wrapper for adding a GroundOverlay directly to the map.
     */
    fun addGroundOverlay(groundOverlayOptions: OverlayOptions): MapEntity {
        // The bounds fix the overlay's position and size; clickable(false) stops taps on it from
        // firing ground overlay click events.
        val options = GroundOverlayOptions()
            .image(BitmapDescriptorFactory.fromBitmap(groundOverlayOptions.image))
            .anchor(groundOverlayOptions.anchor.x, groundOverlayOptions.anchor.y)
            .transparency(groundOverlayOptions.transparency)
            .positionFromBounds(groundOverlayOptions.boundingBox.toLatLngBounds())
            .clickable(false)

        return GroundOverlayEntity(original.addGroundOverlay(options))
    }

    /**
     * Animates the camera to the given position.
     */
    fun animateTo(latitude: Double, longitude: Double, durationMs: Int) {
        // newLatLng moves only the camera target, keeping zoom, tilt and bearing; the null
        // callback leaves completion unreported.
        val cameraUpdate = CameraUpdateFactory.newLatLng(LatLng(latitude, longitude))
        original.animateCamera(cameraUpdate, durationMs, null)
    }
}

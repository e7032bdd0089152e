/*
 * Wraps a GoogleMap behind the BrivirelMap interface and translates coordinates, bounds and
 * overlays between the two libraries' types. On construction it installs its own camera-idle and
 * marker-click callbacks on the GoogleMap. Each event goes first to the registered listeners and
 * then to the one optional GoogleMap listener kept through the setters. Camera state is read from
 * the GoogleMap on each access, and camera changes go through animateCamera.
 */
package com.brivirel.maps.google

import android.graphics.Point
import android.view.View
import com.brivirel.maps.commons.BrivirelMap
import com.brivirel.maps.commons.MapBounds
import com.brivirel.maps.commons.OnMapCameraIdleListener
import com.brivirel.maps.commons.OnMapItemClickListener
import com.brivirel.maps.commons.VisibleArea
import com.brivirel.maps.commons.entity.Overlay
import com.brivirel.maps.commons.entity.OverlayOptions
import com.brivirel.maps.google.entity.GoogleMapsOverlay
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

class GoogleMapAdapter(
    private val mapView: View,
    val original: GoogleMap
) : BrivirelMap {

    private val onMapCameraIdleListeners: MutableList<OnMapCameraIdleListener> = ArrayList()
    private val onMapItemClickListeners: MutableList<OnMapItemClickListener> = ArrayList()
    private var originalOnCameraIdleListener: GoogleMap.OnCameraIdleListener? = null
    private var originalOnMarkerClickListener: GoogleMap.OnMarkerClickListener? = null
    /**
     * Set after the first camera-idle dispatch and never cleared.
     */
    private var isInitialCameraIdleNotified: Boolean = false

    init {
        original.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                onMapCameraIdleListeners.forEach { it.onMapCameraIdle() }
                originalOnCameraIdleListener?.onCameraIdle()
                isInitialCameraIdleNotified = true
            }
        })
        original.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                var markerHandled = false
                // Every adapter listener is called even after one has handled the click, and the
                // result is true if any returned true; for example, false, true, false gives true.
                onMapItemClickListeners.forEach {
                    val itemHandled = it.onMapItemClick(marker)
                    if (itemHandled || markerHandled) {
                        markerHandled = true
                    }
                }
                // The kept GoogleMap listener is asked only when no adapter listener handled the
                // marker.
                if (!markerHandled) {
                    markerHandled = originalOnMarkerClickListener?.onMarkerClick(marker) ?: false
                }
                // True tells GoogleMap the click is consumed, which skips its default of moving
                // the camera to the marker and opening its info window.
                return markerHandled
            }
        })
    }

    /**
     * View size in pixels, which is 0 until the view has been laid out.
     */
    override val mapViewWidth: Int get() = mapView.width

    override val mapViewHeight: Int get() = mapView.height

    /**
     * Register GoogleMap listeners here rather than on the GoogleMap itself, because the map holds
     * one listener per event and setting one there would replace the dispatcher installed in init.
     */
    fun setOriginalOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) {
        originalOnCameraIdleListener = listener
    }

    fun setOriginalOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) {
        originalOnMarkerClickListener = listener
    }

    override fun addOnMapCameraIdleListener(listener: OnMapCameraIdleListener) {
        onMapCameraIdleListeners.add(listener)
        // A listener added after the map has been idle once is called at once, so it does not have
        // to wait for the next camera move to learn the current view.
        if (isInitialCameraIdleNotified) {
            listener.onMapCameraIdle()
        }
    }

    override fun removeOnMapCameraIdleListener(listener: OnMapCameraIdleListener) {
        onMapCameraIdleListeners.remove(listener)
    }

    override fun addOnMapItemClickListener(listener: OnMapItemClickListener) {
        onMapItemClickListeners.add(listener)
    }

    override fun removeOnMapItemClickListener(listener: OnMapItemClickListener) {
        onMapItemClickListeners.remove(listener)
    }

    /**
     * Uses the smallest LatLngBounds that encloses the visible region, which for a tilted or
     * rotated camera covers more than what is on screen.
     */
    override val visibleArea: VisibleArea get() {
        val projection: Projection = original.projection
        val latLngBounds: LatLngBounds = projection.visibleRegion.latLngBounds
        return VisibleArea(
            latLngBounds.northeast.latitude, latLngBounds.northeast.longitude,
            latLngBounds.southwest.latitude, latLngBounds.southwest.longitude
        )
    }

    override val zoomLevel: Float get() {
        return original.cameraPosition.zoom
    }

    override val projection: com.brivirel.maps.commons.Projection get() {
        // The projection is taken when this property is read and does not follow later camera
        // moves, so read it again after the camera moves.
        val projection: Projection = original.projection
        return object : com.brivirel.maps.commons.Projection {
            override fun toScreenLocation(latitude: Double, longitude: Double): Point =
                projection.toScreenLocation(LatLng(latitude, longitude))
        }
    }

    /**
     * Moves only the center and keeps the zoom; duration is in milliseconds.
     */
    override fun animateMapCenterToLocation(latitude: Double, longitude: Double, duration: Int) {
        val update = CameraUpdateFactory.newLatLng(LatLng(latitude, longitude))
        original.animateCamera(update, duration, null)
    }

    override fun animateMapBounds(bounds: MapBounds) {
        val latLngBounds = LatLngBounds(
            LatLng(
                bounds.boundingBox.southWestLatitude,
                bounds.boundingBox.southWestLongitude
            ), LatLng(bounds.boundingBox.northEastLatitude, bounds.boundingBox.northEastLongitude)
        )
        // Explicit width and height are used only when neither is -1. For example, width 800 with
        // height -1 falls back to the form that sizes to the map view, and that form needs the map
        // to have been laid out.
        val update = if (bounds.width != -1 && bounds.height != -1) CameraUpdateFactory.newLatLngBounds(
            latLngBounds, bounds.width, bounds.height, bounds.padding
        ) else CameraUpdateFactory.newLatLngBounds(latLngBounds, bounds.padding)
        original.animateCamera(update, 700, null)
    }

    /**
     * Overlays are added non-clickable, so taps pass through them; transparency runs from 0 for
     * opaque to 1 for invisible.
     */
    override fun addOverlay(options: OverlayOptions): Overlay {
        val overlayOptions = GroundOverlayOptions()
            .image(BitmapDescriptorFactory.fromBitmap(options.image))
            .anchor(options.anchor.x, options.anchor.y)
            .transparency(options.transparency)
            .positionFromBounds(options.boundingBox.toLatLngBounds())
            .clickable(false)
        // The GroundOverlay is wrapped so that callers handle only the commons Overlay type.
        val override: GroundOverlay = original.addGroundOverlay(overlayOptions)!!
        return GoogleMapsOverlay(override)
    }
}

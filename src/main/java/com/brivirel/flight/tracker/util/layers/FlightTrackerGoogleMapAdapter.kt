/*
 * Adapts a Google map to the BrivirelMap contract used by the layer code. Size, visible area, zoom
 * and projection are read live from the view and the map. Camera requests become animated
 * CameraUpdates, and overlays become ground overlays wrapped in FlightTrackerOverlay. Camera-idle
 * and marker-click events fan out from a single map listener to the registered lists, then to an
 * optional extra listener.
 */
package com.brivirel.flight.tracker.util.layers

import android.graphics.Point
import android.view.View
import com.brivirel.maps.commons.BrivirelMap
import com.brivirel.maps.commons.MapBounds
import com.brivirel.maps.commons.OnMapCameraIdleListener
import com.brivirel.maps.commons.OnMapItemClickListener
import com.brivirel.maps.commons.Projection
import com.brivirel.maps.commons.VisibleArea
import com.brivirel.maps.commons.entity.Overlay
import com.brivirel.maps.commons.entity.OverlayOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Wraps a GoogleMap as an BrivirelMap. It installs the map's only camera-idle and marker-click
 * listeners, so other code must register through setOriginal... rather than on the map, or these
 * hooks are replaced.
 */
class FlightTrackerGoogleMapAdapter(
    private val mapView: View,
    val original: GoogleMap
) : BrivirelMap {

    /**
     * Called in registration order on every camera idle. Duplicates are kept, so a listener added
     * twice runs twice, and remove drops only one entry.
     */
    private val onMapCameraIdleListeners = mutableListOf<OnMapCameraIdleListener>()
    private val onMapItemClickListeners = mutableListOf<OnMapItemClickListener>()
    /**
     * Set by the first camera-idle event and never reset. addOnMapCameraIdleListener uses it to
     * decide whether to call a new listener at once.
     */
    private var isInitialCameraIdleNotified = false

    /**
     * Optional extra listeners, called after the registered lists; null means there is none.
     */
    private var originalOnCameraIdleListener: GoogleMap.OnCameraIdleListener? = null
    private var originalOnMarkerClickListener: GoogleMap.OnMarkerClickListener? = null

    init {
        original.apply {
            setOnCameraIdleListener {
                onMapCameraIdleListeners.forEach {
                    it.onMapCameraIdle()
                }
                originalOnCameraIdleListener?.onCameraIdle()

                // on attach we might have already missed camera idle event
                isInitialCameraIdleNotified = true
            }
            // The fold calls each listener before combining results, so every item listener runs
            // even after one returns true. The extra listener runs only if none of them consumed
            // the click, and it returns false when absent. Example: listeners returning false then
            // true both run, the result is true, and the extra listener is skipped.
            setOnMarkerClickListener { marker ->
                onMapItemClickListeners.fold(false) { wasClicked, listener ->
                    val isClicked = listener.onMapItemClick(marker)
                    wasClicked || isClicked
                } || (originalOnMarkerClickListener?.onMarkerClick(marker) ?: false)
            }
        }
    }

    fun setOriginalOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) {
        originalOnCameraIdleListener = listener
    }

    fun setOriginalOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) {
        originalOnMarkerClickListener = listener
    }

    /**
     * Sizes come from the view in pixels and are 0 until the view has been laid out.
     */
    override val mapViewWidth: Int
        get() = mapView.width

    override val mapViewHeight: Int
        get() = mapView.height

    override fun addOnMapCameraIdleListener(listener: OnMapCameraIdleListener) {
        onMapCameraIdleListeners.add(listener)

        // A listener added after the first idle is called immediately instead of waiting for the
        // next camera move.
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

    override val visibleArea: VisibleArea
        get() {
        return original.projection.visibleRegion.latLngBounds.run {
            VisibleArea(
                northEastLatitude = northeast.latitude,
                northEastLongitude = northeast.longitude,
                southWestLatitude = southwest.latitude,
                southWestLongitude = southwest.longitude
            )
        }
    }

    override val zoomLevel: Float
        get() = original.cameraPosition.zoom

    override val projection: Projection
        get() {
        // The projection is captured once on each property read, and the returned object keeps
        // using that snapshot. Read the property again after the camera moves.
        return original.projection.let { googleProjection ->
            object : Projection {
                override fun toScreenLocation(latitude: Double, longitude: Double): Point {
                    return googleProjection.toScreenLocation(LatLng(latitude, longitude))
                }
            }
        }
    }

    override fun animateMapCenterToLocation(latitude: Double, longitude: Double, duration: Int) {
        val cameraUpdate = CameraUpdateFactory.newLatLng(LatLng(latitude, longitude))
        // duration is in milliseconds, and no completion callback is given.
        original.animateCamera(cameraUpdate, duration, null)
    }

    override fun animateMapBounds(bounds: MapBounds) {
        val latLngBounds = LatLngBounds(
            LatLng(bounds.boundingBox.southWestLatitude, bounds.boundingBox.southWestLongitude),
            LatLng(bounds.boundingBox.northEastLatitude, bounds.boundingBox.northEastLongitude)
        )

        // A width or height of -1 means no size was given, so a size is passed only when both are
        // set. Example: width 400 with height -1 falls back to the map's own dimensions.
        val cameraUpdate =
            if (bounds.width != -1 && bounds.height != -1)
                CameraUpdateFactory.newLatLngBounds(latLngBounds, bounds.width, bounds.height, bounds.padding)
            else
                CameraUpdateFactory.newLatLngBounds(latLngBounds, bounds.padding)
        original.animateCamera(cameraUpdate, 700, null)
    }

    /**
     * Image, anchor, transparency and bounds are copied over, but the overlay is always
     * non-clickable, whatever the options say.
     */
    override fun addOverlay(options: OverlayOptions): Overlay {
        val googleMapsOptions = GroundOverlayOptions()
            .image(BitmapDescriptorFactory.fromBitmap(options.image))
            .anchor(options.anchor.x, options.anchor.y)
            .transparency(options.transparency)
            .positionFromBounds(options.boundingBox.toLatLngBoundsLib())
            .clickable(false)
        val overlay = original.addGroundOverlay(googleMapsOptions)
        // If addGroundOverlay returns null, this throws NullPointerException, which
        // FlightTrackerFrame's catch turns into a null tile.
        return FlightTrackerOverlay(overlay!!)
    }
}

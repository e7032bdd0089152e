/*
 * Stand-in for Google Play services' map renderer, which com.google.android.gms.maps (the real, served
 * play-services-maps) loads from the Google Play services app, absent here. Robolectric shadows, named in
 * src/test/resources/robolectric.properties so that every run of the app has them: the map fragment and
 * MapView show a StandInMapView and hand the app's ready callbacks its GoogleMap, which keeps what the app
 * gives it (markers, polylines, ground overlays, camera, listeners) and projects through MapFrame. Only
 * the members the app calls.
 */
package com.brivirel.stubs.maps

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.dynamic.ObjectWrapper
import android.graphics.Bitmap
import kotlin.math.hypot
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewGroup

/** The map's view and map; ready callbacks wait for the view, then run on the main thread, as the renderer's do. */
private class MapHolder {
    var view: StandInMapView? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()

    fun show(view: StandInMapView) {
        this.view = view
        waiting.forEach(::deliver)
        waiting.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) = if (view == null) waiting += callback else deliver(callback)

    private fun deliver(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { view?.let { Shadow.extract<ShadowGoogleMap>(it.map).ready(callback) } }
    }
}

@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    @RealObject
    private lateinit var fragment: SupportMapFragment
    private val holder = MapHolder()

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StandInMapView(fragment.requireContext()).also(holder::show)

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = holder.getMapAsync(callback)
}

/** A view's shadow extends Robolectric's, which Robolectric's own view code expects. */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    @RealObject
    private lateinit var mapView: MapView
    private val holder = MapHolder()

    @Implementation
    fun onCreate(savedInstanceState: Bundle?) {
        if (holder.view == null) StandInMapView(mapView.context).also { mapView.addView(it, MATCH_PARENT, MATCH_PARENT) }.let(holder::show)
    }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = holder.getMapAsync(callback)
}

@Implements(GoogleMap::class)
class ShadowGoogleMap {
    @RealObject
    private lateinit var map: GoogleMap
    lateinit var view: StandInMapView
    val markers = mutableListOf<Marker>()
    val polylines = mutableListOf<Polyline>()
    val groundOverlays = mutableListOf<GroundOverlay>()
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    var minZoom = 2f
        private set
    var markerClickListener: GoogleMap.OnMarkerClickListener? = null
        private set
    var mapClickListener: GoogleMap.OnMapClickListener? = null
        private set
    private var cameraIdleListener: GoogleMap.OnCameraIdleListener? = null
    private var cameraMoveStartedListener: GoogleMap.OnCameraMoveStartedListener? = null
    private var loadedCallback: GoogleMap.OnMapLoadedCallback? = null
    private var handedOut = false
    private var loaded = false
    private val settings = Shadow.newInstanceOf(UiSettings::class.java)

    fun frame() = MapFrame(camera, view.width, view.height, view.resources.displayMetrics.density)

    internal fun ready(callback: OnMapReadyCallback) {
        callback.onMapReady(map)
        handedOut = true
        loadIfShown()
    }

    /** Once the app has the map and the view has a size, the map has loaded and its camera is idle. */
    internal fun loadIfShown() {
        if (loaded || !handedOut || view.width == 0 || view.height == 0) return
        loaded = true
        view.post {
            loadedCallback?.onMapLoaded()
            cameraIdleListener?.onCameraIdle()
        }
    }

    internal fun tap(x: Float, y: Float, radius: Float) {
        val frame = frame()
        val marker = markers.lastOrNull { marker ->
            val shadow = Shadow.extract<ShadowMarker>(marker)
            shadow.visible && frame.toScreenLocation(shadow.position).let { hypot(it.x - x, it.y - y) <= radius }
        }
        if (marker != null) markerClickListener?.onMarkerClick(marker)
        else mapClickListener?.onMapClick(frame.fromScreenLocation(Point(x.toInt(), y.toInt())))
    }

    private fun move(update: CameraUpdate) {
        val target = Shadow.extract<ShadowCameraUpdate>(update).move(frame())
        cameraMoveStartedListener?.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        // Every move here sets bearing and tilt to 0, whereas the real map keeps the current
        // bearing and tilt for newLatLng and newLatLngZoom updates.
        camera = CameraPosition(target.target, target.zoom.coerceIn(minZoom, MapFrame.MAX_ZOOM), 0f, 0f)
        view.invalidate()
        view.post { cameraIdleListener?.onCameraIdle() }
    }

    @Implementation fun getCameraPosition() = camera
    @Implementation fun getUiSettings(): UiSettings = settings
    @Implementation fun moveCamera(update: CameraUpdate) = move(update)
    @Implementation fun animateCamera(update: CameraUpdate) = move(update)
    /**
     * Unlike the real map, which animates over durationMs and calls onFinish only when the
     * animation ends, this jumps the camera at once and calls onFinish before returning, so the
     * app's finish code runs inside its own animateCamera call.
     */
    @Implementation fun animateCamera(update: CameraUpdate, durationMs: Int, callback: GoogleMap.CancelableCallback?) {
        move(update)
        callback?.onFinish()
    }

    @Implementation
    fun getProjection(): Projection =
        Shadow.newInstanceOf(Projection::class.java).also { Shadow.extract<ShadowProjection>(it).frame = frame() }

    @Implementation
    fun setMinZoomPreference(zoom: Float) {
        minZoom = zoom
        if (camera.zoom < zoom) camera = CameraPosition(camera.target, zoom, 0f, 0f)
    }

    @Implementation
    fun addMarker(options: MarkerOptions): Marker = Shadow.newInstanceOf(Marker::class.java).also {
        // Only position, icon and visibility are taken from the options, while the real map also
        // applies their rotation, anchor, title and the rest, so a new marker's rotation here is
        // always 0 whatever the options say.
        Shadow.extract<ShadowMarker>(it).apply {
            map = this@ShadowGoogleMap
            position = options.position
            icon = options.icon
            visible = options.isVisible
        }
        markers += it
        view.invalidate()
    }

    @Implementation
    fun addPolyline(options: PolylineOptions): Polyline = Shadow.newInstanceOf(Polyline::class.java).also {
        Shadow.extract<ShadowPolyline>(it).apply { map = this@ShadowGoogleMap; this.options = options }
        polylines += it
        view.invalidate()
    }

    @Implementation
    fun addGroundOverlay(options: GroundOverlayOptions): GroundOverlay = Shadow.newInstanceOf(GroundOverlay::class.java).also {
        Shadow.extract<ShadowGroundOverlay>(it).apply { map = this@ShadowGoogleMap; this.options = options; transparency = options.transparency }
        groundOverlays += it
        view.invalidate()
    }

    @Implementation
    fun clear() {
        markers.clear()
        polylines.clear()
        groundOverlays.clear()
        view.invalidate()
    }

    @Implementation fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) { markerClickListener = listener }
    @Implementation fun setOnMapClickListener(listener: GoogleMap.OnMapClickListener?) { mapClickListener = listener }
    @Implementation fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) { cameraIdleListener = listener }
    @Implementation fun setOnCameraMoveStartedListener(listener: GoogleMap.OnCameraMoveStartedListener?) { cameraMoveStartedListener = listener }
    @Implementation fun setOnMapLoadedCallback(callback: GoogleMap.OnMapLoadedCallback?) { loadedCallback = callback }
}

@Implements(UiSettings::class)
class ShadowUiSettings {
    @set:Implementation var allGesturesEnabled = true
    @set:Implementation var compassEnabled = true
    @set:Implementation var mapToolbarEnabled = true
    @set:Implementation var myLocationButtonEnabled = true
    @set:Implementation var rotateGesturesEnabled = true
    @set:Implementation var tiltGesturesEnabled = true
}

/** The projection at the moment the app asked for it; it does not follow later camera moves. */
@Implements(Projection::class)
class ShadowProjection {
    lateinit var frame: MapFrame

    @Implementation fun toScreenLocation(position: LatLng): Point = frame.toScreenLocation(position)
    @Implementation fun fromScreenLocation(point: Point): LatLng = frame.fromScreenLocation(point)
    @Implementation fun getVisibleRegion(): VisibleRegion = frame.visibleRegion
}

@Implements(Marker::class)
class ShadowMarker {
    @RealObject
    private lateinit var marker: Marker
    lateinit var map: ShadowGoogleMap
    @get:Implementation
    var position = LatLng(0.0, 0.0)
        @Implementation set(value) {
            field = value
            map.view.invalidate()
        }
    @set:Implementation var icon: BitmapDescriptor? = null
    var visible = true
    @set:Implementation var rotation = 0f
    @get:Implementation @set:Implementation var tag: Any? = null

    @Implementation fun remove() { map.markers.removeAll { it === marker }; map.view.invalidate() }
    @Implementation override fun equals(other: Any?) = other === marker
    @Implementation override fun hashCode() = System.identityHashCode(marker)
}

@Implements(Polyline::class)
class ShadowPolyline {
    @RealObject
    private lateinit var polyline: Polyline
    lateinit var map: ShadowGoogleMap
    lateinit var options: PolylineOptions

    @Implementation fun remove() { map.polylines.removeAll { it === polyline }; map.view.invalidate() }
}

@Implements(GroundOverlay::class)
class ShadowGroundOverlay {
    @RealObject
    private lateinit var overlay: GroundOverlay
    lateinit var map: ShadowGoogleMap
    lateinit var options: GroundOverlayOptions
    @get:Implementation
    var transparency = 0f
        @Implementation set(value) {
            field = value
            map.view.invalidate()
        }

    @Implementation fun remove() { map.groundOverlays.removeAll { it === overlay }; map.view.invalidate() }
}

/** A camera update is the move it stands for: from the map's frame at the time, the camera to go to. */
@Implements(CameraUpdate::class)
class ShadowCameraUpdate {
    lateinit var move: (MapFrame) -> CameraPosition
}

@Implements(CameraUpdateFactory::class)
class ShadowCameraUpdateFactory {
    companion object {
        private fun update(move: (MapFrame) -> CameraPosition): CameraUpdate =
            Shadow.newInstanceOf(CameraUpdate::class.java).also { Shadow.extract<ShadowCameraUpdate>(it).move = move }

        @JvmStatic @Implementation
        fun newLatLng(target: LatLng) = update { CameraPosition(target, it.camera.zoom, 0f, 0f) }

        @JvmStatic @Implementation
        fun newLatLngZoom(target: LatLng, zoom: Float) = update { CameraPosition(target, zoom, 0f, 0f) }

        /**
         * If the view has no size yet, fit counts the room left as 1 px, so the zoom comes out
         * very low and move raises it to minZoom; the real update instead throws while the map has
         * not been laid out.
         */
        @JvmStatic @Implementation
        fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = update { it.fit(bounds, it.width, it.height, padding) }

        @JvmStatic @Implementation
        fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = update { it.fit(bounds, width, height, padding) }
    }
}

/** An icon is the bitmap or drawable resource it is made from. */
@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        @JvmStatic @Implementation
        fun fromBitmap(image: Bitmap) = BitmapDescriptor(ObjectWrapper.wrap(image))

        @JvmStatic @Implementation
        fun fromResource(resourceId: Int) = BitmapDescriptor(ObjectWrapper.wrap(resourceId))
    }
}

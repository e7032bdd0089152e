/*
 * Shows flights and airports on a Google map and turns view-model updates into markers, a route
 * and a weather tile overlay. Setup happens in onMapReady, which builds the map wrapper, the
 * weather layer and a FlightMapController, then subscribes to the view model's LiveData and flows.
 * The controller and mapAdapter are lateinit, so they must exist before any observer or camera
 * callback runs. Camera motion pauses the controller; when the camera goes idle, the controller
 * resumes and the visible bounds go back to the view model, which drives the next round of flight
 * and airport data. Selection goes through the view model and is reported to the Listener, and the
 * first non-null exclusive item decides where the camera first goes.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights

import android.graphics.Point
import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.BuildConfig
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.databinding.FragmentMapBinding
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.ui.fragments.map.AirlinerMarkerFactory
import com.brivirel.flight.tracker.ui.fragments.map.AirportMarkerFactory
import com.brivirel.flight.tracker.ui.fragments.map.BaseMapFragment
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.FlightsMapViewModel
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.AirportRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveAirport
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.ui.fragments.map.model.data.ExclusiveItem
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentationsResult
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.WaypointData
import com.brivirel.flight.tracker.ui.fragments.map.util.FlightMapController
import com.brivirel.flight.tracker.util.Dimens
import com.brivirel.flight.tracker.util.layers.GoogleMapWrapper
import com.brivirel.flight.tracker.util.layers.TileLayer
import com.brivirel.flight.tracker.util.toLatLng
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.ui.showToast
import com.brivirel.maps.layers.provider.foreca.rain.ForecaRainProvider
import com.brivirel.maps.layers.provider.foreca.satellite.ForecaSatelliteProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

class FlightsMapFragment :
    BaseMapFragment(),
    GoogleMap.OnMapClickListener,
    GoogleMapWrapper.CameraListener,
    GoogleMap.OnMarkerClickListener,
    FlightMapController.FlightMapDelegate {

    /**
     * Callbacks to the host. The selection it returns is read by hasSelection, and its zoom
     * override is used as the pixel height passed to moveCameraIfObscured.
     */
    interface Listener {
        fun onMapInitialized()
        fun onSelectionChanged(flight: FlightData?, airport: Airport?)
        /**
         * When this returns null, callers fall back to Dimens.dpToPx(280).
         */
        fun getZoomOverride(): Int?
        fun getSelection(): Pair<FlightData?, Airport?>
    }

    private val binding by viewBinding { fragment: Fragment -> FragmentMapBinding.bind(fragment.requireView()) }

    var listener: Listener? = null
    private lateinit var flightsController: FlightMapController
    private lateinit var mapAdapter: GoogleMapWrapper
    private var weatherLayer: TileLayer? = null

    /**
     * Holds only the airport markers, keyed by AirportRepresentation id. Flight markers live
     * inside flightsController.
     */
    private val markers = mutableMapOf<String, Marker>()

    private val navArgs: FlightsMapFragmentArgs by navArgs()

    /**
     * Either argument may be null. onMapReady treats the case where both are null as an ordinary
     * map with no exclusive item.
     */
    private val viewModel: FlightsMapViewModel by viewModel {
        parametersOf(navArgs.exclusiveFlightId, navArgs.exclusiveAirportIcao)
    }
    private val mapPresenter: AirportMarkerFactory by inject()
    /**
     * Not used for airports here. It is handed to FlightMapController as its bitmapProvider.
     */
    private val mapStore: AirlinerMarkerFactory by inject()
    private val preferences: DevToolsPreferences by inject()

    /**
     * Starts as null and is refreshed from viewModel.getSelectedItem() on every airport and flight
     * update. observeExclusiveItem reacts only to the first non-null value.
     */
    val exclusiveItemFlow: MutableStateFlow<ExclusiveItem?> = MutableStateFlow(null)

    /**
     * Only a selected flight counts. An airport-only selection or a null listener gives false.
     */
    override fun hasSelection(): Boolean = listener?.getSelection()?.first != null

    /**
     * The controller is reset only if onMapReady got far enough to create it. Nulling weatherLayer
     * makes later weather or resume calls no-ops until the next map is ready.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::flightsController.isInitialized) {
            flightsController.reset()
        }
        markers.clear()
        weatherLayer?.stop()
        weatherLayer = null
    }

    /**
     * Is null until onMapReady has created mapAdapter. In that case getIcon receives a null zoom.
     */
    val currentZoom: Float?
        get() = if (this::mapAdapter.isInitialized) mapAdapter.original.cameraPosition.zoom else null

    fun clearSelection() {
        viewModel.clearSelection()
        listener?.onSelectionChanged(null, null)
    }

    private fun onAirportRepresentationsChanged(data: List<AirportRepresentation>?) {
        if (BuildConfig.DEBUG) {
            val start = System.currentTimeMillis()
            applyAirportMarkers(data)
            val end = System.currentTimeMillis()
            Timber.tag("ExecutionTime")
                .d("[${Thread.currentThread().name}] onAirportRepresentationsChanged: ${end - start}ms")
        } else {
            applyAirportMarkers(data)
        }
    }

    /**
     * Rebuilds every airport marker from scratch instead of diffing. A null list leaves the map
     * with no airport markers.
     */
    private fun applyAirportMarkers(data: List<AirportRepresentation>?) {
        for ((_, marker) in markers) {
            marker.remove()
        }
        markers.clear()

        exclusiveItemFlow.value = viewModel.getSelectedItem()
        data?.let { airports ->
            airports.forEach { item ->
                val airportData = item.airport
                // An airport is drawn selected when its icao matches viewModel.airportId. Its
                // visibility flag follows the favorite state.
                val airport =
                    Pin.AirportPin(
                        code = airportData.airportCode,
                        isSelected = airportData.icao == viewModel.airportId,
                        isVisible = airportData.isFavorite,
                    )
                val markerOptions =
                    MarkerOptions()
                        .icon(mapPresenter.getIcon(airport, currentZoom))
                        .position(airportData.coordinate.toLatLng())
                // addMarker can return null, in which case the item gets no pin and no entry in
                // markers. The tag set here is what onMarkerClick reads to route a tap to
                // selectAirport.
                val marker = googleMap.addMarker(markerOptions)
                if (marker != null) {
                    marker.tag = item
                    // The zoom lambda reads the camera at call time, so the pin can re-pick its
                    // icon after the zoom changes.
                    item.pin = Pin(marker, mapPresenter, airport) { googleMap.cameraPosition.zoom }
                    markers[item.id] = marker
                }
            }
        }
    }

    private suspend fun onFlightsRepresentationsChanged(data: FlightRepresentationsResult) {
        // The exclusive item is emitted before the error check, so the first camera move can still
        // happen on a failed load.
        exclusiveItemFlow.emit(viewModel.getSelectedItem())
        // On error only a toast is shown, and the existing flight markers stay as they were.
        if (data.error != null) {
            requireContext().showToast(R.string.network_error)
        } else {
            if (BuildConfig.DEBUG) {
                val start = System.currentTimeMillis()
                flightsController.updateMarkers(data)
                val end = System.currentTimeMillis()
                Timber.tag("ExecutionTime")
                    .d("[${Thread.currentThread().name}] onFlightsRepresentationsChanged: ${end - start}ms")
            } else {
                flightsController.updateMarkers(data)
            }
        }
    }

    /**
     * Reacts only to a connected state that reports internet. A forced refresh then reloads data
     * for the current bounds.
     */
    private fun onNetworkStateChanged(state: NetworkState) {
        (state as? ConnectedState)?.takeIf { it.hasInternet }?.let {
            refreshMapBounds(true)
        }
    }

    private fun onWaypointsChanged(waypoints: WaypointData?) {
        flightsController.updateRoute(waypoints)
    }

    private fun onWeatherOverlayTypeChanged(type: WeatherOverlayType?) {
        // null is treated like Off. For the other types the provider is resolved from Koin by its
        // named qualifier, and nothing happens while weatherLayer is still null.
        when (type) {
            null,
            WeatherOverlayType.Off -> weatherLayer?.stop()

            WeatherOverlayType.Clouds -> {
                weatherLayer?.setProvider(get<ForecaSatelliteProvider>(named("SatelliteProvider")))
            }

            WeatherOverlayType.Precipitation -> {
                weatherLayer?.setProvider(get<ForecaRainProvider>(named("RainProvider")))
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, not the view's. take(1) ends collection after the
     * first non-null item, so later selections never move the camera from here. Any failure is
     * logged rather than thrown.
     */
    private fun observeExclusiveItem() {
        lifecycleScope.launch {
            runCatching {
                exclusiveItemFlow
                    .filterNotNull()
                    .take(1)
                    .collect { item ->
                        permissionCallback?.onRationale(hasLocationPermission())

                        if (item is ExclusiveFlight) {
                            flightsController.showFlight(item.flight)
                        }
                        if (item is ExclusiveAirport) {
                            moveToLocation(item.airport.coordinate.toLatLng())
                        }
                    }
            }
                .getOrElse { throwable ->
                    Timber.e(throwable, "Unable to get ExclusiveItem")
                }
        }
    }

    fun refreshMapBounds(forced: Boolean) {
        // Posting defers the read until the container has processed pending layout, so the
        // projection's visible region reflects the current size.
        mapContainer.post {
            updateMapBounds(forced)
        }
    }

    private fun updateMapBounds(forced: Boolean) {
        val latLngBounds = googleMap.projection.visibleRegion.latLngBounds
        viewModel.onMapBoundsChanged(latLngBounds, googleMap.cameraPosition.zoom, forced)
    }

    // Suspends until the camera has stayed in the state reported by onIdle for two seconds.
    private suspend fun awaitCameraIdle() {
        callbackFlow {
            val cameraListener = object : GoogleMapWrapper.CameraListener {
                override fun onIdle() {
                    trySend(true)
                }

                override fun onMoveStarted() {
                    trySend(false)
                }
            }
            // This is a second camera listener beside the fragment itself. A false from
            // onMoveStarted restarts the debounce window, so a hide within two seconds of a ready
            // event prevents it from completing.
            mapAdapter.addOnMapCameraIdleListener(cameraListener)
            awaitClose { mapAdapter.removeOnMapCameraIdleListener(cameraListener) }
        }
            .debounce(2000L)
            .filter { it }
            .first()
    }

    /**
     * The isAdded guard skips all setup for a detached fragment. In that case the lateinit fields
     * stay unset, and the isInitialized checks elsewhere are what protect them.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        if (isAdded) {
            mapAdapter = GoogleMapWrapper(mapContainer, googleMap)
            mapAdapter.original.setOnMapClickListener(this)
            mapAdapter.addOnMapCameraIdleListener(this)

            // A transparency of 0.3 is applied once here. Later provider switches only change the
            // source.
            weatherLayer = TileLayer(mapAdapter).apply {
                setTransparency(0.3f)
            }

            val fragmentContext = requireContext()
            val rootView = requireView()
            val config = FlightMapController.Config(
                routePadding = markerPadding,
                followCameraToExclusiveItem = navArgs.followCameraToExclusiveItem,
                tryToShowAllRoute = navArgs.tryToShowAllRoute,
            )
            // Created before any observer below, because every flight, route and favorites
            // callback calls into it.
            flightsController = FlightMapController(
                context = fragmentContext,
                bitmapProvider = mapStore,
                googleMap = googleMap,
                delegate = this,
                view = rootView,
                config = config,
            ).apply {
                this.enable()
            }
            googleMap.setOnMapClickListener(this)
            googleMap.setOnMarkerClickListener(this)
            // Location is shown or requested only when no exclusive flight or airport was passed
            // in, so it does not compete with the exclusive item for the camera.
            if (navArgs.exclusiveFlightId == null && navArgs.exclusiveAirportIcao == null) {
                if (hasLocationPermission()) {
                    showUserLocation(false)
                    permissionCallback?.onRationale(true)
                } else {
                    requestLocationPermission()
                }
            }

            observeExclusiveItem()

            // Weather
            onWeatherOverlayTypeChanged(viewModel.weatherOverlayTypeFlow.value)
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.weatherOverlayTypeFlow.collect(::onWeatherOverlayTypeChanged)
            }

            // Observers
            viewModel.connectivityLiveData.observe(viewLifecycleOwner, ::onNetworkStateChanged)
            viewModel.filteredAirports.observe(viewLifecycleOwner, ::onAirportRepresentationsChanged)
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.flightsFlow.collect(::onFlightsRepresentationsChanged)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.flightsStateFlow.collect {
                    flightsController.updateFavorites(it)
                }
            }
            viewModel.waypointsLiveData.observe(viewLifecycleOwner, ::onWaypointsChanged)
            // Called last, so the host sees a map whose controller and observers are already in
            // place.
            listener?.onMapInitialized()
        }
    }

    /**
     * Resumes the controller paused in onMoveStarted and sends unforced bounds. The weather tiles
     * are resized for any type other than Off, including null.
     */
    override fun onIdle() {
        flightsController.resume()
        refreshMapBounds(false)
        if (viewModel.weatherOverlayTypeFlow.value != WeatherOverlayType.Off) {
            weatherLayer?.resize()
        }
    }

    override fun onMoveStarted() {
        flightsController.pause()
    }

    override fun onMapClick(coordinate: LatLng) {
        if (navArgs.isMarkerInteractionEnabled) {
            clearSelection()
        }
    }

    /**
     * Always returns true, which consumes the tap, so the map's default marker behaviour does not
     * run. The marker's tag decides between a flight and an airport; other tags do nothing.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (navArgs.isMarkerInteractionEnabled) {
            when (val item = marker.tag) {
                is FlightRepresentation -> showFlight(item.flight)
                is AirportRepresentation -> selectAirport(item.airport)
            }
        }
        return true
    }

    fun showFlight(
        flight: FlightData,
        shouldMoveCamera: Boolean = false,
    ): Job =
        lifecycleScope.launch {
            if (shouldMoveCamera) {
                // A camera move already under way (the start's move to the user's location, or to
                // the default view when location is denied) would take the flight out of view again.
                awaitCameraIdle()
                flight.position?.coordinate?.let {
                    val zoomLevel = listener?.getZoomOverride() ?: Dimens.dpToPx(280)
                    moveCameraIfObscured(it.toLatLng(), zoomLevel)
                }
                // Waits until a flights update actually contains this flight id before selecting
                // it. That way the controller has a marker to highlight.
                viewModel.flightsFlow.first { data ->
                    data.allRepresentations.any { it.flight.id == flight.id }
                }
            }
            viewModel.selectFlight(flight.id)
            listener?.onSelectionChanged(flight, null)
        }

    /**
     * The airport is selected immediately, with no wait for camera idle or data. The camera only
     * moves if the airport falls outside the trimmed visible area.
     */
    fun selectAirport(airport: Airport) {
        val latLng = airport.coordinate.toLatLng()
        val zoomLevel = listener?.getZoomOverride() ?: Dimens.dpToPx(280)
        moveCameraIfObscured(latLng, zoomLevel)
        viewModel.selectAirport(airport.icao)
        listener?.onSelectionChanged(null, airport)
    }

    /**
     * Returns false when the controller has no exclusive marker. Otherwise it both checks and, if
     * needed, moves the camera.
     */
    fun isSelectedMarkerObscured(overlapBottomViewHeight: Int): Boolean {
        val marker = flightsController.findExclusiveMarker() ?: return false
        return moveCameraIfObscured(marker.position, overlapBottomViewHeight)
    }

    /**
     * Returns true only when it starts an animation. It also returns false when the view has no
     * visible part on screen.
     */
    fun moveCameraIfObscured(
        position: LatLng,
        overlapBottomViewHeight: Int,
    ): Boolean {
        val visibleRect = Rect()
        if (requireView().getLocalVisibleRect(visibleRect)) {
            // The bottom edge is replaced by the given pixel value, so the area tested runs from
            // the visible top down to that row. For example, 840 means rows above 840.
            visibleRect.bottom = overlapBottomViewHeight
            val projection = mapAdapter.original.projection
            val flightOnScreen: Point = projection.toScreenLocation(position)

            // Taken before the inset; because the inset is symmetric, the centre is unchanged.
            val centerPoint =
                projection.fromScreenLocation(
                    Point(
                        visibleRect.centerX(),
                        visibleRect.centerY(),
                    ),
                )
            val centerCurrent = mapAdapter.original.cameraPosition.target

            // Shrinks each side by 10%. For example, 1080 by 840 becomes a 108–972 by 84–756
            // region, so a point near an edge also counts as obscured.
            visibleRect.inset((visibleRect.width() * 0.1).toInt(), (visibleRect.height() * 0.1).toInt())

            // we have to check is visible rect contains a point not LatLng
            if (!visibleRect.contains(flightOnScreen.x, flightOnScreen.y)) {
                // Only the latitude is shifted. If the camera target is at 50.0 and the rect
                // centre maps to 49.0, a point at 45.0 gives a target of 46.0, putting the point
                // on the rect's centre row at its own longitude.
                mapAdapter.animateTo(
                    latitude = position.latitude + (centerCurrent.latitude - centerPoint.latitude),
                    longitude = position.longitude,
                    durationMs = 1300,
                )
                return true
            }
        }
        return false
    }

    /**
     * Waits for the camera to settle, reloads airports for the settled bounds and picks the one
     * nearest the camera target. It returns false when there is none.
     */
    suspend fun moveToNearestAirport(): Boolean {
        awaitCameraIdle()
        viewModel.loadAirportsInBounds(googleMap.projection.visibleRegion.latLngBounds, refresh = true)
        val center = googleMap.cameraPosition.target
        val nearestAirport = viewModel.findNearestAirport(center) ?: return false
        selectAirport(nearestAirport)
        return true
    }

    /**
     * Unlike the airport version it does not reload data first. It searches the flights the view
     * model already holds.
     */
    suspend fun moveToNearestFlight(): Boolean {
        awaitCameraIdle()
        val center = googleMap.cameraPosition.target
        val flight = viewModel.findNearestFlight(center) ?: return false
        showFlight(flight, shouldMoveCamera = true)
        return true
    }

    override val isAutolocationVisible: Boolean get() = navArgs.isAutolocationVisible

    /**
     * Weather tiles restart only when an overlay is active. The debug zoom label follows the
     * dev-tools preference each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.weatherOverlayTypeFlow.value != WeatherOverlayType.Off) {
            weatherLayer?.start()
        }
        if (preferences.showMapDebugInfo) {
            binding.debugZoomLevel.show()
        } else {
            binding.debugZoomLevel.hide()
        }
    }

    /**
     * Refreshing is paired with onStop, so data is only polled while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startRefreshing()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopRefreshing()
    }

    /**
     * Gives null when nothing is selected or when the selected item is an airport.
     */
    override val exclusiveFlight: ExclusiveFlight?
        get() = viewModel.getSelectedItem() as? ExclusiveFlight
}

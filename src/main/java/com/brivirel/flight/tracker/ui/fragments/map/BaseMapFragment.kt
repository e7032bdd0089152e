/*
 * Base fragment that hosts a Google map, configures it once ready, and moves the camera to the
 * user's position or to a fixed default view. On view creation it asks the child
 * SupportMapFragment for the map asynchronously, and onMapReady stores it in googleMap, which the
 * camera paths use. Location lookup tries the fused provider's last known location, then a fresh
 * current-location request, and finally the default camera. Every camera move is posted to the map
 * container's queue. Subclasses decide whether the autolocation button shows and start permission
 * requests, whose denials are reported through RationaleListener.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.databinding.FragmentMapBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.util.AppLinkHelper
import com.brivirel.flight.tracker.util.LocationUnknownException
import com.brivirel.flight.tracker.util.dp
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.koin.core.component.KoinComponent
import timber.log.Timber

abstract class BaseMapFragment :
    BaseToolbarFragment(
        layoutRes = LayoutIds.fragmentMap,
    ),
    OnMapReadyCallback,
    KoinComponent {

    /**
     * Receives whether a rationale applies after a denied permission request; while null, denials
     * are not reported.
     */
    var permissionCallback: RationaleListener? = null
    /**
     * Captured just before launching the request, so a denial that follows a shown rationale still
     * reports true.
     */
    private var rationaleShown: Boolean = false
    /**
     * Assigned in onMapReady; onAutolocationClick and onPermissionResult check isInitialized
     * before relying on it.
     */
    protected lateinit var googleMap: GoogleMap
    protected val mapContainer: FragmentContainerView get() = findMapContainer()

    private val binding: FragmentMapBinding by viewBinding(FragmentMapBinding::bind)
    protected val markerPadding = 40.dp
    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment is started; the result feeds onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        onPermissionResult(isGranted)
    }
    /**
     * Built once on first use and shared by every fallback path.
     */
    private val defaultCameraUpdate by lazy { createDefaultCamera() }

    abstract val isAutolocationVisible: Boolean

    /**
     * Zoom 7 is used for user locations; moveToLocation passes 5 and the default view 3.
     */
    private fun buildCameraPosition(location: LatLng, zoomLevel: Float = 7f): CameraUpdate {
        return CameraUpdateFactory.newLatLngZoom(location, zoomLevel)
    }

    private fun findMapContainer(): FragmentContainerView {
        return binding.fragmentContainer
    }

    /**
     * Fixed view at zoom 3, the same as the minimum zoom set in onMapReady, used whenever no user
     * location is available.
     */
    private fun createDefaultCamera(): CameraUpdate {
        val defaultLatitude = 48.3548
        val defaultLongitude = -99.9989
        val zoomLevel = 3f
        val defaultPoint = LatLng(defaultLatitude, defaultLongitude)
        return buildCameraPosition(
            location = defaultPoint,
            zoomLevel = zoomLevel,
        )
    }

    /**
     * Second lookup step, used when the last known location is null or its task fails.
     */
    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation(animated: Boolean) {
        val locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Balanced-power priority with no cancellation token, so this request cannot be cancelled
        // from here.
        locationClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
            .addOnSuccessListener { freshLocation ->
                handleLocationResult(animated, freshLocation)
            }.addOnFailureListener {
                onLocationFailure(it)
            }
    }

    /**
     * Logs and falls back to the default view, always animated whatever flag the caller passed.
     */
    private fun onLocationFailure(it: Exception) {
        Timber.e(LocationUnknownException(it))
        moveCamera(defaultCameraUpdate, animated = true)
    }

    /**
     * A null fresh location ends the chain: it is logged and the default view is shown, since no
     * further source is tried.
     */
    private fun handleLocationResult(animated: Boolean, freshLocation: Location?) {
        if (freshLocation != null) {
            val latLon = LatLng(freshLocation.latitude, freshLocation.longitude)
            val cameraPosition = buildCameraPosition(latLon)
            moveCamera(cameraPosition, animated)
        } else {
            Timber.e(LocationUnknownException())
            moveCamera(defaultCameraUpdate, animated = true)
        }
    }

    /**
     * Posting defers the update until work already queued on the container, such as pending
     * layout, has run.
     */
    private fun moveCamera(cameraPosition: CameraUpdate, animated: Boolean) {
        mapContainer.post {
            applyCameraUpdate(animated, cameraPosition)
        }
    }

    private fun applyCameraUpdate(animated: Boolean, cameraPosition: CameraUpdate) {
        if (animated) {
            googleMap.animateCamera(cameraPosition)
        } else {
            googleMap.moveCamera(cameraPosition)
        }
    }

    /**
     * With permission and a ready map it recentres on the user; otherwise it opens the app
     * settings intent from AppLinkHelper.
     */
    private fun onAutolocationClick(it: View) {
        if (hasLocationPermission() && ::googleMap.isInitialized) {
            showUserLocation()
        } else {
            val intent = AppLinkHelper.buildAppSettingsIntent()
            startActivityFromFragment(this, intent)
        }
    }

    /**
     * Recentres without animation whether or not permission was granted; without it
     * showUserLocation moves to the default view. On denial the listener gets true if the system
     * would show a rationale now or did before the request.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (::googleMap.isInitialized) {
            showUserLocation(false)
            if (!isGranted) {
                permissionCallback?.onRationale(
                    shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION) || rationaleShown,
                )
            }
        }
    }

    /**
     * A null intent is ignored.
     */
    private fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
        if (intent == null) return
        fragment.startActivity(intent)
    }

    /**
     * First lookup step: a cached location moves the camera at zoom 7, a null one falls through to
     * a fresh request.
     */
    private fun handleLastLocation(animated: Boolean, lastLocation: Location?) {
        if (lastLocation != null) {
            val latLon = LatLng(lastLocation.latitude, lastLocation.longitude)
            val cameraPosition = buildCameraPosition(latLon)
            moveCamera(cameraPosition, animated)
        } else {
            requestCurrentLocation(animated)
        }
    }

    /**
     * Returns false when the fragment is not added, so requireContext cannot throw here.
     */
    protected fun hasLocationPermission(): Boolean {
        if (!isAdded) {
            return false
        }
        val context: Context = requireContext()
        val permissionStatus = ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION)
        return permissionStatus == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Jumps without animation at zoom 5, a wider view than the user-location zoom of 7.
     */
    protected fun moveToLocation(location: LatLng) {
        val cameraPosition = buildCameraPosition(location, 5f)
        moveCamera(cameraPosition, animated = false)
    }

    /**
     * Entry point for centring on the user; without fine location permission it goes straight to
     * the animated default view.
     */
    @SuppressLint("MissingPermission")
    fun showUserLocation(animated: Boolean = true) {
        if (hasLocationPermission()) {
            val locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            locationClient.lastLocation.addOnSuccessListener { lastLocation ->
                handleLastLocation(animated, lastLocation)
            }.addOnFailureListener {
                requestCurrentLocation(animated)
            }
        } else {
            moveCamera(defaultCameraUpdate, animated = true)
        }
    }

    /**
     * Records whether a rationale was due before the dialog, so onPermissionResult can combine it
     * with the answer after the dialog.
     */
    protected fun requestLocationPermission() {
        rationaleShown = shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)
        permissionLauncher.launch(ACCESS_FINE_LOCATION)
    }

    /**
     * Keeps the map north-up and flat, and limits zoom-out to 3; googleMap is assigned only after
     * these settings are applied.
     */
    override fun onMapReady(googleMap: GoogleMap) = with(googleMap) {
        uiSettings.isMyLocationButtonEnabled = true
        uiSettings.isCompassEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        setMinZoomPreference(3f)
        this@BaseMapFragment.googleMap = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(ResourceIds.mapFragment) as SupportMapFragment
        // The map arrives later in onMapReady; until then googleMap is uninitialised.
        mapFragment.getMapAsync(this)
        binding.fabAutolocation.isVisible = isAutolocationVisible
        binding.fabAutolocation.setOnClickListener(::onAutolocationClick)
    }

    /**
     * Implemented by the host to react to a denied location request.
     */
    interface RationaleListener {
        fun onRationale(shouldShow: Boolean)
    }
}

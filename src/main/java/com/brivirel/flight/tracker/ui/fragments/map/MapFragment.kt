/*
 * Base for map screens: it loads the Google map asynchronously, configures and stores it in
 * googleMap only if the fragment is resumed, and gives subclasses camera helpers. Subclasses
 * request fine location through showUserLocationWithPermissionCheck. The result centers on the
 * last known position, or shows New York and tells LocationPermissionRequestListener whether
 * asking can happen again. Camera helpers need googleMap to be set first.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import android.Manifest
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.FragmentContainerView
import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.analytics.DevEvent
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.BaseScreenFragment
import com.brivirel.flight.tracker.util.getPx
import com.brivirel.ktandroid.platform.widget.toast
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.OnMapReadyCallback
import com.google.android.libraries.maps.SupportMapFragment
import com.google.android.libraries.maps.model.LatLng

abstract class MapFragment : BaseScreenFragment(R.layout.fragment_map),
    OnMapReadyCallback {

  companion object {
    private const val NORTH_AMERICA_ZOOM_LEVEL = 3.0f
    const val FLIGHT_ZOOM_LEVEL = 7.0f
    const val AIRPORT_ZOOM_LEVEL = 12.0f
  }

  /**
   * lazy caches the first result, including null if it is read before the view exists.
   */
  protected val mapView by lazy { view?.findViewById<FragmentContainerView>(R.id.map) }
  protected lateinit var googleMap: GoogleMap
  protected val routePadding = getPx(40)

  var locationPermissionRequestListener: LocationPermissionRequestListener? = null

  /**
   * Captured just before launching, so the callback can tell a denial that turned off the
   * rationale from one where the system showed no dialog.
   */
  private var preRequestShouldShowRationaleValue: Boolean = false
  /**
   * Results that arrive before googleMap is set are dropped, with no listener call.
   */
  private val requestPermissionsLauncher = registerForActivityResult(
      RequestPermission()
  ) { allowed -> if (this::googleMap.isInitialized) if (allowed) {
    showUserLocation(false)
    locationPermissionRequestListener?.wasRequested(true)
  } else {
    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
      locationPermissionRequestListener?.wasRequested(false)
    } else {
      // No rationale now but one before means this denial switched it off, so it still counts as
      // requested; none before either means no dialog was shown.
      if (preRequestShouldShowRationaleValue) {
        locationPermissionRequestListener?.wasRequested(false)
      } else {
        locationPermissionRequestListener?.willNotBeRequested(false)
      }
    }
    showNewYork()
  }
  }

  protected fun isLocationPermissionGranted() = ContextCompat.checkSelfPermission(
      requireContext(),
      Manifest.permission.ACCESS_FINE_LOCATION
  ) == PackageManager.PERMISSION_GRANTED

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
        view,
        savedInstanceState
    )
    (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
        .getMapAsync(this)
  }

  protected fun handleError() {
    requireContext().toast(
        R.string.map_no_server_data_error,
        Toast.LENGTH_SHORT
    )
  }

  protected fun showUserLocationWithPermissionCheck() {
    preRequestShouldShowRationaleValue = shouldShowRequestPermissionRationale(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    requestPermissionsLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
  }

  fun handleCameraPositionForChangeWeatherLayer() {
    // Without permission the camera animates to the wider continent view instead of New York.
    if (isLocationPermissionGranted()) showUserLocation(true) else showNorthAmerica()
  }

  private fun showNewYork() {
    // Logged only in the granted case, where New York stands in for an unknown position rather
    // than for a denial.
    if (isLocationPermissionGranted()) DevAnalyticsManager.logEvent(DevEvent("show_new_york"))
    googleMap.moveCamera(
        CameraUpdateFactory.newLatLngZoom(
            LatLng(
                40.7306,
                -73.9352
            ),
            FLIGHT_ZOOM_LEVEL
        )
    )
  }

  private fun showNorthAmerica() {
    googleMap.animateCamera(
        CameraUpdateFactory.newLatLngZoom(
            LatLng(
                48.3548,
                -99.9989
            ),
            NORTH_AMERICA_ZOOM_LEVEL
        )
    )
  }

  protected fun showUserLocation(animate: Boolean) {
    // Needs the fine location grant; the callers here invoke it only after the grant or after
    // checking it.
    googleMap.isMyLocationEnabled = true
    val currentLocation = currentLocation()?.let {
      val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
          currentLocation(),
          FLIGHT_ZOOM_LEVEL
      )
      if (animate) googleMap.animateCamera(
          cameraUpdate
      ) else googleMap.moveCamera(cameraUpdate)
    }
    // A null result means no location manager, no provider or no cached fix, so the camera jumps
    // to New York without animation.
    if (currentLocation == null) showNewYork()
  }

  private fun currentLocation(): LatLng? {
    // Takes the best provider even if it is disabled, then any listed one, and returns only its
    // cached last fix, which may be stale or null.
    val locationManager = requireContext().getSystemService<LocationManager>() ?: return null
    val criteria = Criteria()
    val providers = locationManager.allProviders
    val provider = locationManager.getBestProvider(
        criteria,
        false
    ) ?: providers.firstOrNull()
    val location = provider?.let {
      @Suppress("MissingPermission")
      locationManager.getLastKnownLocation(it)
    }
    return location?.let {
      LatLng(
          it.latitude,
          it.longitude
      )
    }
  }

  override fun onMapReady(googleMap: GoogleMap) {
    if (isResumed) {
      googleMap.uiSettings.isMyLocationButtonEnabled = false
      googleMap.uiSettings.isCompassEnabled = false
      googleMap.uiSettings.isRotateGesturesEnabled = false
      googleMap.uiSettings.isTiltGesturesEnabled = false
      // The floor equals the continent view level, so users cannot zoom out past it.
      googleMap.setMinZoomPreference(NORTH_AMERICA_ZOOM_LEVEL)
      this.googleMap = googleMap
    }
  }

  interface LocationPermissionRequestListener {
    fun wasRequested(granted: Boolean)

    fun willNotBeRequested(granted: Boolean)
  }
}

/*
 * Base ViewModel for nearby-search pages that need the device position: subclasses implement
 * refresh(), and the init block calls it each time stateFlow turns true. Subclasses can call
 * fetchLastLocation() to get the current location as a suspend call, with the result passed
 * through toCoordinateFromLocation. Page state is published through loadingLiveData and starts as
 * NearbyPageLoading. fetchLastLocation uses the cached last location when there is one, and
 * otherwise waits for one fresh high-accuracy update.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.toCoordinateFromLocation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class LocationPageModel(
    protected val dataManager: FlightRepository,
    private val locationClient: FusedLocationProviderClient,
    protected val position: Int
) : ScopedViewModel() {

    protected val mutableLoading: MutableLiveData<NearbyPageState> = MutableLiveData()
    val loadingLiveData: LiveData<NearbyPageState>
        get() = mutableLoading

    /**
     * Pages set this to true to ask for a refresh. A StateFlow drops repeated equal values, so
     * only a change from false to true calls refresh() again.
     */
    val stateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        mutableLoading.value = NearbyPageLoading()
        viewModelScope.launch {
            // The flow starts at false, so building the model never calls refresh() by itself; the
            // collector runs as long as viewModelScope.
            stateFlow.collect { value ->
                if (value) {
                    refresh()
                }
            }
        }
    }

    abstract fun refresh()

    @SuppressLint("MissingPermission")
    protected suspend fun fetchLastLocation() = suspendCancellableCoroutine<Location> { continuation ->
        try {
            locationClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    continuation.resume(location)
                } else {
                    // No cached location: wait for a single fresh update.
                    val callback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            // Unregisters on the first result, so only a single update is used.
                            locationClient.removeLocationUpdates(this)
                            val lastLocation = locationResult.lastLocation
                            if (lastLocation != null) {
                                continuation.resume(lastLocation)
                            }
                        }
                    }
                    // Registered before updates are requested, so a cancelled caller also removes
                    // the callback.
                    continuation.invokeOnCancellation { locationClient.removeLocationUpdates(callback) }
                    locationClient.requestLocationUpdates(
                        locationRequest,
                        callback,
                        Looper.getMainLooper()
                    )
                }
            }.addOnFailureListener { e -> continuation.resumeWithException(e) }
        } catch (e: Exception) {
            // Catches throws made directly by the client call, such as a SecurityException when
            // location permission is not granted.
            continuation.resumeWithException(e)
        }
    }.toCoordinateFromLocation()

    companion object {

        // Shared by every instance: it asks for an update every 5000 ms, no faster than every 3000
        // ms, at high accuracy.
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            interval = 5000
            fastestInterval = 3000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }
}

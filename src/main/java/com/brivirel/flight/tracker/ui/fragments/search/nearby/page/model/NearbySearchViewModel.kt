/*
 * Base view model for nearby searches. It publishes search state through one LiveData and finds
 * the device position with a suspending call. The state starts as initial and becomes the deny
 * state when onDenyLocation is called. Subclasses call determineLocation from fetchData; it tries
 * the cached last location first and falls back to one fresh update.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.util.toCoordinate
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.ktandroid.arch.mutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class NearbySearchViewModel<T>(
    protected val dataManager: DataManagerAbs,
    internal val locationClient: FusedLocationProviderClient,
    protected val distance: Int
) : ScopedViewModel() {

    /**
     * Subclasses write here, while observers get only the read-only view below.
     */
    protected val _nearbyLiveData = mutableLiveData<NearbySearchViewEvent<T>>()
    val nearbyLiveData: LiveData<NearbySearchViewEvent<T>>
        get() = _nearbyLiveData

    init {
        // Set in init so observers have a state even before fetchData runs.
        _nearbyLiveData.value = NearbySearchInitialState()
    }

    fun onDenyLocation() {
        _nearbyLiveData.value = NearbySearchDenyLocationState()
    }

    protected suspend fun determineLocation(): Coordinate {
        val location = suspendCancellableCoroutine<Location> { cont ->
            try {
                // lastLocation can succeed with null when no fix is cached, which is why the null
                // branch exists.
                locationClient.lastLocation.addOnSuccessListener { task ->
                    if (task != null) {
                        cont.resume(task)
                    } else {
                        // No cached location: wait for the first fresh update
                        val callback = object : LocationCallback() {
                            override fun onLocationResult(locationResult: LocationResult?) {
                                // Skips empty results so the continuation resumes only once, on a
                                // real fix.
                                if (locationResult == null) return
                                // Unregisters first so that later updates cannot try to resume the
                                // finished continuation again.
                                locationClient.removeLocationUpdates(this)
                                cont.resume(locationResult.lastLocation)
                            }
                        }
                        locationClient.requestLocationUpdates(
                            locationRequest,
                            callback,
                            null
                        )
                        // If the caller's coroutine is cancelled, the updates stop so the callback
                        // is not left registered.
                        cont.invokeOnCancellation { locationClient.removeLocationUpdates(callback) }
                    }
                }.addOnFailureListener { e ->
                    cont.resumeWithException(e)
                }
            } catch (e: Exception) {
                // An exception thrown while registering the listeners reaches the caller as the
                // suspending call's failure.
                cont.resumeWithException(e)
            }
        }
        return location.toCoordinate()
    }

    abstract fun fetchData()

    companion object {
        // Shared request with updates every 5000 ms, no faster than every 3000 ms, at high
        // accuracy.
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            interval = 5000L
            fastestInterval = 3000L
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }
}

/*
 * Stand-in for Google Play services' fused location provider (com.google.android.gms.location, whose
 * client talks to the Google Play services app, absent here). LocationServices hands out this client
 * (a Robolectric shadow, named in src/test/resources/robolectric.properties so that every run of the
 * app has it); it hands on to Android's own LocationManager: the last location is the newest that an
 * enabled provider knows, updates come from every enabled provider. Only the members the app calls; any
 * other throws.
 */
package com.brivirel.stubs.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Answers every member the app doesn't call by throwing. */
private val notCalled = Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
    throw UnsupportedOperationException("the location stand-in has no ${method.name}")
} as FusedLocationProviderClient

class StandInLocationClient(context: Context) : FusedLocationProviderClient by notCalled {

    private val manager = context.getSystemService(LocationManager::class.java)!!
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /** The enabled providers that fix the device's place themselves (the passive one only repeats theirs). */
    private fun providers() = manager.getProviders(true) - LocationManager.PASSIVE_PROVIDER

    override fun getLastLocation(): Task<Location> =
        Tasks.forResult<Location>(providers().mapNotNull(manager::getLastKnownLocation).maxByOrNull { it.elapsedRealtimeNanos })

    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> {
        val result = TaskCompletionSource<Location>()
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                result.trySetResult(location)
            }
        }
        providers().forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
        return result.task
    }

    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        providers().forEach {
            manager.requestLocationUpdates(it, request.intervalMillis, 0f, listener, looper ?: Looper.myLooper()!!)
        }
        return Tasks.forResult<Void>(null)
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let(manager::removeUpdates)
        return Tasks.forResult<Void>(null)
    }
}

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = StandInLocationClient(context)

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = StandInLocationClient(activity)
    }
}

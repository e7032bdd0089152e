/*
 * Exposes the user's location as LiveData by registering itself with the manager returned by
 * PILocationManager.getInstance while observers are active, and detaching when they leave. Each
 * location update is published as the value. When providers become ready, the manager's last known
 * location is published too. Proximity changes and manager errors are ignored.
 */
package com.brivirel.flight.tracker.location

import android.content.Context
import android.location.LocationManager
import android.os.Build

import androidx.lifecycle.LiveData

import com.torreria.PIContext
import com.torreria.location.OnProvidersReadyCallBack
import com.torreria.location.PILocationListener
import com.torreria.location.PILocationManager
import com.torreria.location.geofence.VenueProximityInfo
import com.torreria.location.geofence.VenueProximityListener
import com.torreria.maps.PILocation
import com.torreria.net.requestor.PIError

/**
 * LiveData that produces user's location while it is active and the last known location
 * once the providers are enabled. Does nothing on Android 12 and newer.
 *
 * @property context Context to retrieve PILocationManager instance.
 * @property piContext PIContext.
 */
class PIUserLocationLiveData(
    private val context: Context,
    private val piContext: PIContext
) : LiveData<PILocation>(),
    VenueProximityListener, PILocationListener, OnProvidersReadyCallBack {

    override fun onActive() {
        super.onActive()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Chains the listener, proximity and provider setup, asking for network and GPS
            // providers. Passing this to start is what lets onProvidersEnabled be called back.
            PILocationManager.getInstance(context, piContext)
                .addLocationListener(this)
                .addProximityAlert(this)
                .providers(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                .start(this)
        }
    }

    override fun onInactive() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Undoes each registration made in onActive on the same manager, then stops it.
            PILocationManager.getInstance(context, piContext).run {
                removeLocationListener(this@PIUserLocationLiveData)
                removeProximityAlert(this@PIUserLocationLiveData)
                stop()
            }
        }
        super.onInactive()
    }

    override fun onVenueProximityStateChanged(info: VenueProximityInfo) = Unit

    override fun onLocationChanged(location: PILocation) {
        // LiveData's value setter asserts the main thread, so this works only if the manager calls
        // back there.
        value = location
    }

    override fun onPILocationManagerError(error: PIError) = Unit

    override fun onProvidersEnabled() {
        // Gives observers a location as soon as providers are ready, before a fresh fix arrives.
        value = PILocationManager.getInstance(context, piContext).lastKnownLocation
    }
}

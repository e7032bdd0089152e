/*
 * Keeps the stored weather overlay type consistent with premium status and mirrors it into an
 * analytics user property. Construction subscribes to session state and launches two coroutines on
 * a main-thread scope. One forces the type to Off whenever premium emits false. The other reports
 * every emitted type. updateState repeats the premium check on demand, and
 * updateWeatherOverlayType writes a chosen type into the preferences.
 */
package com.brivirel.flight.tracker.overlays

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.data.model.WeatherOverlayType.Clouds
import com.brivirel.flight.tracker.data.model.WeatherOverlayType.Off
import com.brivirel.flight.tracker.data.model.WeatherOverlayType.Precipitation
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayTypePreferences

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WeatherOverlaysManager(
    private val weatherOverlayTypePreferences: WeatherOverlayTypePreferences,
    private val premiumPreferences: PremiumPreferences,
    private val appEventLogger: AppEventLogger,
    sessionTracker: SessionTracker
) : CoroutineScope {

    /**
     * SupervisorJob means a failure in one launched collector does not cancel its sibling.
     */
    final override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    val weatherOverlayTypeFlow: StateFlow<WeatherOverlayType> =
        weatherOverlayTypePreferences.weatherOverlayTypeFlow

    init {
        sessionTracker.observeSessionState().subscribe {
            // Re-check the overlay state when the session tracker reports state 101
            if (it == 101) {
                updateState()
            }
        }
        launch {
            // Acts only on false emissions; when premium is true, the current selection is left as
            // it is.
            premiumPreferences.premiumFlow.collect { isPremium ->
                if (!isPremium) {
                    weatherOverlayTypePreferences.weatherOverlayType = Off
                }
            }
        }

        launch {
            weatherOverlayTypePreferences
                .weatherOverlayTypeFlow
                .collect {
                    // StateFlow delivers its current value on first collect, so the property is
                    // set once at startup and again on every change.
                    appEventLogger.setUserProperty(
                        KEY_ACTIVE_MAP_OVERLAY_USER_PROPERTY,
                        it.toUserProperty()
                    )
                }
        }
    }

    /**
     * Reads premium synchronously rather than from the flow, for callers such as the session-state
     * handler.
     */
    fun updateState() {
        if (!premiumPreferences.premium) {
            weatherOverlayTypePreferences.weatherOverlayType = Off
        }
    }

    fun updateWeatherOverlayType(type: WeatherOverlayType) {
        weatherOverlayTypePreferences.weatherOverlayType = type
    }

    private fun WeatherOverlayType.toUserProperty(): String {
        // Exhaustive when over the three types, so a new overlay type must be mapped here to
        // compile; Off is reported as Default.
        return when (this) {
            Off -> "Default"
            Precipitation -> "Precipitation"
            Clouds -> "Clouds"
        }
    }

    private companion object {
        const val KEY_ACTIVE_MAP_OVERLAY_USER_PROPERTY = "Active Map Overlay"
    }
}

/*
 * Bridges the stored weather overlay choice between the preferences enum and the WeatherLayer
 * model, converting by constant name in both directions: reads go through a mapped flow and writes
 * through saveOverlayType.
 */
package com.brivirel.flight.tracker.overlays

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.data.model.WeatherLayer
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WeatherOverlayManager(
    private val overlayTypePreferences: WeatherOverlayPreferences,
    private val premiumPreferences: AppStatePreferences,
    sessionTracker: SessionTracker,
) : CoroutineScope {

    /**
     * Launched work runs on the main dispatcher, and the SupervisorJob keeps one failing child
     * from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Each stored value is matched to a WeatherLayer by its enum name, and the flow's type allows
     * fromName to yield null.
     */
    val overlayTypeFlow: Flow<WeatherLayer?> =
        overlayTypePreferences.weatherOverlayTypeFlow.map { WeatherLayer.fromName(it.name) }

    fun saveOverlayType(type: WeatherLayer) {
        // valueOf throws IllegalArgumentException when WeatherOverlayType has no constant with the
        // same name, so both enums must share names.
        overlayTypePreferences.weatherOverlayType = WeatherOverlayType.valueOf(type.name)
    }

    private companion object
}

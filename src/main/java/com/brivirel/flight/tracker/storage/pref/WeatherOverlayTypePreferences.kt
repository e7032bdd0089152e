/*
 * Persists the chosen weather overlay type by its enum name and mirrors it in a StateFlow that
 * observers collect. The flow starts with the stored value, and the setter updates it right after
 * each write. As long as changes go through the property, the stored string and the flow value
 * stay the same.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import androidx.preference.PreferenceDataStore
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class WeatherOverlayTypePreferences(context: Context) : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    private companion object {
        const val PREFS_NAME = "WeatherOverlay.Prefs"

        const val KEY_LAYER_TYPE = "type"
    }

    private val pref: Preferences = BinaryPreferencesBuilder(context)
        .name(PREFS_NAME)
        .build()

    private val dataStore: PreferenceDataStore = pref.dataStore()

    /**
     * Must stay below dataStore: initializers run in declaration order, and the initial value is
     * read from the store through the weatherOverlayType getter.
     */
    private val _weatherOverlayTypeFlow = MutableStateFlow<WeatherOverlayType>(weatherOverlayType)
    /**
     * The cast exposes a read-only view, so outside code cannot set the value and bypass the
     * store.
     */
    val weatherOverlayTypeFlow = _weatherOverlayTypeFlow as StateFlow<WeatherOverlayType>

    var weatherOverlayType: WeatherOverlayType
        get() {
            // Off is the result both when the key is absent and, through the elvis, when the store
            // returns null. valueOf throws for a stored name that matches no constant.
            val name = dataStore.getString(KEY_LAYER_TYPE, WeatherOverlayType.Off.name) ?: WeatherOverlayType.Off.name
            return WeatherOverlayType.valueOf(name)
        }
        set(value) {
            dataStore.putString(KEY_LAYER_TYPE, value.name)
            // Published at once, so a check right after the pick reads it. Equal values are not
            // re-emitted.
            _weatherOverlayTypeFlow.value = value
        }
}

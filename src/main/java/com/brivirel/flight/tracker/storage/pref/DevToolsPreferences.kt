/*
 * Stores developer-tool switches in its own binaryprefs file, named "DevTools.prefs". Each
 * property reads and writes through a PreferenceDataStore adapter on every access. The two nested
 * enums are saved as ordinals and rebuilt by indexing values(). The defaults sit inline in each
 * getter.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences
import java.util.concurrent.TimeUnit

class DevToolsPreferences(
    context: Context
) {

    /**
     * The saved ordinal indexes this enum, so the order of its constants is part of the stored
     * format.
     */
    enum class PremiumState {
        USER_ACCOUNT, PREMIUM, FREE
    }

    /**
     * This enum is also persisted by ordinal, so reordering it remaps saved choices.
     */
    enum class PlanesServerType {
        PRODUCTION,
        STAGE,
        TEST
    }

    private val pref: Preferences =
        BinaryPreferencesBuilder(context).name(NAME).build()

    private val dataStore = pref.dataStore()

    /**
     * The default index 0 resolves to USER_ACCOUNT, the first constant.
     */
    var premiumState: PremiumState
        get() = PremiumState.values()[dataStore.getInt(PREMIUM_STATE, 0)]
        set(value) = dataStore.putInt(PREMIUM_STATE, value.ordinal)

    var useCustomWeatherDataTtl: Boolean
        get() = dataStore.getBoolean(USE_CUSTOM_WEATHER_DATA_TTL, false)
        set(value) = dataStore.putBoolean(USE_CUSTOM_WEATHER_DATA_TTL, value)

    /**
     * Unlike the other flags here, this one defaults to true when unset.
     */
    var isStrictModeEnabled: Boolean
        get() = dataStore.getBoolean(STRICT_MODE_ENABLED, true)
        set(value) = dataStore.putBoolean(STRICT_MODE_ENABLED, value)

    var isLeakCanaryEnabled: Boolean
        get() = dataStore.getBoolean(LEAK_CANARY_ENABLED, false)
        set(value) = dataStore.putBoolean(LEAK_CANARY_ENABLED, value)

    var showWeatherLayersBorders: Boolean
        get() = dataStore.getBoolean(SHOW_WEATHER_LAYERS_BORDERS, false)
        set(value) = dataStore.putBoolean(SHOW_WEATHER_LAYERS_BORDERS, value)

    var forceShowWhatsNew: Boolean
        get() = dataStore.getBoolean(FORCE_SHOW_WHATS_NEW, false)
        set(value) = dataStore.putBoolean(FORCE_SHOW_WHATS_NEW, value)

    var isInfiniteAnimationDisabled: Boolean
        get() = dataStore.getBoolean(INFINITE_ANIMATION_DISABLED, false)
        set(value) = dataStore.putBoolean(INFINITE_ANIMATION_DISABLED, value)

    var showMapDebugInfo: Boolean
        get() = dataStore.getBoolean(SHOW_MAP_DEBUG_INFO, false)
        set(value) = dataStore.putBoolean(SHOW_MAP_DEBUG_INFO, value)

    /**
     * The value is in milliseconds. The default is 30 minutes, which is 30 × 60 × 1000 = 1,800,000
     * ms.
     */
    var customWeatherDataTtl: Long
        get() = dataStore.getLong(CUSTOM_WEATHER_DATA_TTL, TimeUnit.MINUTES.toMillis(30))
        set(value) = dataStore.putLong(CUSTOM_WEATHER_DATA_TTL, value)

    /**
     * With nothing saved, this resolves to TEST.
     */
    var planesServerType: PlanesServerType
        get() = PlanesServerType.values()[dataStore.getInt(PLANES_SERVER_TYPE, PlanesServerType.TEST.ordinal)]
        set(value) = dataStore.putInt(PLANES_SERVER_TYPE, value.ordinal)

    private companion object {
        // This name keeps these keys in a file separate from the other preference classes.
        private const val NAME = "DevTools.prefs"

        private const val PREMIUM_STATE = "premium_state"

        private const val USE_CUSTOM_WEATHER_DATA_TTL = "use_custom_weather_data_ttl"
        private const val CUSTOM_WEATHER_DATA_TTL = "custom_weather_data_ttl"

        private const val STRICT_MODE_ENABLED = "strict_mode_enabled"
        private const val LEAK_CANARY_ENABLED = "leak_canary_enabled"

        private const val SHOW_WEATHER_LAYERS_BORDERS = "show_weather_layers_borders"

        private const val FORCE_SHOW_WHATS_NEW = "force_show_whats_new"

        private const val INFINITE_ANIMATION_DISABLED = "infinite_animation_disabled"

        private const val SHOW_MAP_DEBUG_INFO = "show_map_debug_info"

        private const val PLANES_SERVER_TYPE = "planes_server_type"
    }
}

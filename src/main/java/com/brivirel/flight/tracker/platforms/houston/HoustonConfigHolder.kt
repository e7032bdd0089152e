/*
 * Keeps the latest Houston segment config and shares it with the rest of the app. The loader calls
 * the inner Callback, which saves the track id and config to preferences, passes the config to
 * Sos.update and emits it on configFlow on the main dispatcher. The config and ldTrackId getters
 * read from preferences.
 */
package com.brivirel.flight.tracker.platforms.houston

import com.brivirel.android.houston.HoustonCallback
import com.brivirel.android.houston.HoustonConfigLoader
import com.brivirel.flight.tracker.storage.pref.HoustonConfigPreferences
import com.brivirel.sos.Sos
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HoustonConfigHolder(
    private val houstonConfigPreferences: HoustonConfigPreferences
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Starts at null and gets a value only through update, while config reads preferences and can
     * return a value saved earlier even when this flow is still null.
     */
    private val _configFlow = MutableStateFlow<HoustonSegmentConfig?>(null)
    val configFlow: StateFlow<HoustonSegmentConfig?> = _configFlow

    val config: HoustonSegmentConfig?
        get() = houstonConfigPreferences.config

    val ldTrackId: String?
        get() = houstonConfigPreferences.ldTrackId

    val callback = Callback()

    fun update(config: HoustonSegmentConfig) {
        houstonConfigPreferences.config = config
        Sos.update(config)

        // The emit is queued on Dispatchers.Main, so it happens after preferences and Sos have
        // already been updated.
        launch {
            _configFlow.emit(config)
        }
    }

    inner class Callback : HoustonCallback<HoustonSegmentConfig> {

        var loader: HoustonConfigLoader? = null

        override fun onHoustonInitialized(loader: HoustonConfigLoader) {
            this.loader = loader
        }

        override fun onConfigReady(
            ldTrackId: String,
            config: HoustonSegmentConfig
        ) {
            houstonConfigPreferences.ldTrackId = ldTrackId
            update(config)
        }

        override fun onConfigUpdated(config: HoustonSegmentConfig) {
            update(config)
        }
    }

    fun forceRetrieveConfig() {
        // Does nothing until onHoustonInitialized has stored a loader.
        callback.loader?.forceConfigRetrieval()
    }
}

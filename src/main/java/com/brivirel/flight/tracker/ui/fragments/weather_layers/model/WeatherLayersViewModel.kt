/*
 * Connects the weather layers screen to the overlay manager. The manager's overlay type flow is
 * exposed as LiveData, a chosen layer is saved back through the manager, and the premium flag is
 * passed on from preferences.
 */
package com.brivirel.flight.tracker.ui.fragments.weather_layers.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.brivirel.flight.tracker.data.model.WeatherLayer
import com.brivirel.flight.tracker.overlays.WeatherOverlayManager
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences

class WeatherLayersViewModel(
    private val weatherOverlaysManager: WeatherOverlayManager,
    premiumPreferences: AppStatePreferences
) : ViewModel(){

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val weatherOverlays = weatherOverlaysManager.overlayTypeFlow.asLiveData()

    val premium = premiumPreferences.premiumLiveData

    fun selectWeatherType(type: WeatherLayer) {
        weatherOverlaysManager.saveOverlayType(type)
    }

}

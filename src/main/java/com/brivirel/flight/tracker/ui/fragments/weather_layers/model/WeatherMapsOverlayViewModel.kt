/*
 * Exposes the selected weather overlay type and the premium flag to the UI as LiveData, and passes
 * the user's overlay choice to the overlay manager, whose flow then reports the new selection
 * back.
 */
package com.brivirel.flight.tracker.ui.fragments.weather_layers.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.overlays.WeatherOverlaysManager
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences

class WeatherMapsOverlayViewModel(
    private val weatherOverlaysManager: WeatherOverlaysManager,
    premiumPreferences: PremiumPreferences
) : ViewModel() {

    /**
     * Collects the manager's flow only while observed, so a type set through onChangeTypeClick
     * reaches observers through this stream.
     */
    val weatherOverlayTypeLiveData: LiveData<WeatherOverlayType> =
        weatherOverlaysManager.weatherOverlayTypeFlow.asLiveData()
    val premiumStateLiveData: LiveData<Boolean> = premiumPreferences.premiumLiveData

    fun onChangeTypeClick(type: WeatherOverlayType) {
        weatherOverlaysManager.updateWeatherOverlayType(type)
    }
}

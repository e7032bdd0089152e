/*
 * Creates the weather overlay view model without call-site parameters. It combines the weather
 * overlays manager with the premium preferences, both resolved from the Koin scope.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.overlays.WeatherOverlaysManager
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.fragments.weather_layers.model.WeatherMapsOverlayViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WeatherMapsOverlayViewModelDefinition : BeanDefinition<WeatherMapsOverlayViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): WeatherMapsOverlayViewModel {
        // Each get call takes its type from the local declaration, so changing a variable's type
        // changes which scoped definition is looked up.
        val weatherOverlaysManager: WeatherOverlaysManager = scope.get()
        val premiumPreferences: PremiumPreferences = scope.get()
        return WeatherMapsOverlayViewModel(weatherOverlaysManager, premiumPreferences)
    }

}

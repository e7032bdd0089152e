/*
 * Wires MapViewModel for Koin by combining seven dependencies looked up in the scope with an
 * ExclusiveItem that the caller must pass when requesting the view model.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayTypePreferences
import com.brivirel.flight.tracker.time.TimeManager
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.MapViewModel
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveItem
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MapViewModelDefinition : (Scope, DefinitionParameters) -> MapViewModel {
    /**
     * The ExclusiveItem is read positionally as the first injection parameter, so it has to be the
     * first argument of parametersOf. If nothing is passed at that position, the lookup fails
     * after the seven scope lookups have already run.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): MapViewModel =
        MapViewModel(
            scope.get<DataManagerAbs>(),
            scope.get<FlightsManager>(),
            scope.get<TimeManager>(),
            scope.get<ConnectivityProvider>(),
            scope.get<WeatherOverlayTypePreferences>(),
            scope.get<HoustonConfigHolder>(),
            scope.get<PremiumPreferences>(),
            params.component1<ExclusiveItem>()
        )
}

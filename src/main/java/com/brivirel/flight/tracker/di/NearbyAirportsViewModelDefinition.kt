/*
 * Builds the nearby-airports view model. A distance arrives as the first call-site parameter,
 * while the flight repository and the fused location provider client come from the Koin scope.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model.NearbyAirportsViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NearbyAirportsViewModelDefinition : (Scope, ParametersHolder) -> NearbyAirportsViewModel {

    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): NearbyAirportsViewModel {
        // The caller must pass an Int as the first parameter. The constructor receives it last,
        // after both scoped services.
        val distance: Int = definitionParameters.component1()
        val dataManager: FlightRepository = scope.get()
        val fusedLocationProviderClient: FusedLocationProviderClient = scope.get()
        return NearbyAirportsViewModel(dataManager, fusedLocationProviderClient, distance)
    }
}

/*
 * Builds the nearby-flights page view model. A distance arrives as the first call-site parameter,
 * while the data manager and the fused location provider client come from the Koin scope.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.model.NearbyFlightsPageViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NearbyFlightsPageViewModelDefinition : BeanDefinition<NearbyFlightsPageViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): NearbyFlightsPageViewModel {
        // The caller must pass an Int as the first parameter. The constructor receives it last,
        // after the data manager and location client.
        val distance: Int = definitionParameters.component1()
        val dataManager: DataManagerAbs = scope.get()
        val fusedLocationProviderClient: FusedLocationProviderClient = scope.get()
        return NearbyFlightsPageViewModel(dataManager, fusedLocationProviderClient, distance)
    }
}

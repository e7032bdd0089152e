package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model.NearbyAirportsViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NearbyAirportsViewModelDefinition : BeanDefinition<NearbyAirportsViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): NearbyAirportsViewModel {
        // The distance comes from the caller as the first parameter, an Int; a missing or
        // differently typed first parameter makes resolution fail.
        val distance: Int = definitionParameters.component1()
        val dataManager: DataManagerAbs = scope.get()
        val fusedLocationProviderClient: FusedLocationProviderClient = scope.get()
        return NearbyAirportsViewModel(dataManager, fusedLocationProviderClient, distance)
    }
}

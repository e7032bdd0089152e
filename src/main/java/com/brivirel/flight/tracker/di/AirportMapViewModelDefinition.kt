/*
 * Builds an AirportMapViewModel for Koin by resolving a DataManagerAbs and a
 * PIUserLocationLiveData from the given scope. The object itself is the definition function, so it
 * holds no state of its own.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.location.PIUserLocationLiveData
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.AirportMapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AirportMapViewModelDefinition : (Scope, DefinitionParameters) -> AirportMapViewModel {

    override fun invoke(scope: Scope, it: DefinitionParameters): AirportMapViewModel =
        AirportMapViewModel(
            scope.get<DataManagerAbs>(),
            scope.get<PIUserLocationLiveData>()
        )
}

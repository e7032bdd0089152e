package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.FlightsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlightsViewModelDefinition : BeanDefinition<FlightsViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): FlightsViewModel {
        // Parameters are read by position: the caller must pass the Airport first and the
        // departure Boolean second.
        val airport: Airport = definitionParameters.component1()
        val departure: Boolean = definitionParameters.component2()
        val airportsManager: AirportsManager = scope.get()
        return FlightsViewModel(airport, departure, airportsManager)
    }

}

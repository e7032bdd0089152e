package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.FlightsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlightsViewModelDefinition : (Scope, ParametersHolder) -> FlightsViewModel {

    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): FlightsViewModel {
        // Parameters are read by position: the caller must pass the airport's ICAO code first and the
        // departure Boolean second.
        val airport: String = definitionParameters.component1()
        val departure: Boolean = definitionParameters.component2()
        val airportsManager: AirportRepository = scope.get()
        return FlightsViewModel(airport, departure, airportsManager)
    }

}

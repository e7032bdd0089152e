package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.MyFlightsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition for MyFlightsViewModel. Every constructor argument comes from the scope, so callers
 * pass no parameters.
 */
internal object MyFlightsViewModelDefinition : (Scope, DefinitionParameters) -> MyFlightsViewModel {
    /**
     * Injection parameters are ignored. Each get fails if its type has no definition reachable
     * from this scope.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): MyFlightsViewModel =
        MyFlightsViewModel(
            scope.get<DataManagerAbs>(),
            scope.get<AirportsManager>(),
            scope.get<FlightsManager>(),
            scope.get<FlightsHistoryManager>(),
            scope.get<HoustonConfigHolder>(),
            scope.get<ConnectivityProvider>()
        )
}

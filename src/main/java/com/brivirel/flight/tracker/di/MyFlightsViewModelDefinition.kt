/*
 * Koin factory for MyFlightsViewModel. It resolves FlightRepository, AirportRepository,
 * FlightsManager, FlightsHistoryManager and ConnectivityMonitor from the scope and hands them over
 * in constructor order.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.MyFlightsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyFlightsViewModelDefinition : (Scope, ParametersHolder) -> MyFlightsViewModel {
    /**
     * Nothing is read from the parameters holder, so each instance gets whatever the scope
     * currently binds for these five types.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): MyFlightsViewModel =
        MyFlightsViewModel(
            scope.get<FlightRepository>(),
            scope.get<AirportRepository>(),
            scope.get<FlightsManager>(),
            scope.get<FlightsHistoryManager>(),
            scope.get<ConnectivityMonitor>()
        )
}

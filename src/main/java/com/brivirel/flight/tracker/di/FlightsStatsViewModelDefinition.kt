/*
 * Assembles the flight-statistics view model. It ignores call-site parameters and pulls the
 * flights history manager, airports manager and data manager from the Koin scope.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.FlightsStatsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlightsStatsViewModelDefinition : BeanDefinition<FlightsStatsViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): FlightsStatsViewModel {
        val flightHistoryManager: FlightsHistoryManager = scope.get()
        val airportsManager: AirportsManager = scope.get()
        val dataManager: DataManagerAbs = scope.get()
        // The constructor takes the history manager, then the airports manager, then the data
        // manager. The three have distinct types, so swapping two of them would not compile.
        return FlightsStatsViewModel(flightHistoryManager, airportsManager, dataManager)
    }

}

/*
 * Creates the flight-history map view model through Koin. It ignores call-site parameters and
 * resolves only the flights history manager from the scope, so each instance gets whatever manager
 * that scope provides.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.ui.fragments.flights.history.map.model.FlightsHistoryMapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlightsHistoryMapViewModelDefinition : BeanDefinition<FlightsHistoryMapViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): FlightsHistoryMapViewModel {
        val historyManager: FlightsHistoryManager = scope.get()
        return FlightsHistoryMapViewModel(historyManager)
    }

}

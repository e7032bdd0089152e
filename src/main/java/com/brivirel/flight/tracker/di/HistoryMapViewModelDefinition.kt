/*
 * Creates the history map view model with Koin. It ignores call-site parameters and resolves only
 * the flights history manager from the scope, the same single dependency the flights history map
 * definition wires.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.ui.fragments.map.history.model.HistoryMapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HistoryMapViewModelDefinition : BeanDefinition<HistoryMapViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): HistoryMapViewModel {
        val historyManager: FlightsHistoryManager = scope.get()
        return HistoryMapViewModel(historyManager)
    }

}

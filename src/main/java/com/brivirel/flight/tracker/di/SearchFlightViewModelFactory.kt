/*
 * Koin factory that builds a SearchFlightViewModel from three dependencies resolved from the
 * scope; the definition parameters are ignored.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchFlightViewModelFactory : (Scope, ParametersHolder) -> SearchFlightViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchFlightViewModel {
        // Each named argument is resolved by the type the constructor declares, so all three types
        // must be registered.
        return SearchFlightViewModel(
            dataManager = scope.get(),
            searchHistoryManager = scope.get(),
            flightsManager = scope.get()
        )
    }
}

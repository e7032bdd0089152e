package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchFlightViewModelFactory : (Scope, DefinitionParameters) -> SearchFlightViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchFlightViewModel {
        // Each dependency is resolved by type from the scope when the view model is created; a
        // missing definition fails here.
        return SearchFlightViewModel(
            dataManager = scope.get(),
            eventLogger = scope.get(),
            searchHistoryManager = scope.get(),
            configHolder = scope.get()
        )
    }
}

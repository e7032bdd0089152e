/*
 * Creates SearchHistoryManager from a context and a data manager, both resolved by type from the
 * scope. The DefinitionParameters argument is never read.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.history.search.SearchHistoryManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchHistoryManagerFactory : Function2<Scope, DefinitionParameters, SearchHistoryManager> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SearchHistoryManager(
        context = scope.get(),
        dataManager = scope.get(),
    )
}

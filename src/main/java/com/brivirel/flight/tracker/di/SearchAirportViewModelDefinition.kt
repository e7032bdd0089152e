/*
 * Creates a SearchAirportViewModel for Koin, injecting the repo resolved from the scope by its
 * constructor type and reading no caller parameters.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.search.airport.model.SearchAirportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchAirportViewModelDefinition : Function2<Scope, DefinitionParameters, SearchAirportViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      SearchAirportViewModel(
          repo = scope.get(),
      )
}

package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.airport.small.model.SmallAirportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SmallAirportViewModelDefinition : Function2<Scope, DefinitionParameters, SmallAirportViewModel> {
  /**
   * Takes no dependencies; every invocation builds a fresh instance, ignoring scope and
   * parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters) = SmallAirportViewModel()
}

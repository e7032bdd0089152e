/*
 * Builds a MyAirportsViewModel for Koin, resolving its four dependencies from the scope by
 * constructor type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.airports.model.MyAirportsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyAirportsViewModelDefinition : Function2<Scope, DefinitionParameters, MyAirportsViewModel> {
  /**
   * Caller parameters are not read, so the view model needs no arguments at lookup.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      MyAirportsViewModel(
          airportsManager = scope.get(),
          analytics = scope.get(),
          houstonConfigHolder = scope.get(),
          connectivityProvider = scope.get(),
      )
}

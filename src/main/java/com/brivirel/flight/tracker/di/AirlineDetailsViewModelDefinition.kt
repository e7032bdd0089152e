/*
 * Constructs an AirlineDetailsViewModel when Koin invokes this definition, resolving both managers
 * from the scope by type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.airline.model.AirlineDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AirlineDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, AirlineDetailsViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      AirlineDetailsViewModel(
          airlineManager = scope.get(),
          dataManager = scope.get(),
          airline = parameters.component1(),
      )
}

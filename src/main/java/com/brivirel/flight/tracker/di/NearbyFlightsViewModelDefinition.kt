/*
 * Creates a NearbyFlightsViewModel for Koin whose sole dependency, the config holder, is resolved
 * from the scope; lookup parameters go unused.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.model.NearbyFlightsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NearbyFlightsViewModelDefinition : Function2<Scope, DefinitionParameters, NearbyFlightsViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      NearbyFlightsViewModel(
          houstonConfigHolder = scope.get(),
      )
}

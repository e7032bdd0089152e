/*
 * Creates an AirportDetailsViewModel for Koin, pulling five collaborators from the scope, each
 * resolved by the type the constructor expects.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.airport.full.model.AirportDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AirportDetailsViewModelDefinition :
    Function2<Scope, DefinitionParameters, AirportDetailsViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      AirportDetailsViewModel(
          airportsManager = scope.get(),
          analytics = scope.get(),
          premiumPreferences = scope.get(),
          houstonConfigHolder = scope.get(),
          connectivityProvider = scope.get(),
          airport = parameters.component1(),
      )
}

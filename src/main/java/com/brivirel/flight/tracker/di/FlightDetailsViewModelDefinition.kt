/*
 * Builds a FlightDetailsViewModel for Koin from eight scope-resolved collaborators plus two caller
 * parameters, with each injected service found by its constructor type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.flight.model.FlightDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FlightDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, FlightDetailsViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      FlightDetailsViewModel(
          repo = scope.get(),
          airportsManager = scope.get(),
          flightsManager = scope.get(),
          rewardedFollowCampaignResolver = scope.get(),
          analytics = scope.get(),
          premiumPreferences = scope.get(),
          connectivityProvider = scope.get(),
          houstonConfigHolder = scope.get(),
          isFullInfoScreen = parameters.component1(),
          flight = parameters.component2()
      )
}

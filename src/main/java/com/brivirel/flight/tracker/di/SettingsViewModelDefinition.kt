package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.settings.model.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores definition parameters; the user manager and premium preferences are resolved by type
 * from the scope.
 */
internal object SettingsViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      SettingsViewModel(
          userManager = scope.get(),
          premiumPreferences = scope.get(),
      )
}

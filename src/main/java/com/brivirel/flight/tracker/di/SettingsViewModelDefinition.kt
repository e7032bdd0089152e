/*
 * Creates a SettingsViewModel for Koin with the user manager and premium preferences resolved from
 * the scope; lookup parameters are not read.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.settings.model.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      SettingsViewModel(
          userManager = scope.get(),
          premiumPreferences = scope.get(),
      )
}

/*
 * Builds a SettingsNotificationsViewModel for Koin, handing it the manager that the scope resolves
 * for that constructor parameter's type; parameters are unused.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.settings.notifications.model.SettingsNotificationsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsNotificationsViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsNotificationsViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      SettingsNotificationsViewModel(
          manager = scope.get(),
      )
}

/*
 * Supplies Koin with a ProfileViewModel built from the scope's user manager and connectivity
 * provider, ignoring any parameters passed at lookup.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.user.profile.model.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ProfileViewModel(
          userManager = scope.get(),
          connectivityProvider = scope.get(),
      )
}

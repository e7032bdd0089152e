/*
 * Creates a ForgotPasswordViewModel for Koin from the user manager and connectivity provider
 * resolved in the scope; any caller parameters are ignored.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.user.password.model.ForgotPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotPasswordViewModelDefinition : Function2<Scope, ParametersHolder, ForgotPasswordViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ForgotPasswordViewModel(
          userManager = scope.get(),
          connectivityProvider = scope.get(),
      )
}

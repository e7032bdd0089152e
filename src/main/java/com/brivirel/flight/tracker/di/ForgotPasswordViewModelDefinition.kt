package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.user.password.model.ForgotPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Reads no caller parameters; both dependencies must already be registered in the scope, or get()
 * throws.
 */
internal object ForgotPasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ForgotPasswordViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      ForgotPasswordViewModel(
          userManager = scope.get(),
          connectivityProvider = scope.get(),
      )
}

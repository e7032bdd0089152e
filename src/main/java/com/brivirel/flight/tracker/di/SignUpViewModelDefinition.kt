package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.ui.fragments.user.signup.model.SignUpViewModel
import com.brivirel.flight.tracker.user.UserManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SignUpViewModelDefinition : BeanDefinition<SignUpViewModel> {

    /**
     * Parameters are ignored; both dependencies come from the scope, and the constructor takes the
     * user manager before the connectivity provider.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SignUpViewModel {
        val userManager: UserManager = scope.get()
        val connectivityProvider: ConnectivityProvider = scope.get()
        return SignUpViewModel(userManager, connectivityProvider)
    }

}

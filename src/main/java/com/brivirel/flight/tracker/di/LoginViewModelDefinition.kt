package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.ui.fragments.user.login.model.LoginViewModel
import com.brivirel.flight.tracker.user.UserManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginViewModelDefinition : BeanDefinition<LoginViewModel> {

    /**
     * Built exactly like the sign-up view model: no call-site parameters, user manager and
     * connectivity provider from the scope.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LoginViewModel {
        val userManager: UserManager = scope.get()
        val connectivityProvider: ConnectivityProvider = scope.get()
        return LoginViewModel(userManager, connectivityProvider)
    }

}

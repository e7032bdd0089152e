package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.ui.fragments.user.login.model.LoginViewModel
import com.brivirel.flight.tracker.user.UserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelDefinition : (Scope, ParametersHolder) -> LoginViewModel {

    /**
     * Built exactly like the sign-up view model: no call-site parameters, user manager,
     * connectivity monitor and event logger from the scope.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): LoginViewModel {
        val userManager: UserManager = scope.get()
        val connectivityProvider: ConnectivityMonitor = scope.get()
        val eventLogger: EventLogger = scope.get()
        return LoginViewModel(userManager, connectivityProvider, eventLogger)
    }

}

package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.ui.fragments.user.signup.model.SignUpViewModel
import com.brivirel.flight.tracker.user.UserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignUpViewModelDefinition : (Scope, ParametersHolder) -> SignUpViewModel {

    /**
     * Parameters are ignored; all three dependencies come from the scope, and the constructor takes
     * the user manager before the connectivity monitor and the event logger.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SignUpViewModel {
        val userManager: UserManager = scope.get()
        val connectivityProvider: ConnectivityMonitor = scope.get()
        val eventLogger: EventLogger = scope.get()
        return SignUpViewModel(userManager, connectivityProvider, eventLogger)
    }

}

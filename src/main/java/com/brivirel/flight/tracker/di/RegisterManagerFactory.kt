package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.register.RegisterManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterManagerFactory : Function2<Scope, DefinitionParameters, RegisterManager> {

    /**
     * All three dependencies resolve by type from the scope; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = RegisterManager(
        server = scope.get(),
        preferences = scope.get(),
        pushPreferences = scope.get(),
    )
}

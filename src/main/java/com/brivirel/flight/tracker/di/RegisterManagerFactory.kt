/*
 * Builds RegisterManager for Koin from three dependencies resolved by type from the scope: the
 * server, register preferences and push preferences. The parameters go unused.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.register.RegisterManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterManagerFactory : Function2<Scope, ParametersHolder, RegisterManager> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = RegisterManager(
        server = scope.get(),
        registerPreferences = scope.get(),
        pushPreferences = scope.get(),
    )
}

/*
 * Builds the DataManager for Koin from nine dependencies resolved by type from the scope. It then
 * attaches the manager to the ServerTimeInterceptor from that same scope, and returns it typed as
 * DataManagerAbs.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.DataManager
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DataManagerFactory : Function2<Scope, DefinitionParameters, DataManagerAbs> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DataManagerAbs {
        // The manager must exist before it can become the interceptor's listener. That is why it
        // is held in a local val rather than returned from an expression body.
        val manager = DataManager(
            context = scope.get(),
            service = scope.get(),
            planesDatabase = scope.get(),
            weatherDataRepository = scope.get(),
            registerManager = scope.get(),
            pushPreferences = scope.get(),
            userPreferences = scope.get(),
            devToolsPreferences = scope.get(),
            piContext = scope.get(),
        )

        // The data manager receives server time updates from the interceptor
        scope.get<ServerTimeInterceptor>().listener = manager

        return manager
    }
}

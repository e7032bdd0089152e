/*
 * Koin factory for FlightMapModel whose only dependency is a ConnectivityProvider taken from the
 * scope. Any injection parameters passed in are ignored.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.ui.fragments.flight.map.model.FlightMapModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FlightMapModelDefinition : (Scope, ParametersHolder) -> FlightMapModel {
    override fun invoke(scope: Scope, it: ParametersHolder): FlightMapModel =
        FlightMapModel(
            scope.get<ConnectivityProvider>()
        )
}

/*
 * Koin factory that builds a WeatherOverlaysManager from four dependencies resolved from the
 * scope, ignoring the parameters.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.overlays.WeatherOverlaysManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeatherOverlaysManagerFactory : (Scope, ParametersHolder) -> WeatherOverlaysManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeatherOverlaysManager {
        // Each positional scope.get is resolved by the type of the matching constructor parameter,
        // in order.
        return WeatherOverlaysManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}

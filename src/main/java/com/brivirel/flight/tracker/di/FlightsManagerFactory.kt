/*
 * Builds FlightsManager for Koin by resolving its six constructor dependencies by type from the
 * scope. The parameters are unused, and a missing definition makes the resolution throw.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.flights.FlightsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FlightsManagerFactory : Function2<Scope, ParametersHolder, FlightsManager> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = FlightsManager(
        context = scope.get(),
        dataManager = scope.get(),
        flightPositionRepository = scope.get(),
        connectivityProvider = scope.get(),
        premiumPreferences = scope.get(),
        userManager = scope.get(),
    )
}

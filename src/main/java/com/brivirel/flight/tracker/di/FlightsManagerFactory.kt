package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.flights.FlightsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FlightsManagerFactory : Function2<Scope, DefinitionParameters, FlightsManager> {

    /**
     * Six dependencies resolve by type, so each needs a registered definition or Koin throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = FlightsManager(
        context = scope.get(),
        dataManager = scope.get(),
        connectivityProvider = scope.get(),
        preferences = scope.get(),
        userManager = scope.get(),
        logger = scope.get(),
    )
}

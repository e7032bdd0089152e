package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.push.PushTokenUpdater
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PushTokenUpdaterFactory : Function2<Scope, DefinitionParameters, PushTokenUpdater> {

    /**
     * Definition parameters are ignored; only the preferences come from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PushTokenUpdater(
        preferences = scope.get(),
    )
}

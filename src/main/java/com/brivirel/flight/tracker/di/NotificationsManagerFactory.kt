package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.push.NotificationsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationsManagerFactory : Function2<Scope, DefinitionParameters, NotificationsManager> {

    /**
     * Five dependencies resolve by type; a missing definition makes Koin throw when this is
     * requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = NotificationsManager(
        context = scope.get(),
        dataManager = scope.get(),
        premiumPreferences = scope.get(),
        preferences = scope.get(),
        tracker = scope.get(),
    )
}

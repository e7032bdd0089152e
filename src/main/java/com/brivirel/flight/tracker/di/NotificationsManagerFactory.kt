package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.push.NotificationsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsManagerFactory : Function2<Scope, ParametersHolder, NotificationsManager> {

    /**
     * Seven dependencies resolve by type; a missing definition makes Koin throw when this is
     * requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NotificationsManager(
        context = scope.get(),
        dataManager = scope.get(),
        premiumPreferences = scope.get(),
        notificationsSettingsPreferences = scope.get(),
        sessionTracker = scope.get(),
        appPreferences = scope.get(),
        notificationPermissionManager = scope.get(),
    )
}

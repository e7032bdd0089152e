/*
 * Creates PushTokenUpdater for Koin with push preferences resolved by type from the scope. The
 * parameters argument is not used.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.push.PushTokenUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushTokenUpdaterFactory : Function2<Scope, ParametersHolder, PushTokenUpdater> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = PushTokenUpdater(
        pushPreferences = scope.get(),
    )
}

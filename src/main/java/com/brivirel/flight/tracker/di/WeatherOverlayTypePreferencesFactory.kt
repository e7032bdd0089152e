/*
 * Koin factory that wraps one scope dependency in a new WeatherOverlayTypePreferences on each
 * call.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.pref.WeatherOverlayTypePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeatherOverlayTypePreferencesFactory : (Scope, ParametersHolder) -> WeatherOverlayTypePreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeatherOverlayTypePreferences {
        // The argument's type comes from the constructor, so the scope needs a definition for it.
        return WeatherOverlayTypePreferences(scope.get())
    }
}

/*
 * Fetches AppStatePreferences from the Koin scope of the given component every time it is invoked,
 * using the optional qualifier and parameters.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class PreferencesInjectLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition?
) : () -> AppStatePreferences {
    override fun invoke(): AppStatePreferences {
        // The component's own scope is used if it is a scope component, otherwise Koin's root
        // scope.
        val scope = callbacks.getKoinScope()
        // This lookup throws if no definition matches the type and qualifier, so a missing binding
        // fails here, not later.
        return scope.get(AppStatePreferences::class, qualifier, parameters)
    }
}

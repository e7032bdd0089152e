/*
 * Fetches AppPreferences from the Koin scope of the given component each time it is invoked, so it
 * fits anywhere a () -> AppPreferences is wanted.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PreferenceStorageProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppPreferences> {

    /**
     * A null qualifier or null parameters are handed to Koin unchanged.
     */
    override fun invoke(): AppPreferences = callbacks.getKoinScope().get(AppPreferences::class, qualifier, parameters)

}

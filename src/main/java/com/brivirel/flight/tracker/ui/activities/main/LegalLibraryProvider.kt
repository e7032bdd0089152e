/*
 * Looks up LegalManager in the given component's Koin scope whenever it is invoked, using the
 * stored qualifier and parameter producer.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.dormevan.legal.LegalManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LegalLibraryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LegalManager> {

    /**
     * No result is cached here, so a repeat call repeats the lookup.
     */
    override fun invoke(): LegalManager = callbacks.getKoinScope().get(LegalManager::class, qualifier, parameters)

}

package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.dormevan.legal.LegalManager
import org.koin.android.ext.android.a
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Looks up LegalManager from Koin on each invoke; qualifier and parameters pass through unchanged.
 */
class LegalLibraryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LegalManager> {

    override fun invoke(): LegalManager = callbacks.a().b(LegalManager::class, qualifier, parameters)

}

package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.dormevan.injet.Injet
import org.koin.android.ext.android.a
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Fetches Injet from Koin each time it is invoked, passing qualifier and parameters through.
 */
class InjetLibraryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Injet> {

    override fun invoke(): Injet = callbacks.a().b(Injet::class, qualifier, parameters)

}

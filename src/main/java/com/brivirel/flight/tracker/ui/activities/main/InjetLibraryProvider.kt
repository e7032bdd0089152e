/*
 * Fetches Injet from the component's Koin scope on each call; as a Function0 it fits a lazy
 * delegate.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.dormevan.injet.Injet
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjetLibraryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Injet> {

    /**
     * A null qualifier or parameters lambda passes straight through to Koin.
     */
    override fun invoke(): Injet = callbacks.getKoinScope().get(Injet::class, qualifier, parameters)

}

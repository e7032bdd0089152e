package com.brivirel.flight.tracker.ui.fragments.explore

import android.content.ComponentCallbacks
import com.dormevan.injet.Injet
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Same pattern for Injet: every invoke looks it up in Koin again, so wrap it in lazy.
 */
class InjetServiceLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.Function0<Injet> {

    override fun invoke(): Injet =
        callbacks.getKoin().get<Injet>(clazz = Injet::class, qualifier, parameters)
}

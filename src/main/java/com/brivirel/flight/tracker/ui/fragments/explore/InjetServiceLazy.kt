package com.brivirel.flight.tracker.ui.fragments.explore

import android.content.ComponentCallbacks
import com.dormevan.injet.b
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Same pattern for b: every invoke looks it up in Koin again, so wrap it in lazy.
 */
class InjetServiceLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.Function0<b> {

    override fun invoke(): b =
        callbacks.getKoin().get<b>(clazz = b::class, qualifier, parameters)
}

/*
 * Resolves FirstStartHandler from the Koin scope of the given component when invoked, using the
 * optional qualifier and parameter producer.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.util.FirstStartHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class TrackerUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FirstStartHandler> {

    /**
     * Nothing is cached here; wrap the call in lazy to look it up once per holder.
     */
    override fun invoke(): FirstStartHandler =
        callbacks.getKoinScope().get(FirstStartHandler::class, qualifier, parameters)

}

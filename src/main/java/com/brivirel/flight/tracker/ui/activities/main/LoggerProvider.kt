/*
 * Resolves EventLogger from the Koin scope of the given component callbacks; the object is a
 * Function0, so a lazy delegate can take it directly.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.logging.EventLogger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LoggerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<EventLogger> {

    /**
     * The lookup happens on every call, and nothing is held between calls.
     */
    override fun invoke(): EventLogger = callbacks.getKoinScope().get(EventLogger::class, qualifier, parameters)

}

/*
 * Returns ConsentUpdater from the component's Koin scope each time it is called, so it can serve
 * as the initializer of a lazy property.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.legal.ConsentUpdater
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LegalManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ConsentUpdater> {

    /**
     * The qualifier and parameters are forwarded as given, including null.
     */
    override fun invoke(): ConsentUpdater = callbacks.getKoinScope().get(ConsentUpdater::class, qualifier, parameters)

}

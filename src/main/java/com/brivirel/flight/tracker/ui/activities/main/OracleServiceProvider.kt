/*
 * Obtains OracleDataSource from the component's Koin scope on demand, with the optional qualifier
 * and parameters.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class OracleServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OracleDataSource> {

    /**
     * Each invocation goes back to the scope; whether it returns the same object is decided by the
     * Koin definition.
     */
    override fun invoke(): OracleDataSource = callbacks.getKoinScope().get(OracleDataSource::class, qualifier, parameters)

}

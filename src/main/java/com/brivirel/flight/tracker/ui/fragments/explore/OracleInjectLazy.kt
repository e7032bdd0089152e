/*
 * Fetches OracleDataSource from the Koin scope of the given component on each call, applying the
 * optional qualifier and parameters.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import android.content.ComponentCallbacks
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class OracleInjectLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition?
) : () -> OracleDataSource {
    override fun invoke(): OracleDataSource {
        // getKoinScope gives the component's own scope when it is a scope component, otherwise the
        // root Koin scope.
        val scope = callbacks.getKoinScope()
        // get throws when no matching definition exists rather than returning null.
        return scope.get(OracleDataSource::class, qualifier, parameters)
    }
}

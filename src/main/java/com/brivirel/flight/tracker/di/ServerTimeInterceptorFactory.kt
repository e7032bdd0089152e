/*
 * Creates a ServerTimeInterceptor that needs nothing from the scope or the parameters. The
 * DataManager factory assigns its listener after resolving it.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServerTimeInterceptorFactory : Function2<Scope, ParametersHolder, ServerTimeInterceptor> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ServerTimeInterceptor()
}

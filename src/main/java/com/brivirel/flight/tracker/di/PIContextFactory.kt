package com.brivirel.flight.tracker.di

import com.torreria.PIContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PIContextFactory : Function2<Scope, DefinitionParameters, PIContext> {

    /**
     * Settings are fixed here; nothing is read from the scope or parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PIContext.Builder()
        .apiKey("YOUR_POINTINSIDE_API_KEY")
        .baseURL("https://api.torreria.com")
        .build()
}

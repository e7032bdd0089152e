package com.brivirel.flight.tracker.di

import android.content.Context
import com.brivirel.flight.tracker.R
import com.torreria.PIContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PIContextFactory : Function2<Scope, ParametersHolder, PIContext> {

    /**
     * The API key is fixed here; the base URL is the "venues.server.url" system property when
     * set, else the venues_server_url resource.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PIContext.Builder()
        .apiKey("YOUR_POINTINSIDE_API_KEY")
        .baseURL(System.getProperty("venues.server.url") ?: scope.get<Context>().getString(R.string.venues_server_url))
        .build()
}

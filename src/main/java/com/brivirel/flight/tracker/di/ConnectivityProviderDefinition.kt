/*
 * Koin definition that obtains a ConnectivityProvider through its createProvider factory, using
 * the Context resolved from the container.
 */
package com.brivirel.flight.tracker.di

import android.content.Context
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import org.koin.core.definition.Definition

internal val ConnectivityProviderDefinition: Definition<ConnectivityProvider> = {
    ConnectivityProvider.createProvider(get<Context>())
}

/*
 * Builds MarkerDescriptorsProvider from the context resolved by type from the scope. It takes
 * DefinitionParameters as its second argument and never reads it.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.map.MarkerDescriptorsProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarkerDescriptorsProviderFactory : Function2<Scope, DefinitionParameters, MarkerDescriptorsProvider> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MarkerDescriptorsProvider(
        context = scope.get(),
    )
}

/*
 * Builds CampaignPreferences for Koin from the context resolved by type from the scope, and never
 * reads the definition parameters.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.campaign.CampaignPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CampaignPreferencesFactory : Function2<Scope, ParametersHolder, CampaignPreferences> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = CampaignPreferences(
        context = scope.get(),
    )
}

package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.campaign.CampaignPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CampaignPreferencesFactory : Function2<Scope, DefinitionParameters, CampaignPreferences> {

    /**
     * Built from the scope's context alone; parameters passed at injection are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CampaignPreferences(
        context = scope.get(),
    )
}

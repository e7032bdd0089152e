package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WinBackCampaignFactory : Function2<Scope, DefinitionParameters, WinBackCampaign> {

    /**
     * Context and preferences come from the scope; the caller's parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = WinBackCampaign(
        context = scope.get(),
        preferences = scope.get(),
    )
}

/*
 * Builds WinBackCampaign for Koin from the context and the campaign preferences resolved by type
 * from the scope. The parameters are ignored.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WinBackCampaignFactory : Function2<Scope, ParametersHolder, WinBackCampaign> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = WinBackCampaign(
        context = scope.get(),
        campaignPreferences = scope.get(),
    )
}

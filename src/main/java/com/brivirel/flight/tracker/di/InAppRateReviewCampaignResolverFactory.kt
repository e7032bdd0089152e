/*
 * Supplies Koin with an InAppRateReviewCampaignResolver whose prefs are resolved by type from the
 * scope. The definition parameters are not read.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.campaign.rate.InAppRateReviewCampaignResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InAppRateReviewCampaignResolverFactory :
    Function2<Scope, ParametersHolder, InAppRateReviewCampaignResolver> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = InAppRateReviewCampaignResolver(prefs = scope.get())
}

/*
 * Builds RewardedViewModel for Koin from PremiumPreferences, FlightsManager and
 * HoustonConfigHolder, each fetched from the scope by type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.dialog.rewarded.model.RewardedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RewardedViewModelDefinition : (Scope, ParametersHolder) -> RewardedViewModel {
    /**
     * Injection parameters are ignored. A missing binding for any of the three types makes Koin
     * throw while creating the view model.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): RewardedViewModel =
        RewardedViewModel(
            scope.get<PremiumPreferences>(),
            scope.get<FlightsManager>(),
            scope.get<HoustonConfigHolder>()
        )

}

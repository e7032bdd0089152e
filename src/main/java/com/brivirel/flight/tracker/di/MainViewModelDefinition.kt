package com.brivirel.flight.tracker.di

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition for MainViewModel. SessionTracker comes from a separate package, yet it must still
 * resolve from this same scope.
 */
internal object MainViewModelDefinition : (Scope, DefinitionParameters) -> MainViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): MainViewModel =
        MainViewModel(
            scope.get<SessionTracker>(),
            scope.get<HoustonConfigHolder>(),
            scope.get<PremiumPreferences>()
        )
}

/*
 * Koin definition for SplashViewModel that combines four scope dependencies with a Boolean flag
 * the caller passes when requesting it.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.splash.model.SplashViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : (Scope, DefinitionParameters) -> SplashViewModel {
    /**
     * The Boolean is read positionally as the first injection parameter, so callers must pass it,
     * for example parametersOf(true). Otherwise the component1 lookup fails after the four scope
     * lookups have run.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SplashViewModel =
        SplashViewModel(
            scope.get<DataManagerAbs>(),
            scope.get<AppPreferences>(),
            scope.get<HoustonConfigHolder>(),
            scope.get<OnboardingManager>(),
            params.component1<Boolean>()
        )
}

/*
 * Supplies Koin with the factory for ExploreMapViewModel. Invoking the object pulls six
 * collaborators from the scope and passes them positionally, so their order must track the view
 * model's constructor.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.overlays.WeatherOverlaysManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.promo.badges.PromoBadgesManager
import com.brivirel.flight.tracker.ui.fragments.explore.model.ExploreMapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExploreMapViewModelDefinition : (Scope, DefinitionParameters) -> ExploreMapViewModel {

    /**
     * Each scope.get resolves by type at call time. If any type lacks a definition, Koin throws
     * and no view model is built. Injection parameters are never read.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): ExploreMapViewModel =
        ExploreMapViewModel(
            scope.get<DataManagerAbs>(),
            scope.get<AppEventLogger>(),
            scope.get<WeatherOverlaysManager>(),
            scope.get<PromoBadgesManager>(),
            scope.get<HoustonConfigHolder>(),
            scope.get<ConnectivityProvider>()
        )
}

/*
 * Creates MainViewModel for Koin from five dependencies resolved from the scope by type:
 * SessionTracker, PremiumPreferences, OracleDataSource, ForceUpdater and Injet, passed in
 * constructor order.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.dormevan.forceupdater.ForceUpdater
import com.dormevan.injet.Injet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
    /**
     * Parameters are ignored, so callers need not pass any. A missing definition for any of the
     * five types makes Koin throw here.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): MainViewModel =
        MainViewModel(
            scope.get<SessionTracker>(),
            scope.get<PremiumPreferences>(),
            scope.get<OracleDataSource>(),
            scope.get<ForceUpdater>(),
            scope.get<Injet>()
        )
}

/*
 * Creates ScanResultsViewModel for Koin, taking a String from the caller's parameters and a
 * DataManagerAbs and AppEventLogger from the scope.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.ScanResultsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScanResultsViewModelDefinition : (Scope, DefinitionParameters) -> ScanResultsViewModel {

    /**
     * The String is the first injection parameter and is read before any scope lookup, so a
     * request without it fails before any dependency is resolved.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ScanResultsViewModel =
        ScanResultsViewModel(
            params.component1<String>(),
            scope.get<DataManagerAbs>(),
            scope.get<AppEventLogger>()
        )
}

/*
 * Builds the traveller checklist view model for one flight. The flight id arrives as the first
 * call-site parameter, and the data manager and analytics event logger are resolved from the Koin
 * scope.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.ui.fragments.checklist.model.TravellerChecklistViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TravellerChecklistViewModelDefinition : (Scope, DefinitionParameters) -> TravellerChecklistViewModel {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): TravellerChecklistViewModel {
        val flightId: String = definitionParameters.component1()
        val dataManager: DataManagerAbs = scope.get()
        val eventLogger: AppEventLogger = scope.get()
        // The id is read first but passed last, because the constructor expects the data manager,
        // then the logger, then the id.
        return TravellerChecklistViewModel(dataManager, eventLogger, flightId)
    }
}

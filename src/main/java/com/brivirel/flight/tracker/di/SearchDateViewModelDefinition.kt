/*
 * Creates the search-date view model from two inputs: the calendar view data, passed as the one
 * call-site parameter, and the data manager, resolved from the Koin scope.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.SearchCalendarViewData
import com.brivirel.flight.tracker.ui.fragments.search.dialog.model.SearchDateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchDateViewModelDefinition : BeanDefinition<SearchDateViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SearchDateViewModel {
        // This is read by position, so the calendar data must be the first parameter, even though
        // the constructor takes it second.
        val calendarData: SearchCalendarViewData = definitionParameters.component1()
        val dataManager: DataManagerAbs = scope.get()
        return SearchDateViewModel(dataManager, calendarData)
    }
}

/*
 * Creates a new SmallAirportViewModel with no arguments each time Koin invokes it, so neither the
 * scope nor the parameters are used.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.airport.small.model.SmallAirportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmallAirportViewModelDefinition : Function2<Scope, ParametersHolder, SmallAirportViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = SmallAirportViewModel()
}

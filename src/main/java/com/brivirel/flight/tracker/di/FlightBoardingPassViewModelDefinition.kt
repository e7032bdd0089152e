/*
 * Builds the boarding-pass view model for Koin. The single call-site parameter supplies the pass
 * data. The airport and flight repositories are resolved from the scope and passed to the
 * constructor ahead of that data.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlightBoardingPassViewModelDefinition : (Scope, ParametersHolder) -> FlightBoardingPassViewModel {

    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): FlightBoardingPassViewModel {
        // This is read by position, so the caller must pass the boarding-pass data first; the
        // declared type is what the value is read as.
        val flightBoardingPassData: FlightBoardingPassData = definitionParameters.component1()
        val airportsManager: AirportRepository = scope.get()
        val dataManager: FlightRepository = scope.get()
        return FlightBoardingPassViewModel(airportsManager, dataManager, flightBoardingPassData)
    }

}

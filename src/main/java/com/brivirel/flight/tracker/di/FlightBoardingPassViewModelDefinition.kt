package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlightBoardingPassViewModelDefinition : BeanDefinition<FlightBoardingPassViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): FlightBoardingPassViewModel {
        // Only the boarding pass data comes from the caller, as the first parameter; both managers
        // are resolved from the scope by type.
        val flightBoardingPassData: FlightBoardingPassData = definitionParameters.component1()
        val airportsManager: AirportsManager = scope.get()
        val dataManager: DataManagerAbs = scope.get()
        return FlightBoardingPassViewModel(airportsManager, dataManager, flightBoardingPassData)
    }

}

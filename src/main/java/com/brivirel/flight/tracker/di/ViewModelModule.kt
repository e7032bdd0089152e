/*
 * Declares the Koin module that tells the dependency container how to build each screen's view
 * model. Each viewModel block is a factory that Koin runs when a screen asks for that class. The
 * result is kept in the requesting owner's ViewModelStore, so a configuration change reuses the
 * instance rather than running the block again. Arguments written as get() are resolved by type
 * from other loaded modules, while params.get() takes a value the caller supplies at request time.
 * The module must be loaded into Koin before any screen requests one of these view models.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.brivirel.flight.tracker.ui.dialog.rewarded.model.RewardedViewModel
import com.brivirel.flight.tracker.ui.fragments.airline.model.AirlineDetailsViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.AirportDetailsViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.AirportMapViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.small.model.SmallAirportViewModel
import com.brivirel.flight.tracker.ui.fragments.airports.model.MyAirportsViewModel
import com.brivirel.flight.tracker.ui.fragments.checklist.model.TravellerChecklistViewModel
import com.brivirel.flight.tracker.ui.fragments.explore.model.ExploreMapViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.map.model.FlightMapModel
import com.brivirel.flight.tracker.ui.fragments.flight.model.FlightDetailsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.MyFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.FlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.history.map.model.FlightsHistoryMapViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.FlightsStatsViewModel
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.MapViewModel
import com.brivirel.flight.tracker.ui.fragments.map.history.model.HistoryMapViewModel
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.SearchAirportViewModel
import com.brivirel.flight.tracker.ui.fragments.search.dialog.model.SearchDateViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model.NearbyAirportsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.model.NearbyFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.model.NearbyFlightsPageViewModel
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.ScanResultsViewModel
import com.brivirel.flight.tracker.ui.fragments.settings.model.SettingsViewModel
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.model.SettingsNotificationsViewModel
import com.brivirel.flight.tracker.ui.fragments.share.model.ShareViewModel
import com.brivirel.flight.tracker.ui.fragments.splash.model.SplashViewModel
import com.brivirel.flight.tracker.ui.fragments.user.login.model.LoginViewModel
import com.brivirel.flight.tracker.ui.fragments.user.password.model.ForgotPasswordViewModel
import com.brivirel.flight.tracker.ui.fragments.user.profile.model.ProfileViewModel
import com.brivirel.flight.tracker.ui.fragments.user.signup.model.SignUpViewModel
import com.brivirel.flight.tracker.ui.fragments.weather_layers.model.WeatherMapsOverlayViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Being internal, this module is visible only inside its own Gradle module. It takes effect only
 * once passed to Koin at startup, together with the modules that define the types the get() calls
 * resolve.
 */
internal val viewModelModule = module {
    viewModel { MapViewModel() }
    viewModel { FlightsViewModel() }
    viewModel { AirportDetailsViewModel() }
    viewModel { FlightDetailsViewModel() }
    viewModel { AirlineDetailsViewModel() }
    viewModel { MyAirportsViewModel() }
    viewModel { SmallAirportViewModel() }
    viewModel { SearchAirportViewModel() }
    // Each get() takes its type from the matching constructor parameter, so the order of get()
    // calls need not track parameter order. Every such type must have a definition in a loaded
    // module, or creation throws when the view model is first requested.
    viewModel { SearchFlightViewModel(get(), get(), get()) }
    viewModel { MyFlightsViewModel() }
    // params.get() reads a value the requesting screen passes with parametersOf. If the screen
    // passes no value of the matching type, creation fails. The four plain get() calls come from
    // the container as in the other entries.
    viewModel { params -> SplashViewModel(get(), get(), get(), get(), params.get()) }
    viewModel { AirportMapViewModel() }
    viewModel { ShareViewModel(get()) }
    viewModel { ScanResultsViewModel() }
    viewModel { RewardedViewModel() }
    viewModel { ExploreMapViewModel() }
    viewModel { MainViewModel() }
    viewModel { FlightMapModel() }
    viewModel { FlightsStatsViewModel() }
    viewModel { FlightsHistoryMapViewModel() }
    viewModel { HistoryMapViewModel() }
    viewModel { NearbyFlightsPageViewModel() }
    viewModel { NearbyAirportsViewModel() }
    // Like the splash entry, this mixes two container-resolved dependencies with one value
    // supplied by the requesting screen.
    viewModel { params -> TravellerChecklistViewModel(get(), get(), params.get()) }
    viewModel { FlightBoardingPassViewModel() }
    viewModel { WeatherMapsOverlayViewModel() }
    viewModel { SearchDateViewModel() }
    viewModel { SignUpViewModel(get(), get(), get()) }
    viewModel { LoginViewModel() }
    viewModel { ProfileViewModel() }
    viewModel { ForgotPasswordViewModel() }
    viewModel { SettingsViewModel(get(), get()) }
    viewModel { NearbyFlightsViewModel() }
    // A view model class without its own line in this module cannot be injected, because Koin has
    // no definition to build it from.
    viewModel { SettingsNotificationsViewModel(get()) }
}

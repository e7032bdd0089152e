package com.brivirel.flight.tracker.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Definitions of [AppDependencyModules] whose classes are not in the build yet (see the README):
 * they move back into its modules once their classes come in.
 */
val pendingModule = module {
    // dataModule: the classes these construct are out of the build or exist nowhere.
    single { MapIconProvider(get()) }
    single { MapStyleProvider(get()) }
    single { NotificationsManager(get(), get(), get(), get(), get(), get(), get()) }
    factory { PaywallHelper(get(), get(), get(), get()) }

    // networkModule: the secret menu and local experiments libraries are not in the build.
    single {
        SecretMenu.create(SecretMenuConfig(), get(), get())
    }
    // The list of local experiments is empty, so none are registered here.
    single {
        val context: Context = get()
        val concierge: Concierge = get()
        val secretMenu: SecretMenu = get()
        LocalExperiments.create(emptyList(), concierge, secretMenu, context)
    }
    single<SecretMenuInstaller> { SecretMenuInstallerImpl(get(), get()) }
    // The event loggers the composite also fanned out to (SpiderSenseLogger is out of the build;
    // the local and default loggers exist nowhere).
    single<Set<EventTracker>> {
        setOf(
            SpiderSenseEventsLogger(get()),
            LocalEventsLogger(),
            DefaultEventsLogger()
        )
    }

    // viewModelModule: the view models of screens still out of the build.
    // Koin passes parameters by position. Callers must supply flightId and then airportId, both as
    // String. Swapping them still compiles but fails or misbehaves at runtime.
    viewModel { (flightId: String, airportId: String) ->
        FlightsMapViewModel(get(), get(), get(), get(), get(), get(), flightId, airportId)
    }

    // The parameters must be given in the order airportCode, isArrivals.
    viewModel { (airportCode: String, isArrivals: Boolean) ->
        FlightsViewModel(airportCode, isArrivals, get())
    }

    viewModel { (airportCode: String) ->
        AirportViewModel(get(), get(), get(), airportCode)
    }

    // Only isFavorite comes from the caller. Everything else is resolved from the container.
    viewModel { (isFavorite: Boolean) ->
        FlightViewModel(get(), get(), get(), get(), get(), get(), isFavorite)
    }

    viewModel { (airline: Airline) ->
        AirlineViewModel(get(), get(), airline)
    }

    viewModel {
        com.brivirel.flight.tracker.ui.fragments.airports.model.AirportViewModel(get(), get())
    }

    viewModel {
        SearchFlightViewModel(get(), get(), get())
    }

    viewModel {
        MyFlightsViewModel(get(), get(), get(), get(), get())
    }

    viewModel {
        ShareViewModel(get())
    }

    viewModel { FlightsHistoryViewModel(get(), get(), get()) }

    viewModel { SearchDialogViewModel(get()) }

    viewModel { SettingsNotificationsViewModel(get()) }
}

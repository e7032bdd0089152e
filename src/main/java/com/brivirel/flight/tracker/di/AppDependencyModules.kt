/*
 * Builds the app's object graph for Koin. The companion object exposes six modules (data,
 * platform, database, view models, weather layers and networking), and each declares how an object
 * is built and whether it is shared (single), rebuilt on every lookup (factory) or kept per screen
 * (viewModel). The nested config classes hand fixed settings to the SDKs created in networkModule
 * and weatherModule. Each bare get() is filled by type from every loaded module, so definitions
 * can refer across modules only when all of them are loaded into the same Koin application.
 * Singles are built on first lookup, so side effects inside their definitions run at that moment,
 * not at startup.
 */
package com.brivirel.flight.tracker.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.brivirel.android.ConfigKeys
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.airline.AirlineRepository
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.analytics.DestinationChangeLogger
import com.brivirel.flight.tracker.analytics.UserStateSubscriber
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsEntity
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsRepository
import com.brivirel.flight.tracker.bsplibs.secretmenu.SecretMenuInstaller
import com.brivirel.flight.tracker.bsplibs.secretmenu.SecretMenuSettings
import com.brivirel.flight.tracker.bsplibs.secretmenu.internal.ForcedTrialEligibilityStore
import com.brivirel.flight.tracker.bsplibs.secretmenu.internal.InstallSecretMenuUseCaseImpl
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.FlightPositionsRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.history.search.HistoryRepository
import com.brivirel.flight.tracker.legal.ConsentUpdater
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.logging.EventTracker
import com.brivirel.flight.tracker.logging.internal.CompositeLogger
import com.brivirel.flight.tracker.logging.internal.NoOpLogger
import com.brivirel.flight.tracker.logging.internal.PicoLogger
import com.brivirel.flight.tracker.logging.internal.SpiderSenseLogger
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.overlays.WeatherOverlayManager
import com.brivirel.flight.tracker.platforms.PremiumStateObserver
import com.brivirel.flight.tracker.priceincrease.PriceIncreaseChecker
import com.brivirel.flight.tracker.priceincrease.PriceIncreasePopupPresenter
import com.brivirel.flight.tracker.promo.badges.PromoBadgesManager
import com.brivirel.flight.tracker.push.NotificationPermissionManager
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.push.PushTokenManager
import com.brivirel.flight.tracker.push.handler.FlightStatusPushHandler
import com.brivirel.flight.tracker.push.handler.PushHandler
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.migration.Migration1To2
import com.brivirel.flight.tracker.storage.db.migration.Migration2To3
import com.brivirel.flight.tracker.storage.db.migration.Migration3To4
import com.brivirel.flight.tracker.storage.db.migration.Migration4To5
import com.brivirel.flight.tracker.storage.db.migration.Migration5To6
import com.brivirel.flight.tracker.storage.db.migration.Migration6To7
import com.brivirel.flight.tracker.storage.db.migration.Migration7To8
import com.brivirel.flight.tracker.storage.db.migration.Migration8To9
import com.brivirel.flight.tracker.storage.db.migration.Migration9To10
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.NotificationsSettingsPreferences
import com.brivirel.flight.tracker.storage.pref.PromoBadgesPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayPreferences
import com.brivirel.flight.tracker.storage.share.ShareStorage
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.model.NotificationsViewModel
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.brivirel.flight.tracker.ui.activities.subs.webui.FirstPaywallInfoProvider
import com.brivirel.flight.tracker.ui.activities.subs.webui.PaywallWebViewModel
import com.brivirel.flight.tracker.ui.fragments.airline.model.AirlineViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.AirportViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.small.model.SmallAirportDetailsViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.small.model.SmallAirportViewModel
import com.brivirel.flight.tracker.ui.fragments.checklist.model.ChecklistViewModel
import com.brivirel.flight.tracker.ui.fragments.explore.model.ExploreViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.map.model.FlightMapViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.model.FlightViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.MyFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.FlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.history.map.model.HistoryMapViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.FlightsHistoryViewModel
import com.brivirel.flight.tracker.ui.fragments.share.model.ShareViewModel
import com.brivirel.flight.tracker.storage.share.BitmapShareStorage
import com.brivirel.flight.tracker.ui.fragments.map.AirlinerMarkerFactory
import com.brivirel.flight.tracker.ui.fragments.map.AirportMarkerFactory
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.FlightsMapViewModel
import com.brivirel.flight.tracker.ui.fragments.map.history.model.HistoryViewModel
import com.brivirel.flight.tracker.ui.fragments.onboardingv2.OnboardingViewModel
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.AirportSearchViewModel
import com.brivirel.flight.tracker.ui.fragments.search.dialog.model.SearchDialogViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model.NearbyAirportsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.model.NearbyFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.ScanViewModel
import com.brivirel.flight.tracker.ui.fragments.settings.model.SettingsViewModel
import com.brivirel.flight.tracker.ui.fragments.user.login.model.LoginViewModel
import com.brivirel.flight.tracker.ui.fragments.user.password.model.ForgotPasswordViewModel
import com.brivirel.flight.tracker.ui.fragments.user.profile.model.ProfileViewModel
import com.brivirel.flight.tracker.ui.fragments.user.signup.model.SignUpViewModel
import com.brivirel.flight.tracker.ui.fragments.weather_layers.model.WeatherLayersViewModel
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.vault.CipherStore
import com.brivirel.maps.commons.connection.android.AndroidConnectivityMonitor
import com.brivirel.maps.commons.network.interceptor.SignatureInterceptor
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.rain.ForecaRainProvider
import com.brivirel.maps.layers.provider.foreca.satellite.ForecaSatelliteProvider
import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource
import com.brivirel.maps.layers.provider.foreca.server.frame.ForecaFrameServer
import com.brivirel.maps.layers.provider.foreca.server.tile.ForecaTileServer
import com.brivirel.maps.layers.server.LayerServerConfig
import com.brivirel.maps.layers.server.NetworkManager
import com.dormevan.concierge.Concierge
import com.dormevan.customersupport.CustomerSupport
import com.dormevan.experiments.local.ExperimentsRepository
import com.dormevan.experiments.remote.RemoteExperiments
import com.dormevan.forceupdater.ForceUpdater
import com.dormevan.injet.Injet
import com.dormevan.injet.TransitionType
import com.dormevan.injet.module.AnalyticsModule
import com.dormevan.injet.module.ModuleContract
import com.dormevan.injet.module.MonetizationModule
import com.dormevan.install.InstallManager
import com.dormevan.legal.LegalManager
import com.dormevan.monopoly.Monopoly
import com.dormevan.networking.Network
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.extensions.createWithOracle
import com.dormevan.pico.Pico
import com.dormevan.pico.stub.RecordingPicoUploader
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.security.appsecrets.AppSecrets
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.serialization.json.defaultMoshi
import com.dormevan.spidersense.SpiderSense
import com.dormevan.theirs.Theirs
import com.google.android.gms.location.LocationServices
import com.jakewharton.disklrucache.DiskLruCache
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Groups the SDK config classes and the Koin modules; the modules live in the companion object, so
 * they are created once and need no instance of this class.
 */
class AppDependencyModules {
    /**
     * Gives SignatureInterceptor fixed session and product values for the rain layer's
     * NetworkManager; both properties are set at construction and never change.
     */
    internal class EmptyInterceptorConfig : SignatureInterceptor.UserInfoProvider {
        override val sessionId: String = ""
        override val productId: String = ""
    }

    /**
     * Has the same body as EmptyInterceptorConfig; the satellite layer's NetworkManager takes this
     * class and the rain layer takes the other.
     */
    internal class EmptyInterceptorConfigAlt : SignatureInterceptor.UserInfoProvider {
        override val sessionId: String = ""
        override val productId: String = ""
    }

    /**
     * Gives Concierge no custom identifiers.
     */
    internal class ConciergeConfig : Concierge.Config {
        override fun customIds(): Map<String, Any?> = emptyMap()
    }

    /**
     * Has Theirs run its security provider update on every call, since the flag is a constant.
     */
    internal class FeatureFlagsConfig : Theirs.Config {
        override fun isSecurityProviderUpdateEnabled(): Boolean = true
    }

    /**
     * Joins Injet to the remote settings: routing and transition are read from oracleDataSource on
     * each call, so a settings change applies to the next paywall without rebuilding Injet. For
     * example, settings with isInjetEnabled true give "androidPaywall" for any spot, because the
     * spot argument is ignored; null settings or Injet switched off give null for every spot.
     */
    internal class InjetModuleConfig(
        private val scope: Scope,
        private val oracle: Oracle,
        private val firstPaywallInfoProvider: FirstPaywallInfoProvider,
        private val oracleDataSource: OracleDataSource
    ) : Injet.Config {
        /**
         * Read on each transitionType() call; null settings give false.
         */
        private val fullScreenPaywallPredicate: () -> Boolean = {
            oracleDataSource.invoke()?.shouldPresentInjetFullScreen ?: false
        }

        /**
         * The native modules the paywall pages call: analytics through Pico, products through
         * Monopoly.
         */
        fun modules(): List<ModuleContract> {
            // Builds new module objects and calls defaultMoshi() separately for each one on every
            // call. Pico and Monopoly are looked up through the stored scope, so they must be
            // resolvable when this runs, which is during Injet's own creation in networkModule.
            return listOf(
                AnalyticsModule(scope.get<Pico>(), defaultMoshi()),
                MonetizationModule(scope.get<Monopoly>(), defaultMoshi())
            )
        }

        /**
         * No paywall while the settings are missing or Injet is off; otherwise the route the
         * settings give for paywall triggers.
         */
        override fun routeForSpot(spot: String): String? =
            oracleDataSource.invoke()?.takeIf { it.isInjetEnabled }?.let { "androidPaywall" }

        /**
         * Full-screen paywalls get no transition animation; in every other case, including missing
         * settings, the paywall slides up from the bottom.
         */
        override fun transitionType(): TransitionType =
            if (fullScreenPaywallPredicate()) TransitionType.NONE else TransitionType.BOTTOM_SLIDE
    }

    /**
     * Points OracleApi at the production environment with debug logging off and no user id
     * override.
     */
    internal class OracleConfig : OracleApi.Config {
        override fun appId(): String = "YOUR_APP_ID"

        override fun isDebugLogging(): Boolean = false

        override fun getEnvironment(): OracleApi.Environment =
            OracleApi.Environment.PRODUCTION

        override fun baseUrl(): String =
            "https://oracle.example"

        /**
         * optedIn is private and never reassigned in this class, so isTestUser() always returns
         * false.
         */
        override fun isTestUser(): Boolean = optedIn

        /**
         * Declared below isTestUser, which is fine because property initializers run during
         * construction, before any call can reach isTestUser.
         */
        private var optedIn = false

        override fun userIdOverride(): String? = null
    }

    /**
     * A function object that returns a Moshi adapter for OracleSettingsEntity on every invoke. The
     * reified adapter<T>() extension depends on typeOf, which is why it needs the
     * ExperimentalStdlibApi opt-in.
     */
    internal class OracleSettingsAdapterFactory(private val moshi: Moshi) : () -> JsonAdapter<OracleSettingsEntity> {
        @OptIn(ExperimentalStdlibApi::class)
        override fun invoke(): JsonAdapter<OracleSettingsEntity> =
            moshi.adapter<OracleSettingsEntity>()
    }

    /**
     * Sets Pico to upload mode. The upload key is CipherStore.cipherText1 passed on as it is,
     * whereas the weather layers pass cipherText3 through AppSecrets.decrypt first.
     */
    internal class PicoUploadConfig : Pico.Config {
        override fun uploadKey(): String =
            CipherStore.cipherText1

        override fun appId(): String =
            "YOUR_APP_ID"

        override fun mode(): Pico.Mode =
            Pico.Mode.UPLOAD

        override fun isDebugLogging(): Boolean =
            false
    }

    /**
     * Given to SecretMenu.create in networkModule as the menu's starting state.
     */
    internal class SecretMenuConfig : SecretMenu.Config {
        /**
         * Created once with false, so initialState() returns the same instance on every call.
         */
        private val initialState = SecretMenu.Config.State(false)

        override fun initialState(): SecretMenu.Config.State = initialState
    }

    /**
     * Needs a Context only to read the server URL resource when the system property is absent.
     */
    internal class SpiderSenseConfig(private val context: Context) : SpiderSense.Config {
        /**
         * Always yields true, so SpiderSense is never held back from sending.
         */
        private val predicate: suspend () -> Boolean = { true }

        override fun appId(): String =
            "YOUR_APP_ID"

        override fun isSendingAllowed(): suspend () -> Boolean =
            predicate

        override fun isDebugLogging(): Boolean = false

        /**
         * The backend stand-in on this machine: the "spidersense.server.url" system property when
         * set, else the spidersense_server_url resource.
         */
        override fun endpoint(): String =
            System.getProperty("spidersense.server.url") ?: context.getString(R.string.spidersense_server_url)
    }

    /**
     * Gives CustomerSupport its app id; passed to CustomerSupport.create in networkModule.
     */
    internal class SupportConfig : CustomerSupport.Config {
        override fun appId(): String =
            "YOUR_APP_ID"
    }

    /**
     * Each module is a val, so loading it into Koin again reuses the same definitions, while the
     * objects themselves are built only when first requested.
     */
    companion object {
        /**
         * The repositories, preferences, managers and analytics subscribers that screens and
         * services share; nearly every entry is a single, so one instance lives for the whole Koin
         * container.
         */
        val dataModule = module {
            // Built with no arguments so the data source can be handed to it afterwards. This keeps the
            // interceptor from needing FlightRepository at construction time.
            single { ServerTimeInterceptor() }
            // The definition's type is FlightRepository, so requests for FlightRepository get this
            // FlightPositionsRepository, and it is built from eight dependencies resolved by type.
            single<FlightRepository> {
                val dataSource = FlightPositionsRepository(get(), get(), get(), get(), get(), get(), get(), get())
                // The interceptor holds the data source only once FlightRepository has been resolved for
                // the first time. Anything it does before then runs without it.
                get<ServerTimeInterceptor>().setTimeListener(dataSource)
                dataSource
            }
            // ElapsedTimeTracker is a single, so every consumer measures against the same tracker.
            single { ElapsedTimeTracker(get()) }
            // The preference stores are singles, so every component that reads or writes one of
            // them goes through the same object.
            single { DevToolsPreferences(get()) }
            single { RegisterPreferences(get()) }
            single { UserPreferences(get()) }
            single { PushTokenPreferences(get()) }
            single { AppStatePreferences(get(), get()) }
            single { AirportMarkerFactory(get()) }
            single { AirlinerMarkerFactory(get()) }
            single { TokenRegistrar(get(), get(), get()) }
            single { NotificationsManager(get(), get(), get(), get(), get(), get(), get()) }
            single { NotificationPermissionManager(get()) }
            single { PushTokenManager(get()) }
            single(definition = PushTokenUpdaterFactory)
            // FlightTrackerMessagingService hands every message to each PushHandler.
            single<PushHandler> { FlightStatusPushHandler(get()) }
            single { HistoryRepository(get(), get()) }
            single { FlightsManager(get(), get(), get(), get(), get(), get()) }
            single { FlightPositionRepository(get()) }
            // register() runs inside the definition, so connectivity monitoring starts when the
            // monitor is first injected and, being a single, is registered at most once per
            // container.
            single {
                val internetObserver = ConnectivityMonitor(get())
                internetObserver.register()
                internetObserver
            }
            single { ShareStorage(get()) }
            single { AirportRepository(get()) }
            // androidApplication() needs Koin to have been started with an Android context;
            // without it this definition fails on lookup.
            single { InterAdsController(get(), androidApplication()) }
            single { FlightsHistoryManager(get(), get()) }
            single { AirlineRepository(get(), get()) }
            single { PromoBadgesPreferences(get()) }
            single { PromoBadgesManager(get(), get()) }
            // UserManager is a single, so UserStateSubscriber and every screen observe the same
            // user state.
            single { UserManager(get(), get(), get(), get()) }
            // The analytics subscribers that LoggerAppComponent creates at start.
            single { AppEventLogger() }
            // Both dependencies are singles, so the subscriber reports through the same
            // AppEventLogger that DestinationChangeLogger uses below.
            single { UserStateSubscriber(get<UserManager>(), get<AppEventLogger>()) }
            single(definition = NotificationsSettingsSubscriberDefinition)
            single(definition = FLightsAirportsInfoSubscriberDefinition)
            // A new logger for each lookup, with the caller's filter passed through parametersOf.
            factory { (loggerFilter: DestinationChangeLogger.LoggerFilter) ->
                DestinationChangeLogger(get<AppEventLogger>(), get<FlightsManager>(), loggerFilter)
            }
            // Built once from five dependencies resolved by type; every caller shares the
            // resulting onboarding state.
            single { OnboardingManager(get(), get(), get(), get(), get()) }
            single { NotificationsSettingsPreferences(get()) }
            // What the main screen injects and no other definition provides.
            single(definition = AppPreferencesDefinition)
            single(definition = FirstStartHandlerDefinition)
            // A single, so the popup's presenter state is shared by all screens that ask for it.
            single { PriceIncreasePopupPresenter(get(), get()) }
            // A factory, so getInstance() is called again on every injection instead of the result
            // being held by Koin.
            factory { SessionTracker.getInstance() }
            // A new fused location client is requested from Play Services on every injection.
            factory { LocationServices.getFusedLocationProviderClient(get<Context>()) }
            // A factory, so each consumer gets its own provider; the one given to
            // InjetModuleConfig is fixed when Injet is first built.
            factory { FirstPaywallInfoProvider(get<Application>(), get()) }
        }

        /**
         * Holds only the premium state observer, built once from two dependencies.
         */
        val platformModule = module {
            single { PremiumStateObserver(get(), get()) }
        }

        /**
         * Builds the Room database once, on first request, as a PlanesDatabase single.
         */
        val databaseModule = module {
            single {
                // On first open with no Planes.db file, Room copies the bundled
                // databases/Planes.db asset. An older file on disk is upgraded by running the
                // listed migrations one after another, for example version 3 runs 3→4 through
                // 9→10. A version with no chain of migrations up to the current schema makes Room
                // fail when opening, because no destructive fallback is set.
                Room
                    .databaseBuilder(
                        get(),
                        PlanesDatabase::class.java,
                        "Planes.db"
                    )
                    .createFromAsset("databases/Planes.db")
                    .addMigrations(
                        Migration1To2(),
                        Migration2To3(),
                        Migration3To4(),
                        Migration4To5(),
                        Migration5To6(),
                        Migration6To7(),
                        Migration7To8(),
                        Migration8To9(),
                        Migration9To10()
                    )
                    .build()
            }
        }

        /**
         * Each viewModel entry is kept in the requesting screen's ViewModelStore, so it survives
         * configuration changes. Entries with a destructured lambda need their parameters passed
         * through parametersOf in the order shown.
         */
        val viewModelModule = module {
            viewModel {
                // Takes six dependencies resolved by type; adding a constructor parameter needs
                // another get() here.
                PaywallWebViewModel(get(), get(), get(), get(), get(), get())
            }

            // Takes no dependencies, so it has nothing to resolve from other modules.
            viewModel { SmallAirportViewModel() }

            viewModel { SmallAirportDetailsViewModel() }

            viewModel { NotificationsViewModel(get()) }

            viewModel {
                AirportSearchViewModel(get())
            }

            viewModel {
                SearchFlightViewModel(get(), get(), get())
            }

            viewModel { SearchDialogViewModel(get()) }

            viewModel {
                OnboardingViewModel(get(), get(), get(), get())
            }

            // The scanned code has to come from the caller; looking this up without parameters
            // fails.
            viewModel { (code: String) ->
                ScanViewModel(code, get())
            }

            viewModel {
                // FlightPositionRepository is named explicitly for the third argument; the
                // remaining arguments are resolved from their parameter types.
                ExploreViewModel(
                    get(),
                    get(),
                    get<FlightPositionRepository>(),
                    get(),
                    get()
                )
            }

            viewModel {
                // The third argument is asked for as OracleDataSource, the interface bound in
                // networkModule, so the screen gets the OracleSettingsRepository single.
                MainViewModel(
                    get(),
                    get(),
                    get<OracleDataSource>(),
                    get(),
                    get()
                )
            }

            // Both parameters are Strings, so swapping them at the call site still compiles but
            // hands the airport id to flightId.
            viewModel { (flightId: String, airportId: String) ->
                FlightsMapViewModel(get(), get(), get(), get(), get(), get(), flightId, airportId)
            }

            // The favorite flag is the only value the caller supplies; the other seven arguments
            // come from the graph.
            viewModel { (isFavorite: Boolean) ->
                FlightViewModel(get(), get(), get(), get(), get(), get(), get(), isFavorite)
            }

            // A different class from the airports AirportViewModel below, despite the shared
            // simple name.
            viewModel { (airportCode: String) ->
                AirportViewModel(get(), get(), get(), airportCode)
            }

            viewModel {
                // Fully qualified because the simple name AirportViewModel is already imported
                // from the airport.full package.
                com.brivirel.flight.tracker.ui.fragments.airports.model.AirportViewModel(get(), get())
            }

            // The parameters must be given in the order airportCode, isDepartures.
            viewModel { (airportCode: String, isDepartures: Boolean) ->
                FlightsViewModel(airportCode, isDepartures, get())
            }

            viewModel {
                MyFlightsViewModel(get(), get(), get(), get(), get())
            }

            // The caller passes the whole Airline object rather than an id.
            viewModel { (airline: Airline) ->
                AirlineViewModel(get(), get(), airline)
            }

            viewModel { FlightMapViewModel(get()) }

            viewModel { HistoryMapViewModel(get()) }

            viewModel { FlightsHistoryViewModel(get(), get(), get()) }

            // Builds its own BitmapShareStorage from the application context instead of using the
            // ShareStorage single, so each instance gets a separate storage object.
            viewModel { ShareViewModel(BitmapShareStorage(androidContext())) }

            viewModel { HistoryViewModel(get()) }

            // Each nearby page passes its own pageIndex when requesting its view model.
            viewModel { (pageIndex: Int) ->
                NearbyFlightsViewModel(get(), get(), pageIndex)
            }

            viewModel { (pageIndex: Int) ->
                NearbyAirportsViewModel(get(), get(), pageIndex)
            }

            // flightId comes from the caller; the checklist data source comes from the graph.
            viewModel { (flightId: String) ->
                ChecklistViewModel(get(), flightId)
            }

            // The boarding pass data is handed in whole by the caller.
            viewModel { (data: FlightBoardingPassData) ->
                FlightBoardingPassViewModel(get(), get(), data)
            }

            viewModel {
                WeatherLayersViewModel(get(), get())
            }

            viewModel {
                SignUpViewModel(get(), get(), get())
            }

            viewModel {
                LoginViewModel(get(), get(), get())
            }

            viewModel {
                ProfileViewModel(get(), get())
            }

            viewModel {
                ForgotPasswordViewModel(get(), get())
            }

            viewModel {
                SettingsViewModel(get(), get())
            }
        }

        /**
         * The weather overlay manager, its preferences, its disk cache and the two tile providers,
         * with the providers kept apart by named qualifiers.
         */
        val weatherModule = module {
            single { WeatherOverlayManager(get(), get(), get()) }
            single { WeatherOverlayPreferences(get()) }
            single {
                // DiskLruCache.open takes the directory, an app version of 1, one value per entry
                // and a size limit of 50331648 bytes (48 MiB); once over the limit, entries are
                // evicted least recently used first. Being a single keeps one open cache on the
                // directory.
                DiskLruCache.open(File(androidContext().cacheDir, "weather_overlays_cache"), 1, 1, 50331648L)
            }

            // Looked up with named("RainProvider"); as a factory, each lookup builds a new
            // provider with its own NetworkManager and connectivity monitor.
            factory(named("RainProvider")) {
                // The same server value feeds both the frame and tile servers, and each
                // ForecaServerSource wraps two servers built from it.
                val server = weatherServerUrl(androidContext())
                ForecaRainProvider(
                    ForecaServerSource(ForecaFrameServer(server), ForecaFrameServer(server)),
                    ForecaServerSource(ForecaTileServer(server), ForecaTileServer(server)),
                    NetworkManager(
                        get(),
                        AndroidConnectivityMonitor(get()),
                        LayerServerConfig(
                            "com.brivirel.flight.tracker",
                            "1.44.4",
                            134,
                            ConfigKeys.getKey("weather_maps_key"),
                            AppSecrets.getInstance().decrypt(CipherStore.cipherText3),
                            EmptyInterceptorConfig(),
                            logLevel = HttpLoggingInterceptor.Level.HEADERS,
                        )
                    ),
                    ProviderConfig(get(), get<DevToolsPreferences>().showWeatherLayersBorders)
                )
            }

            // Matches the rain definition except for the provider class and
            // EmptyInterceptorConfigAlt; showWeatherLayersBorders is read only when a provider is
            // built, so a change affects providers created after it.
            factory(named("SatelliteProvider")) {
                val server = weatherServerUrl(androidContext())
                ForecaSatelliteProvider(
                    ForecaServerSource(ForecaFrameServer(server), ForecaFrameServer(server)),
                    ForecaServerSource(ForecaTileServer(server), ForecaTileServer(server)),
                    NetworkManager(
                        get(),
                        AndroidConnectivityMonitor(get()),
                        LayerServerConfig(
                            "com.brivirel.flight.tracker",
                            "1.44.4",
                            134,
                            ConfigKeys.getKey("weather_maps_key"),
                            AppSecrets.getInstance().decrypt(CipherStore.cipherText3),
                            EmptyInterceptorConfigAlt(),
                            logLevel = HttpLoggingInterceptor.Level.HEADERS,
                        )
                    ),
                    ProviderConfig(get(), get<DevToolsPreferences>().showWeatherLayersBorders)
                )
            }
        }

        /**
         * The SDK clients and the loggers, settings and paywall wiring built on them; most share
         * the single OkHttpClient below.
         */
        val networkModule = module {
            single {
                // Certificate configuration is applied to the builder before build(), so the
                // single client and every get<OkHttpClient>() carry it.
                Network.configureCertificates(OkHttpClient.Builder(), "planes_android", "134").build()
            }
            single {
                // The config's endpoint is read from a system property or a string resource, so
                // the Context passed in must be able to resolve resources.
                SpiderSense.create(SpiderSenseConfig(get()), get(), get())
            }
            single {
                Concierge.create(get())
            }
            single {
                InstallManager.create(get())
            }
            single {
                // OracleApi is built first with OracleConfig; Oracle below depends on it, and
                // RemoteExperiments and Injet depend on Oracle in turn.
                OracleApi.create(OracleConfig(), get())
            }
            single {
                Oracle.create(get())
            }
            single {
                val oracle: Oracle = get()
                val moshi: Moshi = defaultMoshi()
                // The lazy wraps a Moshi that already exists, so nothing is postponed; the
                // serializer simply receives the Lazy type it asks for.
                RemoteExperiments.createWithOracle(MoshiJsonSerializer(lazy { moshi }), oracle)
            }
            single {
                // Takes two dependencies resolved by type, built on first request.
                ForceUpdater.create(get(), get())
            }
            single {
                SecretMenu.create(SecretMenuConfig())
            }
            single {
                val context: Context = get()
                val concierge: Concierge = get()
                val secretMenu: SecretMenu = get()
                // The repository is created with no local experiments and reads state from
                // Concierge and the secret menu.
                ExperimentsRepository.createRepository(emptyList(), concierge, secretMenu, context)
            }
            single {
                // Uses the Application itself rather than a resolved Context.
                PriceIncreaseChecker(androidApplication())
            }
            // Events go to the analytics server stand-in, which keeps them in a file on this device.
            single {
                val context: Context = get()
                Pico.create(
                    PicoUploadConfig(),
                    RecordingPicoUploader(File(context.filesDir, "pico/events.jsonl"))
                )
            }
            single {
                // Monopoly needs no dependencies; Injet's MonetizationModule gets this single
                // through the scope.
                Monopoly.create()
            }
            single {
                // FeatureFlagsConfig turns the security provider update on for Theirs.
                Theirs.create(FeatureFlagsConfig(), get())
            }
            // Requests for SecretMenuSettings get ForcedTrialEligibilityStore, and
            // SecretMenuInstaller below gets its own implementation.
            single<SecretMenuSettings> { ForcedTrialEligibilityStore(get()) }
            single<SecretMenuInstaller> { InstallSecretMenuUseCaseImpl(get(), get()) }
            // Every event is meant to fan out to all loggers. setOf keeps this insertion order for
            // iteration.
            single<EventLogger> {
                // Pico is resolved once here, so the Pico logger shares the Pico single writing to
                // the local event file.
                val pico: Pico = get()
                CompositeLogger(
                    setOf<EventTracker>(
                        PicoLogger(pico),
                        SpiderSenseLogger(get()),
                        NoOpLogger()
                    )
                )
            }
            single { OracleResponseStore(get()) }
            // Requests for OracleDataSource get this repository, which MainViewModel and
            // InjetModuleConfig both read.
            single<OracleDataSource> { OracleSettingsRepository(get(), get(), get()) }
            single {
                LegalManager.create(get(), get())
            }
            single {
                CustomerSupport.create(SupportConfig(), get())
            }
            // Built with the Application plus two dependencies resolved by type.
            single { ConsentUpdater(androidApplication(), get(), get()) }
            single {
                val oracle: Oracle = get()
                val paywallUrlProvider: FirstPaywallInfoProvider = get()
                val oracleObserver: OracleDataSource = get()
                // this is the Koin Scope running the definition; InjetModuleConfig keeps it to
                // resolve Pico and Monopoly.
                val config = InjetModuleConfig(this, oracle, paywallUrlProvider, oracleObserver)
                // modules() runs here, so Pico and Monopoly are created, if not yet built, when
                // Injet is first built, and the module list stays fixed for this Injet single.
                Injet.create(get(), config, config.modules())
            }
        }
    }
}

package com.brivirel.flight.tracker.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.brivirel.android.ConfigKeys
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.ads.inter.InterstitialAdsManager
import com.brivirel.flight.tracker.airline.AirlineDataSource
import com.brivirel.flight.tracker.airports.AirportsDataSource
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.bsplibs.oracle.OracleObserver
import com.brivirel.flight.tracker.bsplibs.oracle.OracleObserverImpl
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsEntity
import com.brivirel.flight.tracker.bsplibs.secretmenu.DebugSettings
import com.brivirel.flight.tracker.bsplibs.secretmenu.SecretMenuInstaller
import com.brivirel.flight.tracker.bsplibs.secretmenu.internal.DebugSettingsImpl
import com.brivirel.flight.tracker.bsplibs.secretmenu.internal.SecretMenuInstallerImpl
import com.brivirel.flight.tracker.connectivity.InternetObserver
import com.brivirel.flight.tracker.data.DefaultFlightDataSource
import com.brivirel.flight.tracker.data.FlightDataSource
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryRepository
import com.brivirel.flight.tracker.history.search.SearchHistoryManager
import com.brivirel.flight.tracker.legal.ConsentUpdater
import com.brivirel.flight.tracker.logging.EventsLogger
import com.brivirel.flight.tracker.logging.EventsTracker
import com.brivirel.flight.tracker.logging.internal.CompositeEventsTracker
import com.brivirel.flight.tracker.logging.internal.DefaultEventsLogger
import com.brivirel.flight.tracker.logging.internal.LocalEventsLogger
import com.brivirel.flight.tracker.logging.internal.PicoEventsLogger
import com.brivirel.flight.tracker.logging.internal.SpiderSenseEventsLogger
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.overlays.OverlaySettingsProvider
import com.brivirel.flight.tracker.overlays.OverlayTypeProvider
import com.brivirel.flight.tracker.overlays.WeatherOverlaysManager
import com.brivirel.flight.tracker.platforms.PlatformsManager
import com.brivirel.flight.tracker.priceincrease.PriceIncreaseChecker
import com.brivirel.flight.tracker.priceincrease.PriceIncreaseStorage
import com.brivirel.flight.tracker.promo.badges.BadgesRepository
import com.brivirel.flight.tracker.push.NotificationPermissionHelper
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.push.PushTokenManager
import com.brivirel.flight.tracker.register.DeviceRegistrationManager
import com.brivirel.flight.tracker.server.interceptor.ServerInterceptor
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
import com.brivirel.flight.tracker.storage.pref.AppConfigPreferences
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.BadgePreferences
import com.brivirel.flight.tracker.storage.pref.NotificationPreferences
import com.brivirel.flight.tracker.storage.pref.OnboardingPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegistrationPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayPreferences
import com.brivirel.flight.tracker.storage.share.ShareStorage
import com.brivirel.flight.tracker.time.FlightTimeManager
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.brivirel.flight.tracker.ui.activities.subs.webui.FirstPaywallInfoProvider
import com.brivirel.flight.tracker.ui.activities.subs.webui.PaywallUrlProvider
import com.brivirel.flight.tracker.ui.activities.subs.webui.PaywallWebViewModel
import com.brivirel.flight.tracker.ui.fragments.airline.model.AirlineViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.AirportViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.small.model.AirportSharedViewModel
import com.brivirel.flight.tracker.ui.fragments.airports.model.AirportsViewModel
import com.brivirel.flight.tracker.ui.fragments.checklist.model.ChecklistViewModel
import com.brivirel.flight.tracker.ui.fragments.explore.model.ExploreViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.BoardingPassViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import com.brivirel.flight.tracker.ui.fragments.flight.map.model.FlightMapViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.model.FlightViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.FavoritesFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.FlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.history.map.model.FlightsHistoryMapViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.FlightsHistoryViewModel
import com.brivirel.flight.tracker.ui.fragments.map.MapIconProvider
import com.brivirel.flight.tracker.ui.fragments.map.MapStyleProvider
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.MapFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.map.history.model.MapHistoryViewModel
import com.brivirel.flight.tracker.ui.fragments.onboardingv2.OnboardingV2ViewModel
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.AirportSearchViewModel
import com.brivirel.flight.tracker.ui.fragments.search.dialog.model.SearchDialogViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model.NearbyAirportsPageViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.model.NearbyFlightsPageViewModel
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.CodeScannerViewModel
import com.brivirel.flight.tracker.ui.fragments.settings.model.SettingsViewModel
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.model.AllowNewUpdatesNotificationsViewModel
import com.brivirel.flight.tracker.ui.fragments.share.model.FavoriteShareViewModel
import com.brivirel.flight.tracker.ui.fragments.user.login.model.LoginViewModel
import com.brivirel.flight.tracker.ui.fragments.user.password.model.PasswordViewModel
import com.brivirel.flight.tracker.ui.fragments.user.profile.model.ProfileViewModel
import com.brivirel.flight.tracker.ui.fragments.user.signup.model.RegisterViewModel
import com.brivirel.flight.tracker.ui.fragments.weather_layers.model.WeatherLayersViewModel
import com.brivirel.flight.tracker.user.UserRepository
import com.brivirel.flight.tracker.util.FirstStartHandler
import com.brivirel.flight.tracker.util.PaywallHelper
import com.brivirel.flight.tracker.vault.CipherStore
import com.brivirel.flight.tracker.vault.VaultTokenProviderHolder
import com.brivirel.maps.commons.connection.android.AndroidNetworkConnectivityProvider
import com.brivirel.maps.commons.network.interceptor.SignatureInterceptor
import com.brivirel.maps.layers.provider.LocalCache
import com.brivirel.maps.layers.provider.foreca.rain.RainOverlayProvider
import com.brivirel.maps.layers.provider.foreca.satellite.SatelliteOverlayProvider
import com.brivirel.maps.layers.server.LayersServerClient
import com.brivirel.maps.layers.server.ServerParams
import com.dormevan.concierge.Concierge
import com.dormevan.customersupport.CustomerSupport
import com.dormevan.experiments.local.LocalExperiments
import com.dormevan.experiments.remote.RemoteExperiments
import com.dormevan.forceupdater.ForceUpdater
import com.dormevan.injet.Injet
import com.dormevan.injet.assets.b
import com.dormevan.install.InstallManager
import com.dormevan.legal.Legal
import com.dormevan.monopoly.Monopoly
import com.dormevan.monopoly.f
import com.dormevan.networking.configureForApp
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.e
import com.dormevan.oracle.extensions.createWithOracle
import com.dormevan.oracle.i
import com.dormevan.pico.Pico
import com.dormevan.pico.ext.picoSettingsFlow
import com.dormevan.pico.ext.picoUserInfoProvider
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.security.appsecrets.AppSecrets
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.serialization.json.defaultMoshi
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.d
import com.dormevan.theirs.Theirs
import com.google.android.gms.location.LocationServices
import com.jakewharton.disklrucache.DiskLruCache
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.File
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

class AppDependencyModules {
    internal class EmptyInterceptorConfig : SignatureInterceptor.UserInfoProvider {
        override fun getSessionId(): String = ""
        override fun getProductId(): String = ""
    }

    internal class EmptyInterceptorConfigAlt : SignatureInterceptor.UserInfoProvider {
        override fun getSessionId(): String = ""
        override fun getProductId(): String = ""
    }

    internal class ConciergeConfig : com.dormevan.concierge.b.b {
        override fun b(): Map<String, Any?> = emptyMap()
    }

    internal class FeatureFlagsConfig : com.dormevan.theirs.g.b {
        override fun a(): Boolean = true
        override fun b(): Boolean = true
    }

    internal class InjetModuleConfig(
        private val scope: Scope,
        private val oracle: e,
        private val firstPaywallInfoProvider: FirstPaywallInfoProvider,
        private val oracleDataSource: OracleDataSource
    ) : com.dormevan.injet.b.b {
        /**
         * Reads the settings on each call and gives false when the data source returns none.
         */
        private val fullScreenPaywallPredicate: suspend () -> Boolean = {
            oracleDataSource.invoke()?.shouldPresentInjetFullScreen ?: false
        }

        /**
         * Also false when no settings are available, so with missing settings both predicates
         * agree.
         */
        private val promoCodePredicate: suspend () -> Boolean = {
            oracleDataSource.invoke()?.shouldPresentInjetFullScreen ?: false
        }

        override fun b(): List<com.dormevan.injet.module.a> {
            return listOf(
                com.dormevan.injet.module.impl.d.g.a(
                    scope.get<Application>(),
                    scope.get<f>(),
                    {
                        // Only the first value the flow emits is used. The fallback list applies
                        // only when that value, its products or its subscriptions are null; a
                        // present list whose ids all fail the filter yields an empty list, not the
                        // fallback.
                        val subscriptionsDescriptor = oracle.b().firstOrNull()
                        subscriptionsDescriptor?.products?.subscriptions?.map {
                            it.id
                        }?.filter { productId ->
                            productId.contains("flight_tracker_android")
                        } ?: listOf(
                            // Fallback product ids when Oracle provides no subscriptions
                            "flight_tracker_android.1w_t8",
                            "flight_tracker_android.1w_t8_1w",
                            "flight_tracker_android.1y_t60",
                            "flight_tracker_android.1y_t60_1w"
                        )
                    },
                    // 1 while the first paywall info has not been shown yet, otherwise 0
                    { if (firstPaywallInfoProvider.isFirstPaywallInfoShown()) 0 else 1 },
                    scope.get<d>()
                ),
                com.dormevan.injet.module.impl.f(oracle),
                com.dormevan.injet.module.impl.a(
                    scope.get<com.dormevan.pico.e>(),
                    scope.get<d>()
                ),
                com.dormevan.injet.module.impl.k(org.koin.android.ext.koin.b.a(scope), "purple"),
                com.dormevan.injet.module.impl.h(),
                com.dormevan.injet.module.impl.j.b.a(org.koin.android.ext.koin.b.a(scope)),
                com.dormevan.injet.module.fake.a
            )
        }

        override fun a(): Boolean = false

        override fun e(): suspend () -> Boolean = fullScreenPaywallPredicate

        override fun f(): suspend () -> Boolean = promoCodePredicate

        override fun c(): com.dormevan.injet.e = com.dormevan.injet.e.NONE

        override fun d(): b = InjetAssetsConfig(oracleDataSource)

        class InjetAssetsConfig(
            private val oracleDataSource: OracleDataSource
        ) : b.b {
            // Built once per config instance, so every call to b() returns the same archive
            // object.
            private val assetsArchive = b.a("injet/dist.zip")

            // Falls back to the fixed URL when there are no settings or the settings hold no
            // versioning URL.
            override suspend fun a(): String {
                return oracleDataSource.invoke()?.injetVersioningFileUrl
                    ?: "https://builds.example/versioning.json"
            }

            override fun b(): b.a {
                return assetsArchive
            }
        }
    }

    internal class InstallConfig : com.dormevan.install.c.b {
        override suspend fun a(): JSONObject? = null
    }

    internal class PurchaseGateConfig(
        oracleDataSource: OracleDataSource
    ) : f.b {
        /**
         * The value is negated, so this is true when the settings are missing or isInjetEnabled is
         * false.
         */
        private val notSubscribedCheck: suspend () -> Boolean = {
            !(oracleDataSource.invoke()?.isInjetEnabled ?: false)
        }

        /**
         * Holds no state, so b() gives true on every call.
         */
        private val alwaysAllowedCheck: suspend () -> Boolean = { true }

        override fun b(): suspend () -> Boolean = alwaysAllowedCheck

        override fun c(): suspend () -> Boolean = notSubscribedCheck
    }

    internal class OracleConfig : i.b {
        override fun b(): String = "YOUR_APP_ID"

        override fun a(): Boolean = false

        override fun getEnvironment(): i.d =
            i.d.PRODUCTION

        override fun d(): String =
            "https://oracle.example"

        /**
         * optedIn is private and never reassigned in this class, so c() always returns false.
         */
        override fun c(): Boolean = optedIn

        private var optedIn = false

        override fun e(): String? = null
    }

    internal class OracleSettingsAdapterFactory(private val moshi: Moshi) : () -> JsonAdapter<OracleSettingsEntity> {
        /**
         * The opt-in is required by the reified moshi.adapter<T>() extension, which is called
         * again on every invoke.
         */
        @OptIn(ExperimentalStdlibApi::class)
        override fun invoke(): JsonAdapter<OracleSettingsEntity> =
            moshi.adapter<OracleSettingsEntity>()
    }

    internal class PicoUploadConfig : com.dormevan.pico.e.b {
        override fun e(): String =
            CipherStore.cipherText1

        override fun b(): String =
            "YOUR_APP_ID"

        override fun c(): com.dormevan.pico.e.c =
            com.dormevan.pico.e.c.UPLOAD

        override fun a(): Boolean =
            false
    }

    internal class SecretMenuConfig : com.dormevan.secretmenu.g.b {
        /**
         * Created once with false, so a() returns the same instance on every call.
         */
        private val initialState = com.dormevan.secretmenu.g.b.a(false)

        override fun a(): com.dormevan.secretmenu.g.b.a = initialState
    }

    internal class SpiderSenseConfig : d.b {
        private val predicate: suspend () -> Boolean = { true }

        override fun b(): String =
            "YOUR_APP_ID"

        override fun c(): suspend () -> Boolean =
            predicate

        override fun a(): Boolean = false
    }

    internal class SupportConfig : com.dormevan.customersupport.b.b {
        override fun b(): String =
            "YOUR_APP_ID"
    }

    companion object {
        val dataModule = module {
            // Built with no arguments so the data source can be handed to it afterwards. This keeps the
            // interceptor from needing FlightDataSource at construction time.
            single { ServerInterceptor() }
            single<FlightDataSource> {
                // Each get() is resolved from the type of the constructor parameter in that position.
                // Parameters of the same type all receive the same single instance.
                val dataSource = DefaultFlightDataSource(get(), get(), get(), get(), get(), get(), get(), get())
                // The interceptor holds the data source only once FlightDataSource has been resolved for
                // the first time. Anything it does before then runs without it.
                get<ServerInterceptor>().setFlightDataSource(dataSource)
                dataSource
            }
            single { FlightTimeManager(get()) }
            single { OnboardingPreferences(get()) }
            single { RegistrationPreferences(get()) }
            single { UserPreferences(get()) }
            single { PushTokenPreferences(get()) }
            single { AppStatePreferences(get(), get()) }
            single { AppConfigPreferences(get()) }
            single { MapIconProvider(get()) }
            single { MapStyleProvider(get()) }
            single { DeviceRegistrationManager(get(), get(), get()) }
            single { NotificationsManager(get(), get(), get(), get(), get(), get(), get()) }
            single { NotificationPermissionHelper(get()) }
            single { PushTokenManager(get()) }
            single { SearchHistoryManager(get(), get()) }
            single { FlightsManager(get(), get(), get(), get(), get(), get()) }
            single { FlightPositionRepository(get()) }
            single {
                // Observation starts when this single is first resolved, not at app start. Because it is a
                // single, startObserving is called at most once per Koin container.
                val internetObserver = InternetObserver(get())
                internetObserver.startObserving()
                internetObserver
            }
            single { ShareStorage(get()) }
            single { AirportsDataSource(get()) }
            // androidApplication() throws if Koin was started without an Android context.
            single { InterstitialAdsManager(get(), androidApplication()) }
            single { FlightsHistoryRepository(get(), get()) }
            single { AirlineDataSource(get(), get()) }
            single { BadgePreferences(get()) }
            single { BadgesRepository(get(), get()) }
            single { UserRepository(get(), get(), get(), get()) }
            single { OnboardingManager(get(), get(), get(), get(), get()) }
            single { NotificationPreferences(get()) }
            // What the main screen injects and no other definition provides.
            single { AppPreferences(get()) }
            single { InterAdsController(get(), androidApplication()) }
            single { FirstStartHandler(get(), get(), get<OracleObserver>(), get()) }
            single<OracleDataSource> { get<OracleObserver>() }
            // A factory keeps no instance of its own. Every injection calls SessionTracker.getInstance()
            // again.
            factory { SessionTracker.getInstance() }
            // A new FusedLocationProviderClient is created for each injection.
            factory { LocationServices.getFusedLocationProviderClient(get<Context>()) }
            factory { PaywallHelper(get(), get(), get(), get()) }
            // The explicit Application type makes Koin resolve the application instance rather than a
            // plain Context.
            factory { PaywallUrlProvider(get<Application>(), get()) }
        }

        val platformModule = module {
            single { PlatformsManager(get(), get()) }
        }

        val databaseModule = module {
            // On first open, when no "Planes.db" file exists yet, Room copies the file from assets. Room
            // needs an unbroken chain of migrations from any installed schema version to the current one.
            // If a step is missing and no fallback is set, opening the database throws
            // IllegalStateException. When a new schema version is added, its migration has to be appended
            // here.
            single {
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

        val viewModelModule = module {
            // Koin passes parameters by position. Callers must supply flightId and then airportId, both as
            // String. Swapping them still compiles but fails or misbehaves at runtime.
            viewModel { (flightId: String, airportId: String) ->
                MapFlightsViewModel(get(), get(), get(), get(), get(), get(), flightId, airportId)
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

            viewModel {
                PaywallWebViewModel(get(), get(), get(), get(), get(), get())
            }

            viewModel { (airline: Airline) ->
                AirlineViewModel(get(), get(), airline)
            }

            viewModel {
                AirportsViewModel(get(), get())
            }

            viewModel { AirportSharedViewModel() }

            viewModel {
                AirportSearchViewModel(get())
            }

            viewModel {
                SearchFlightViewModel(get(), get(), get())
            }

            viewModel {
                FavoritesFlightsViewModel(get(), get(), get(), get(), get())
            }

            viewModel {
                OnboardingV2ViewModel(get(), get(), get(), get())
            }

            viewModel {
                FavoriteShareViewModel(get())
            }

            // The scanned code is the single parameter and is passed first to the constructor.
            viewModel { (code: String) ->
                CodeScannerViewModel(code, get())
            }

            viewModel {
                ExploreViewModel(
                    get(),
                    get(),
                    get<FlightPositionRepository>(),
                    get(),
                    get()
                )
            }

            viewModel {
                MainViewModel(
                    get(),
                    get(),
                    get<OracleObserver>(),
                    get(),
                    get()
                )
            }

            viewModel { FlightMapViewModel(get()) }

            viewModel { FlightsHistoryViewModel(get(), get(), get()) }

            viewModel { FlightsHistoryMapViewModel(get()) }

            viewModel { MapHistoryViewModel(get()) }

            // pageIndex is supplied by the caller, one view model for each page index.
            viewModel { (pageIndex: Int) ->
                NearbyFlightsPageViewModel(get(), get(), pageIndex)
            }

            viewModel { (pageIndex: Int) ->
                NearbyAirportsPageViewModel(get(), get(), pageIndex)
            }

            viewModel { (flightId: String) ->
                ChecklistViewModel(get(), flightId)
            }

            // The boarding pass data is passed in by the caller, not resolved from the container.
            viewModel { (data: FlightBoardingPassData) ->
                BoardingPassViewModel(get(), get(), data)
            }

            viewModel {
                WeatherLayersViewModel(get(), get())
            }

            viewModel { SearchDialogViewModel(get()) }

            viewModel {
                RegisterViewModel(get(), get(), get())
            }

            viewModel {
                LoginViewModel(get(), get(), get())
            }

            viewModel {
                ProfileViewModel(get(), get())
            }

            viewModel {
                PasswordViewModel(get(), get())
            }

            viewModel {
                SettingsViewModel(get(), get())
            }

            viewModel { AllowNewUpdatesNotificationsViewModel(get()) }
        }

        val weatherModule = module {
            single { WeatherOverlaysManager(get(), get(), get()) }
            single { WeatherOverlayPreferences(get()) }
            single {
                // The cache directory is "weather_overlays_cache" under the app cache dir, with a size
                // limit of 50331648 bytes (48 * 1024 * 1024 = 48 MiB). The app version argument is 1;
                // changing it makes DiskLruCache discard existing entries. The value count of 1 means each
                // key stores exactly one value.
                DiskLruCache.open(File(androidContext().cacheDir, "weather_overlays_cache"), 1, 1, 50331648L)
            }

            // Consumers must ask for this by the "RainProvider" qualifier, since an unqualified lookup
            // will not find it. Being a factory, each injection builds a new client and reads the secret
            // again.
            factory(named("RainProvider")) {
                RainOverlayProvider(
                    OverlayTypeProvider(),
                    OverlaySettingsProvider(),
                    LayersServerClient(
                        get(),
                        AndroidNetworkConnectivityProvider(get()),
                        ServerParams(
                            "com.brivirel.flight.tracker",
                            "1.44.4",
                            134,
                            ConfigKeys.getKey("weather_maps_key"),
                            AppSecrets.Companion.instance.read(VaultTokenProviderHolder.getVaultTokenProvider()),
                            RainLayerLocationProvider(),
                            level = HttpLoggingInterceptor.Level.HEADERS,
                        )
                    ),
                    LocalCache(get(), get<AppConfigPreferences>().isCacheEnabled)
                )
            }

            // This is looked up by the "SatelliteProvider" qualifier. Like the rain provider, a new
            // instance is built on every injection.
            factory(named("SatelliteProvider")) {
                SatelliteOverlayProvider(
                    OverlayTypeProvider(),
                    OverlaySettingsProvider(),
                    LayersServerClient(
                        get(),
                        AndroidNetworkConnectivityProvider(get()),
                        ServerParams(
                            "com.brivirel.flight.tracker",
                            "1.44.4",
                            134,
                            ConfigKeys.getKey("weather_maps_key"),
                            AppSecrets.Companion.instance.read(VaultTokenProviderHolder.getVaultTokenProvider()),
                            SatelliteLayerLocationProvider(),
                            level = HttpLoggingInterceptor.Level.HEADERS,
                        )
                    ),
                    LocalCache(get(), get<AppConfigPreferences>().isCacheEnabled)
                )
            }
        }

        val networkModule = module {
            // This is the single OkHttpClient for the container. Every definition that resolves
            // OkHttpClient shares its connection pool and configuration.
            single {
                OkHttpClient.Builder().configureForApp("planes_android", "134").build()
            }
            single {
                SpiderSense.create(SpiderSenseConfig(), get(), get())
            }
            single {
                SecretMenu.create(SecretMenuConfig(), get(), get())
            }
            single {
                Concierge.create(ConciergeConfig(), get(), get(), get())
            }
            single {
                InstallManager.create(InstallConfig(), get(), get())
            }
            single {
                OracleApi.create(OracleConfig(), get(), get(), get(), get(), get())
            }
            single {
                Oracle.create(get(), get(), get(), get())
            }
            // This uses its own defaultMoshi() instance rather than one from the container. The lazy wraps
            // a value that already exists.
            single {
                val oracle: Oracle = get()
                val spiderSense: SpiderSense = get()
                val moshi: Moshi = defaultMoshi()
                RemoteExperiments.createWithOracle(MoshiJsonSerializer(lazy { moshi }), oracle, spiderSense)
            }
            single {
                ForceUpdater.create(get(), get())
            }
            // The list of local experiments is empty, so none are registered here.
            single {
                val context: Context = get()
                val concierge: Concierge = get()
                val secretMenu: SecretMenu = get()
                LocalExperiments.create(emptyList(), concierge, secretMenu, context)
            }
            single {
                PriceIncreaseChecker(get(), PriceIncreaseStorage(androidApplication()))
            }
            // Pico depends on Oracle, Concierge, SpiderSense, InstallManager and LocalExperiments.
            // Resolving it forces all of them to be created first.
            single {
                val oracle: Oracle = get()
                val context: Context = get()
                val concierge: Concierge = get()
                val spiderSense: SpiderSense = get()
                val installManager: InstallManager = get()
                val localExperiments: LocalExperiments = get()
                val okHttpClient: OkHttpClient = get()
                val settingsFlow = oracle.picoSettingsFlow()
                Pico.create(
                    context,
                    PicoConfig(),
                    concierge,
                    spiderSense,
                    localExperiments,
                    oracle.picoUserInfoProvider(),
                    settingsFlow,
                    installManager,
                    okHttpClient
                )
            }
            // Theirs is declared after this block. That works because Koin resolves by type when the
            // definition is first used, not in declaration order.
            single {
                val oracleObserver: OracleObserver = get()
                val context: Context = get()
                val oracle: Oracle = get()
                val oracleApi: OracleApi = get()
                val theirs: Theirs = get()
                val pico: Pico = get()
                val spiderSense: SpiderSense = get()
                // The unnamed get() is resolved from the type of Monopoly.create's sixth parameter.
                Monopoly.create(context, oracle, oracleApi, theirs, pico, get(), spiderSense, MonopolyConfig(oracleObserver))
            }
            single {
                Theirs.create(TheirsConfig(), get(), get(), get(), get(), null, get())
            }
            single<DebugSettings> { DebugSettingsImpl(get()) }
            single<SecretMenuInstaller> { SecretMenuInstallerImpl(get(), get()) }
            // Every event is meant to fan out to all four loggers. setOf keeps this insertion order for
            // iteration.
            single<EventsTracker> {
                val pico: Pico = get()
                CompositeEventsTracker(
                    setOf<EventsLogger>(
                        PicoEventsLogger(pico),
                        SpiderSenseEventsLogger(get()),
                        LocalEventsLogger(),
                        DefaultEventsLogger()
                    )
                )
            }
            // MainViewModel, Monopoly and Injet resolve this same single, so they all share one observer.
            single<OracleObserver> { OracleObserverImpl(get(), get(), get()) }
            single {
                Legal.create(get(), get(), get(), get(), get(), get())
            }
            single {
                CustomerSupport.create(CustomerSupportConfig(), get(), get(), get(), get(), get())
            }
            single { ConsentUpdater(androidApplication(), get(), get()) }
            single {
                val oracle: Oracle = get()
                val paywallUrlProvider: PaywallUrlProvider = get()
                val oracleObserver: OracleObserver = get()
                // this is the Koin scope, passed in so the config can resolve dependencies after
                // construction.
                Injet.create(134, InjetConfig(this, oracle, paywallUrlProvider, oracleObserver), get(), get(), get(), get())
            }
        }
    }
}

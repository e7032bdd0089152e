/*
 * Declares the app's Koin dependency graph as five modules: appModule, eventLoggerModule,
 * platformsModule, roomModule and weatherOverlaysModule. Koin creates an instance only when it is
 * first requested, so several modules ask for types declared in another module, such as
 * UserManager, InterAdsController and PremiumPreferences. All five modules must therefore be
 * loaded into the same container for those lookups to succeed. A single definition gives one
 * shared instance per container, and a factory definition builds a new one on each request. The
 * Room database is built once and brought to the current schema through a chain of migrations.
 */
package com.brivirel.flight.tracker.di

import android.content.Context
import androidx.room.Room
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.ads.gdpr.GdprManager
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.airline.AirlineManager
import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.analytics.DestinationChangeLogger
import com.brivirel.flight.tracker.analytics.FLightsAirportsInfoSubscriber
import com.brivirel.flight.tracker.analytics.NotificationsSettingsSubscriber
import com.brivirel.flight.tracker.analytics.UserStateSubscriber
import com.brivirel.flight.tracker.campaign.CampaignPreferences
import com.brivirel.flight.tracker.campaign.lto.LtoCampaign
import com.brivirel.flight.tracker.campaign.rate.InAppRateReviewCampaignResolver
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaignResolver
import com.brivirel.flight.tracker.campaign.subs.SubsCampaign
import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.history.search.SearchHistoryManager
import com.brivirel.flight.tracker.location.PIUserLocationLiveData
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.platforms.PremiumStateProcessor
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.promo.badges.PromoBadgesManager
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.push.PushTokenUpdater
import com.brivirel.flight.tracker.register.RegisterManager
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.migration.Migration1_2
import com.brivirel.flight.tracker.storage.db.migration.Migration2_3
import com.brivirel.flight.tracker.storage.db.migration.Migration3_4
import com.brivirel.flight.tracker.storage.db.migration.Migration4_5
import com.brivirel.flight.tracker.storage.db.migration.Migration5_6
import com.brivirel.flight.tracker.storage.db.migration.Migration6_7
import com.brivirel.flight.tracker.storage.db.migration.Migration7_8
import com.brivirel.flight.tracker.storage.db.migration.Migration8_9
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.HoustonConfigPreferences
import com.brivirel.flight.tracker.storage.pref.NotificationsSettingsPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.PromoBadgesPreferences
import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.storage.share.ShareStorage
import com.brivirel.flight.tracker.time.TimeManager
import com.brivirel.flight.tracker.ui.fragments.map.MarkerDescriptorsProvider
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.util.FirstStartHandler
import com.google.android.gms.location.FusedLocationProviderClient
import com.torreria.PIContext
import org.koin.dsl.module

/**
 * Core managers, preferences and campaigns. Each entry hands two get() lookups to its provide
 * helper, and Koin infers the type of each lookup from that helper's parameter types. Order inside
 * the block does not matter, because nothing is built until it is requested.
 */
val appModule = module {

    // This is requested before AppPreferences is declared below. That is allowed, because Koin
    // resolves get() only when ServerTimeInterceptor is first built, not when the module is
    // declared.
    single<ServerTimeInterceptor> { provideServerTimeInterceptor(get(), get()) }
    single<DataManagerAbs> { provideDataManagerAbs(get(), get()) }
    // The second argument names AppPreferences explicitly, which pins the lookup to that type
    // instead of relying on inference from provideTimeManager's parameters.
    single<TimeManager> { provideTimeManager(get(), get<AppPreferences>()) }
    single<AppPreferences> { provideAppPreferences(get(), get()) }
    single<RegisterPreferences> { provideRegisterPreferences(get(), get()) }
    single<UserPreferences> { provideUserPreferences(get(), get()) }
    single<PushPreferences> { providePushPreferences(get(), get()) }
    single<PremiumPreferences> { providePremiumPreferences(get(), get()) }
    single<DevToolsPreferences> { provideDevToolsPreferences(get(), get()) }
    single<MarkerDescriptorsProvider> { provideMarkerDescriptorsProvider(get(), get()) }
    single<RegisterManager> { provideRegisterManager(get(), get()) }
    single<NotificationsManager> { provideNotificationsManager(get(), get()) }
    single<PushTokenUpdater> { providePushTokenUpdater(get(), get()) }
    single<CampaignPreferences> { provideCampaignPreferences(get(), get()) }
    single<InAppRateReviewCampaignResolver> { provideInAppRateReviewCampaignResolver(get(), get()) }
    single<PIContext> { providePIContext(get(), get()) }
    single<SearchHistoryManager> { provideSearchHistoryManager(get(), get()) }
    single<WinBackCampaign> { provideWinBackCampaign(get(), get()) }
    single<FlightsManager> { provideFlightsManager(get(), get()) }
    single<ConnectivityProvider> { provideConnectivityProvider(get(), get()) }
    single<SubsCampaign> { provideSubsCampaign(get(), get()) }
    single<ShareStorage> { provideShareStorage(get(), get()) }
    single<RewardedFollowCampaignResolver> { provideRewardedFollowCampaignResolver(get(), get()) }
    single<AirportsManager> { provideAirportsManager(get(), get()) }
    single<LtoCampaign> { provideLtoCampaign(get(), get()) }
    single<InterAdsController> { provideInterAdsController(get(), get()) }
    single<FlightsHistoryManager> { provideFlightsHistoryManager(get(), get()) }
    single<AirlineManager> { provideAirlineManager(get(), get()) }
    single<PromoBadgesPreferences> { providePromoBadgesPreferences(get(), get()) }
    single<PromoBadgesManager> { providePromoBadgesManager(get(), get()) }
    single<UserManager> { provideUserManager(get(), get()) }
    single<OnboardingManager> { provideOnboardingManager(get(), get()) }
    single<NotificationsSettingsPreferences> { provideNotificationsSettingsPreferences(get(), get()) }
    single<NotificationsSettingsSubscriber> { provideNotificationsSettingsSubscriber(get(), get()) }
    // These three are factories, so each injection site gets its own SessionTracker, location
    // client and location LiveData instead of sharing state through one object.
    factory<SessionTracker> { provideSessionTracker(get(), get()) }
    factory<FusedLocationProviderClient> { provideFusedLocationProviderClient(get(), get()) }
    factory<PIUserLocationLiveData> { providePIUserLocationLiveData(get(), get()) }
    //при каждом обращении нужно получать уникальный инстанс
    factory<FirstStartHandler> { provideFirstStartHandler(get(), get()) }
}

/**
 * Analytics wiring. Both subscribers and DestinationChangeLogger share the single AppEventLogger
 * instance.
 */
val eventLoggerModule =
    module {
        single { FLightsAirportsInfoSubscriber(get(), get()) }
        // UserManager comes from appModule, so this resolves only when appModule is loaded into
        // the same container.
        single { UserStateSubscriber(get<UserManager>(), get<AppEventLogger>()) }
        // This has no dependencies. Because it is a single, every subscriber and every logger
        // built here writes through this one instance.
        single { AppEventLogger() }
        // This is a parameterised factory. Callers must pass a LoggerFilter through parametersOf
        // when resolving, and Koin fails the lookup if none is given. Each call returns a new
        // DestinationChangeLogger bound to that filter.
        factory { (loggerFilter: DestinationChangeLogger.LoggerFilter) ->
            DestinationChangeLogger(
                get<AppEventLogger>(),
                get<FlightsManager>(),
                loggerFilter,
            )
        }
    }

/**
 * Remote config, premium state and consent handling.
 */
val platformsModule =
    module {
        // HoustonConfigHolder reads through the HoustonConfigPreferences declared two lines below.
        // Lazy resolution makes this forward reference valid.
        single { HoustonConfigHolder(get<HoustonConfigPreferences>()) }
        single { PremiumStateProcessor(get<PremiumPreferences>()) }
        // get<Context>() needs a Context definition registered in the container.
        single { HoustonConfigPreferences(get<Context>()) }
        // GdprManager combines premium state with the InterAdsController singleton from appModule.
        single { GdprManager(get<PremiumPreferences>(), get<InterAdsController>()) }
    }

val roomModule =
    module {
        // This is a single, so the whole app shares one PlanesDatabase instance and one connection
        // pool to Planes.db.
        single {
            // If no Planes.db file exists yet, Room first copies assets/databases/Planes.db
            // instead of creating an empty schema. Room then runs the consecutive migrations from
            // the stored version up to the current one. For example, a database at version 4 runs
            // Migration4_5 through Migration8_9, which is five steps. If a step in the chain is
            // missing, Room throws when it opens the database.
            Room.databaseBuilder(
                get(),
                PlanesDatabase::class.java,
                "Planes.db",
            ).createFromAsset("databases/Planes.db")
                .addMigrations(
                    Migration1_2(),
                    Migration2_3(),
                    Migration3_4(),
                    Migration4_5(),
                    Migration5_6(),
                    Migration6_7(),
                    Migration7_8(),
                    Migration8_9(),
                ).build()
        }
    }

/**
 * Builds a module from the shared weatherOverlaysModuleDeclaration block. Whatever that block
 * declares is registered when this module is loaded.
 */
val weatherOverlaysModule = module(
    moduleDeclaration = weatherOverlaysModuleDeclaration
)

package com.brivirel.flight.tracker.di

import android.content.Context
import androidx.room.Room
import com.brivirel.flight.tracker.ads.gdpr.GdprManager
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.analytics.DestinationChangeLogger
import com.brivirel.flight.tracker.analytics.FLightsAirportsInfoSubscriber
import com.brivirel.flight.tracker.analytics.UserStateSubscriber
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.PremiumStateProcessor
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.migration.Migration1_2
import com.brivirel.flight.tracker.storage.db.migration.Migration2_3
import com.brivirel.flight.tracker.storage.db.migration.Migration3_4
import com.brivirel.flight.tracker.storage.db.migration.Migration4_5
import com.brivirel.flight.tracker.storage.db.migration.Migration5_6
import com.brivirel.flight.tracker.storage.db.migration.Migration6_7
import com.brivirel.flight.tracker.storage.db.migration.Migration7_8
import com.brivirel.flight.tracker.storage.db.migration.Migration8_9
import com.brivirel.flight.tracker.storage.pref.HoustonConfigPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.user.UserManager
import org.koin.dsl.module

/**
 * Koin resolves dependencies on first get, so the declaration order here doesn't matter. Each
 * single is created once per container.
 */
val eventLoggerModule =
    module {
        single { FLightsAirportsInfoSubscriber(get(), get()) }
        single { UserStateSubscriber(get<UserManager>(), get<AppEventLogger>()) }
        single { AppEventLogger() }
        // This is a factory, so each lookup builds a new logger. Callers must pass a LoggerFilter
        // via parametersOf, or resolution fails.
        factory { (loggerFilter: DestinationChangeLogger.LoggerFilter) ->
            DestinationChangeLogger(
                get<AppEventLogger>(),
                get<FlightsManager>(),
                loggerFilter,
            )
        }
    }

val platformsModule =
    module {
        single { HoustonConfigHolder(get<HoustonConfigPreferences>()) }
        single { PremiumStateProcessor(get<PremiumPreferences>()) }
        single { HoustonConfigPreferences(get<Context>()) }
        single { GdprManager(get<PremiumPreferences>(), get<InterAdsController>()) }
    }

val roomModule =
    module {
        // Only one database instance exists per container, so all users share one connection pool.
        single {
            // The asset is copied only when no "Planes.db" exists yet. Upgrades run the chained
            // migrations from 1 to 9. Any version with no path throws when the database opens,
            // because no destructive fallback is set.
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

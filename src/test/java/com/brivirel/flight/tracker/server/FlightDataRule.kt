package com.brivirel.flight.tracker.server

import androidx.room.Room
import com.brivirel.flight.tracker.data.FlightPositionsRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.di.repositoryModule
import com.brivirel.flight.tracker.di.serverModule
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * For each test: the app's server and repository modules pointed at [server], an in-memory Planes.db and the
 * repository the app builds on them, with a test's own definitions in [extra]; all taken down after the test.
 */
class FlightDataRule(private val server: FlightServerRule, private val extra: Module = module { }) : ExternalResource() {

    lateinit var db: PlanesDatabase
        private set
    private val app get() = RuntimeEnvironment.getApplication()

    private val dataModule = module {
        single { ServerTimeInterceptor() }
        single { db }
        single<FlightRepository> {
            val api = get<ServerTrackerExtendedApi>()
            FlightPositionsRepository(
                app, api, db, get(), TokenRegistrar(api, RegisterPreferences(app), PushTokenPreferences(app)),
                PushTokenPreferences(app), UserPreferences(app), DevToolsPreferences(app)
            )
        }
        single { ElapsedTimeTracker(get()) }
    }

    private val modules get() = listOf(serverModule, repositoryModule, dataModule, extra)

    override fun before() {
        System.setProperty("flights.server.url", server.url)
        db = Room.inMemoryDatabaseBuilder(app, PlanesDatabase::class.java).allowMainThreadQueries().build()
        // The app's start may have resolved these modules' singles already (on the default server): drop them.
        unloadKoinModules(modules)
        loadKoinModules(modules)
    }

    override fun after() {
        unloadKoinModules(modules)
        db.close()
        System.clearProperty("flights.server.url")
    }
}

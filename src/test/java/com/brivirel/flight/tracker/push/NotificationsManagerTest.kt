package com.brivirel.flight.tracker.push

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.room.Room
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.data.FlightPositionsRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.di.repositoryModule
import com.brivirel.flight.tracker.di.serverModule
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.NotificationsSettingsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsManagerTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var db: PlanesDatabase

    private val testModule = module {
        single { ServerTimeInterceptor() }
        single<FlightRepository> {
            FlightPositionsRepository(
                app, get(), db, get(), TokenRegistrar(get(), RegisterPreferences(app), PushTokenPreferences(app)),
                PushTokenPreferences(app), UserPreferences(app), DevToolsPreferences(app)
            )
        }
    }

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, PlanesDatabase::class.java).allowMainThreadQueries().build()
        // The app's start has built the server singletons for the default address already; unloading drops them.
        unloadKoinModules(listOf(serverModule, repositoryModule, testModule))
        loadKoinModules(listOf(serverModule, repositoryModule, testModule))
    }

    @After
    fun tearDown() {
        unloadKoinModules(listOf(serverModule, repositoryModule, testModule))
        db.close()
    }

    private fun manager() = NotificationsManager(
        app, GlobalContext.get().get(), AppStatePreferences(app, DevToolsPreferences(app)),
        NotificationsSettingsPreferences(app), SessionTracker.getInstance(), AppPreferences(app),
        NotificationPermissionManager(app)
    )

    @Test
    fun premiumChannelsAreCreatedInTheirGroups() {
        manager().updatePremiumChannels()

        val channel = app.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel("CHANNEL_ARRIVALS_FLIGHT_UPDATES_2")
        assertEquals("FLIGHTS_ARRIVALS", channel.group)
    }

    @Test
    fun settingIsStoredOnlyWithPermissionAndForNonPremiumChannelsWhenFree() {
        val manager = manager()
        manager.updatePremiumChannels()
        shadowOf(Looper.getMainLooper()).idle()
        val offersOff = NotificationInfo(NotificationType.SpecialOffers, false)

        assertEquals(NotificationsManager.PermissionDenied, manager.tryShowNotification(offersOff))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(
            NotificationsManager.Suppressed,
            manager.tryShowNotification(NotificationInfo(NotificationType.DepartureUpdate, true))
        )
        assertEquals(NotificationsManager.Shown, manager.tryShowNotification(offersOff))
        assertFalse(manager.isNotificationTypeEnabled(NotificationType.SpecialOffers))
    }
}

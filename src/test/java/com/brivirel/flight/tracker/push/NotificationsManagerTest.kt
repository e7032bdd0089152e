/*
 * Checks NotificationsManager against a real application: updatePremiumChannels puts a premium
 * channel in its group, and updateNotificationsInfo answers PermissionDenied, UserNotPremium or
 * Success depending on the permission, the user's premium state and the type asked for. Each test
 * builds a fresh manager from new preference objects and a Koin-resolved dependency.
 */
package com.brivirel.flight.tracker.push

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.NotificationsSettingsPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsManagerTest {

    /**
     * This is a getter, so the application is looked up again on each use rather than kept from
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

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
        // Drains the work that the channel update queued on the main looper before the setting
        // calls run.
        shadowOf(Looper.getMainLooper()).idle()
        val offersOff = NotificationInfo(NotificationType.SpecialOffers, false)

        // Nothing has granted POST_NOTIFICATIONS yet, so even a non-premium type is refused.
        assertEquals(NotificationsManager.PermissionDenied, manager.updateNotificationsInfo(offersOff))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission granted, switching on DepartureUpdate is refused, because the test
        // never sets the user as premium.
        assertEquals(
            NotificationsManager.UserNotPremium,
            manager.updateNotificationsInfo(NotificationInfo(NotificationType.DepartureUpdate, true))
        )
        assertEquals(NotificationsManager.Success, manager.updateNotificationsInfo(offersOff))
        assertFalse(manager.isNotificationTypeEnabled(NotificationType.SpecialOffers))
    }
}

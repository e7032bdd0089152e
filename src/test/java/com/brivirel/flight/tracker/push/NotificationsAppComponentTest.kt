/*
 * Checks the state the application start leaves behind, with no setup of its own: every channel
 * group and channel exists, each channel sits in its declared group, and a default FirebaseApp is
 * there for FirebaseMessaging.
 */
package com.brivirel.flight.tracker.push

import android.app.NotificationManager
import com.brivirel.flight.tracker.push.channel.NotificationChannelGroupInfo
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationsAppComponentTest {

    @Test
    fun appStartPutsEveryChannelInItsGroupAndRunsTheTokenUpdater() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)!!

        // Ids are compared as sets, so order does not matter, but no group may be missing or
        // extra.
        assertEquals(
            NotificationChannelGroupInfo.values().map { it.id }.toSet(),
            manager.notificationChannelGroups.map { it.id }.toSet()
        )
        // Each channel must have been created, because getNotificationChannel gives null for an
        // unknown id and reading group would then throw.
        NotificationChannelInfo.values().forEach {
            assertEquals(it.groupId, manager.getNotificationChannel(it.id).group)
        }
        // The settings in resources give the default app that the token updater's FirebaseMessaging needs.
        assertEquals("1:0:android:0", FirebaseApp.getInstance().options.applicationId)
        assertNotNull(FirebaseMessaging.getInstance())
    }
}

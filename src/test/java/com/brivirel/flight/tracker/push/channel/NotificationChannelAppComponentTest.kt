/*
 * Checks that NotificationChannelAppComponent creates one channel per NotificationChannelInfo
 * entry, under that entry's id, and takes the name and importance from the entry.
 */
package com.brivirel.flight.tracker.push.channel

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationChannelAppComponentTest {

    @Test
    fun appStartCreatesEveryChannelUnderItsId() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // FlightTrackerApplication installs it at start too; creating the same channels again changes nothing.
        NotificationChannelAppComponent().onCreate(app)

        // Set equality means no channel is missing and none is created beyond the enum's ids.
        val ids = manager.notificationChannels.map { it.id }.toSet()
        assertEquals(NotificationChannelInfo.values().map { it.id }.toSet(), ids)
        val tricks = manager.getNotificationChannel("in app messages")
        // The name is compared with the string resource the entry points to, so the check follows
        // the app's strings rather than a fixed text.
        assertEquals(app.getString(NotificationChannelInfo.CHANNEL_TRICKS.channelName), tricks.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, tricks.importance)
        // No entry has a description, so the platform default stays.
        assertNull(tricks.description)
    }
}

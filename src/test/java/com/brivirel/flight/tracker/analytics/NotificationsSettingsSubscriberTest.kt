package com.brivirel.flight.tracker.analytics

import android.Manifest
import android.os.Looper
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.flight.tracker.push.NotificationInfo
import com.brivirel.flight.tracker.push.NotificationType
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import java.util.concurrent.ConcurrentHashMap
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsSettingsSubscriberTest {

    private val properties = ConcurrentHashMap<String, String>()

    @Test
    fun aNotificationToggleAfterTheStartIsRecordedAsUserProperty() {
        val app = RuntimeEnvironment.getApplication()
        BigFoot.addLogger(object : BigFootLogger {
            override fun event(event: BigFootEvent) = Unit
            override fun setProperty(key: String, value: String) { properties[key] = value }
        })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The start's first premium emission re-derives every channel from the system's channels.
        shadowOf(Looper.getMainLooper()).idle()
        // The settings screen's toggle goes through the manager the app's start created.
        val manager = GlobalContext.get().get<NotificationsManager>()

        manager.updateNotificationsInfo(NotificationInfo(NotificationType.SpecialOffers, false))
        // The manager publishes on the main looper; the subscriber records on a background thread.
        idleMainUntil(30_000) { properties["Notifications: Special Offers"] == "No" }
        manager.updateNotificationsInfo(NotificationInfo(NotificationType.SpecialOffers, true))
        idleMainUntil(30_000) { properties["Notifications: Special Offers"] == "Yes" }
    }
}

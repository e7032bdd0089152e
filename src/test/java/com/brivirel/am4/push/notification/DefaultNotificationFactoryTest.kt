/*
 * Builds a notification with DefaultNotificationFactory from a Bundle of am4 push fields. It
 * checks the id, channel and text, and the intent that tapping the notification would start.
 */
package com.brivirel.am4.push.notification

import android.os.Bundle
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DefaultNotificationFactoryTest {

    @Test
    fun clickOpensTheAppWithTheMessagePayload() {
        val extras = Bundle().apply {
            putString(NotificationUtils.KEY_SOURCE, NotificationUtils.AM4_SOURCE)
            putString(NotificationUtils.KEY_SPOT, "offers")
            putString("title", "Sale")
            putString("body", "Half price")
        }

        val am4 = DefaultNotificationFactory().createNotification(extras)

        // The id is the hash of the title followed by the body ("Sale" + "Half price"), so equal
        // title and body give equal ids.
        assertEquals("SaleHalf price".hashCode(), am4.id)
        assertEquals("in app messages", am4.notification.channelId)
        assertEquals("Half price", NotificationCompat.getContentText(am4.notification))
        // No activity is on screen, so the click opens the launcher activity with the push payload.
        val click = shadowOf(am4.notification.contentIntent).savedIntent
        val app = RuntimeEnvironment.getApplication()
        // The click goes to the component of the package's launch intent.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, click.component)
        assertEquals("offers", NotificationUtils.spot(click.extras))
        // The source key comes through into the click extras, which makes the click count as a
        // session source.
        assertTrue(NotificationUtils.isSessionSource(click.extras))
    }
}

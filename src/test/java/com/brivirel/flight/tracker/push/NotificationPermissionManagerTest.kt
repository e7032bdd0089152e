/*
 * Checks that NotificationPermissionManager's answers follow the POST_NOTIFICATIONS grant on the
 * application: a denial gives false and DECLINED, and a grant gives true and GRANTED.
 */
package com.brivirel.flight.tracker.push

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = NotificationPermissionManager(app)

    @Test
    fun stateFollowsThePostNotificationsPermission() {
        // The activity is only built, not started; it serves only as the argument getState takes.
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        // Denial comes first and the grant second within one test, so each state is read right
        // after the change it should follow.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertFalse(manager.isPermissionGranted())
        assertEquals(NotificationPermissionManager.State.DECLINED, manager.getState(activity))

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(manager.hasPermission())
        assertEquals(NotificationPermissionManager.State.GRANTED, manager.getState(activity))
    }
}

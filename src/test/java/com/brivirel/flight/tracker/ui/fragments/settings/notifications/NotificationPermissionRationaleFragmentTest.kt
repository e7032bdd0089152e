/*
 * Opens the notification permission rationale screen with fromOnboarding false and clicks its
 * secondary button. Robolectric's activity shadow then must show that the last permission request
 * asked for POST_NOTIFICATIONS alone.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications

import android.Manifest
import androidx.core.os.bundleOf
import com.brivirel.flight.tracker.databinding.FragmentNotificationPermissionRationaleBinding
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionRationaleFragmentTest {

    @Test
    fun allowAsksForTheNotificationPermission() {
        val host = ScreenHost.launch(NotificationPermissionRationaleFragment::class.java, bundleOf("fromOnboarding" to false))
        val binding = FragmentNotificationPermissionRationaleBinding.bind(host.fragment.requireView())

        binding.secondaryButton.performClick()
        host.idle()

        // assertArrayEquals checks both length and order, so any extra permission in the request
        // fails the test.
        assertArrayEquals(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(host.activity).lastRequestedPermission.requestedPermissions
        )
    }
}

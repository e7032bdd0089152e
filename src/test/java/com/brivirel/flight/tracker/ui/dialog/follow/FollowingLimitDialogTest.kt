/*
 * Builds FollowingLimitDialog on a bare ScreenHostActivity with a callback that counts offers, and
 * takes the dialog from ShadowDialog's latest-dialog record. Each test clicks one view, the action
 * or the close icon, then idles the main looper so the dismissal and any callback run before the
 * checks. The action must hide the dialog and call the callback exactly once. The close icon must
 * hide it with no call.
 */
package com.brivirel.flight.tracker.ui.dialog.follow

import android.os.Looper
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.ScreenHostActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The following-limit alert closes on its close icon and runs the follow offer on its action. */
@RunWith(RobolectricTestRunner::class)
class FollowingLimitDialogTest {

    @Test
    fun actionClosesTheAlertAndRunsTheOffer() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        var offered = 0
        FollowingLimitDialog.build(activity) { offered++ }
        // build shows the dialog itself; the test reaches it only through Robolectric's record of
        // the latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<android.view.View>(R.id.action)!!.performClick()
        // Work the click posted to the main looper runs here, before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertTrue(offered == 1)
    }

    @Test
    fun closeOnlyDismisses() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        var offered = 0
        FollowingLimitDialog.build(activity) { offered++ }
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<android.view.View>(R.id.close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertTrue(offered == 0)
    }
}

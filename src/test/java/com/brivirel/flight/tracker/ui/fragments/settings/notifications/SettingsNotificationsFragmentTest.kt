/*
 * Shows the notification settings screen with POST_NOTIFICATIONS already granted and finds rows in
 * its RecyclerView by title text, scrolling while a title is not yet bound. Clicking the push
 * notification row must flip the special offers channel setting in
 * NotificationsSettingsPreferences, make the row's switch follow it and set the user-changed flag.
 * Clicking the flight reminders row for a free user must leave that setting and its switch off and
 * start WebPaywallActivity.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSettingsNotificationsBinding
import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo
import com.brivirel.flight.tracker.storage.pref.NotificationsSettingsPreferences
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsNotificationsFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = GlobalContext.get().get<NotificationsSettingsPreferences>()

    private fun showScreen(): Pair<ScreenHost<SettingsNotificationsFragment>, RecyclerView> {
        // Granted before the launch, so the screen is built with the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val host = ScreenHost.launch(SettingsNotificationsFragment::class.java)
        val list = FragmentSettingsNotificationsBinding.bind(host.fragment.requireView()).list
        // Waits for at least one laid-out child, so row lookups have views to search.
        host.idleUntil { list.childCount > 0 }
        return host to list
    }

    /** The row titled [title], scrolled into view as a person would. */
    private fun RecyclerView.row(title: Int): View {
        var label: TextView? = null
        // Each pass searches only the views that are attached now and, if the title is not among
        // them, scrolls by half the list's height. A title that never appears leaves the loop to
        // idleMainUntil's limit.
        idleMainUntil {
            label = allViews().filterIsInstance<TextView>().firstOrNull { it.text == context.getString(title) }
            if (label == null) scrollBy(0, height / 2)
            label != null
        }
        // The row is taken to be the label's direct parent, so the click goes to whatever view
        // holds the title.
        return label!!.parent as View
    }

    @Test
    fun switchingOffersStoresTheChannelSetting() {
        // Read before the screen opens, so the assertions hold whichever way the setting started.
        val before = prefs.notificationSettingByInfo(NotificationChannelInfo.CHANNEL_SPECIAL_OFFERS)
        val (host, list) = showScreen()

        val row = list.row(R.string.push_notification)
        row.performClick()
        host.idle()

        assertEquals(!before, prefs.notificationSettingByInfo(NotificationChannelInfo.CHANNEL_SPECIAL_OFFERS))
        assertEquals(!before, row.allViews().filterIsInstance<SwitchMaterial>().single().isChecked)
        assertTrue(prefs.isUserChangedSettings)
    }

    @Test
    fun aPremiumSettingForAFreeUserOpensThePaywallAndStaysOff() {
        val (host, list) = showScreen()

        val row = list.row(R.string.flightReminders)
        row.performClick()
        host.idle()

        assertFalse(prefs.notificationSettingByInfo(NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_REMINDERS))
        assertFalse(row.allViews().filterIsInstance<SwitchMaterial>().single().isChecked)
        assertEquals(
            WebPaywallActivity::class.java.name,
            shadowOf(host.activity).nextStartedActivity.component!!.className
        )
    }
}

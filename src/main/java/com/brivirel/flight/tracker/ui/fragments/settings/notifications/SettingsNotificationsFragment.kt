/*
 * Shows the notification settings screen as a list of switches and turns each toggle into either
 * an applied change or a follow-up step: a paywall, a dialog leading to system notification
 * settings, or a notification permission request. A toggle flows from the adapter's onClick
 * through viewModel.resolveStatus into handleSwitcherResult. The pendingCheck flag is shared
 * state: it is set when the user is sent to another screen, and onStart consumes it to show a
 * paywall on return. Every paywall path uses injector.showPaywall in lifecycleScope when the
 * oracle reports isInjetEnabled as true, and WebPaywallActivity otherwise. The list is rebuilt by
 * renderItems each time viewModel.settings emits.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.databinding.FragmentSettingsNotificationsBinding
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.push.NotificationInfo
import com.brivirel.flight.tracker.push.NotificationPermissionManager
import com.brivirel.flight.tracker.push.NotificationPermissionManager.State
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.ChannelDisabled
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.NotificationsOff
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.ChannelGroupDisabled
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.SettingApplied
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.PremiumRequired
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.SettingsNotificationsViewData
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.SettingsNotificationsViewDataBase
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.list.Divider
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.list.Footer
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.list.HeaderData
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.list.NotificationListItem
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.list.NotificationSettingsAdapter
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.list.SectionHeader
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.list.SwitcherData
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.list.Header
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.model.NotificationsViewModel
import com.brivirel.flight.tracker.util.isEnglishLocale
import com.brivirel.flight.tracker.util.navigateToNotificationRationale
import com.brivirel.flight.tracker.util.openCustomTab
import com.dormevan.injet.Injet
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for the notification switches; it holds no list state of its own beyond the adapter and
 * reads settings from the view model.
 */
class SettingsNotificationsFragment : BaseToolbarFragment(R.layout.fragment_settings_notifications) {

    private companion object {
        /**
         * Opened in a custom tab by openSurvey when the adapter reports a survey click.
         */
        private const val SURVEY_URL = "https://www.surveymonkey.com/r/VRLLC8M"
    }

    private val binding by viewBinding(FragmentSettingsNotificationsBinding::bind)
    private val args by navArgs<SettingsNotificationsFragmentArgs>()

    private val viewModel by viewModel<NotificationsViewModel>()
    private val pushManager by inject<NotificationsManager>()
    private val permissionHelper: NotificationPermissionManager by inject()
    private val prefs: AppStatePreferences by inject()
    private val injector: Injet by inject()
    private val oracle: OracleDataSource by inject()
    /**
     * True while the user is away on a screen whose return should trigger a paywall check; onStart
     * reads it and clears it. It lives only in this instance, so a recreated fragment starts with
     * false.
     */
    private var pendingCheck: Boolean = false

    /**
     * Delay before the first permission check scheduled in onViewCreated.
     */
    private val postDelayMillis = 600L

    /**
     * The lambdas run only on click, so the lazily created viewModel already exists by then even
     * though the adapter is built during construction.
     */
    private val adapter: NotificationSettingsAdapter =
        NotificationSettingsAdapter(
            // Returns true only when the new switch state was applied right away
            onClick = { item, isChecked ->
                val updated = item.notificationInfo.copy(isEnabled = isChecked)
                val status = viewModel.resolveStatus(updated)
                status.apply {
                    // Applied results are not routed; the switch is left to the listener's return
                    // value. Every other result goes on with the item's info as it was before the
                    // toggle, so checkPaywall checks the stored state, not the updated copy.
                    if (this !is SettingApplied) {
                        handleSwitcherResult(item.notificationInfo, this)
                    }
                }
                status is SettingApplied
            },
            onSurveyClick = {
                openSurvey()
            }
        )

    /**
     * Example: a ChannelDisabled result with its channelId shows the dialog; Settings opens that
     * channel's page, and Cancel runs checkPaywall against the info as it stood before the toggle.
     */
    private fun handleSwitcherResult(
        notificationInfo: NotificationInfo,
        result: SettingsNotificationsViewDataBase
    ) {
        // Branches on the status of the toggled copy. Only the two settings-dialog branches and
        // NotificationsOff can set pendingCheck; PremiumRequired acts at once.
        when (result) {
            is PremiumRequired ->
                if (oracle.invoke()?.isInjetEnabled == true) {
                    // injector.showPaywall is suspending work, so it runs in lifecycleScope and is cancelled
                    // if the fragment is destroyed first.
                    lifecycleScope.launch {
                        injector.showPaywall(AnalyticsSpot.Notifications.spotName)
                    }
                } else {
                    // Chosen when the oracle returns null or its flag is false; unlike onStart,
                    // this path does not check prefs.premium.
                    WebPaywallActivity.start(
                        requireContext(),
                        AnalyticsSpot.Notifications.spotName
                    )
                }

            is ChannelGroupDisabled -> showConfirmDialog(
                positiveAction = ::openAppSettings,
                negativeAction = { checkPaywall(notificationInfo) }
            )

            is ChannelDisabled -> showConfirmDialog(
                positiveAction = { openChannelSettings(result.channelId) },
                negativeAction = { checkPaywall(notificationInfo) }
            )

            is SettingApplied -> Unit
            is NotificationsOff -> handlePermissionState()
        }
    }

    /**
     * Built in a property initializer, so the launcher exists before any lifecycle callback runs.
     * A grant only marks pendingCheck, which defers the paywall to onStart. A denial runs the
     * paywall check at once.
     */
    private val permissionLauncher = permissionHelper.register(
        fragment = this,
        onGranted = ::markPendingCheck,
        onDenied = ::checkPaywallOnFail
    )

    /**
     * Asks the view model to refresh once the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.refresh()
    }

    /**
     * Runs the deferred paywall check when the user comes back from a settings screen, the
     * rationale screen or a granted permission request.
     */
    override fun onStart() {
        super.onStart()
        if (pendingCheck) {
            // Example: the user returns from channel settings with isInjetEnabled true, and the
            // Injet paywall is shown whatever prefs.premium holds.
            if (oracle.invoke()?.isInjetEnabled == true) {
                lifecycleScope.launch {
                    injector.showPaywall(AnalyticsSpot.Notifications.spotName)
                }
            } else {
                // On the web path, premium users are not sent to the paywall.
                if (!prefs.premium) {
                    WebPaywallActivity.start(
                        requireContext(),
                        AnalyticsSpot.Notifications.spotName
                    )
                }
            }
            // Cleared after the check so a later return to this screen does not show the paywall
            // again.
            pendingCheck = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        setupToolbar(binding.toolbar)
        viewModel.settings.observe(viewLifecycleOwner, ::renderItems)
        // The flag lives in the view model, which outlives view recreation, so only the first view
        // created while it is false schedules the delayed check.
        if (!viewModel.updating) {
            viewModel.updating = true
            // postDelayed is tied to the view, and refreshIfResumed skips the check if the
            // fragment is no longer resumed when the 600 ms delay ends.
            view.postDelayed({ refreshIfResumed() }, postDelayMillis)
        }
    }

    private fun setupList() {
        binding.list.adapter = adapter
    }

    /**
     * RATIONALE goes to the in-app rationale screen and DECLINED asks the system directly. Any
     * other state does nothing.
     */
    private fun handlePermissionState() {
        when (permissionHelper.getState(requireActivity())) {
            State.RATIONALE -> {
                findNavController().navigateToNotificationRationale()
                // Set so that onStart runs the paywall check when the user comes back from the
                // rationale screen.
                pendingCheck = true
            }

            State.DECLINED -> {
                // The result comes back through the callbacks given to permissionHelper.register.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            else -> Unit
        }
    }

    /**
     * pendingCheck is set before leaving, so onStart checks the paywall when the user returns from
     * system settings.
     */
    private fun openAppSettings() {
        pendingCheck = true
        startIntentSafely(appNotificationSettingsIntent())
    }

    /**
     * Same deferral as openAppSettings, but opens the page of the single channel named in the
     * ChannelDisabled result.
     */
    private fun openChannelSettings(channelId: String) {
        pendingCheck = true
        startIntentSafely(channelSettingsIntent(channelId))
    }

    /**
     * The paywall opens only when pushManager says this notification cannot be shown without
     * premium; otherwise cancelling the dialog does nothing.
     */
    private fun checkPaywall(notificationInfo: NotificationInfo) {
        if (!pushManager.canShowPremiumNotification(notificationInfo)) {
            if (oracle.invoke()?.isInjetEnabled == true) {
                lifecycleScope.launch {
                    injector.showPaywall(AnalyticsSpot.Notifications.spotName)
                }
            } else {
                WebPaywallActivity.start(
                    requireContext(),
                    AnalyticsSpot.Notifications.spotName
                )
            }
        }
    }

    /**
     * Runs when the permission is denied. It does not depend on a particular notification, so only
     * the premium flag gates the web path.
     */
    private fun checkPaywallOnFail() {
        if (oracle.invoke()?.isInjetEnabled == true) {
            lifecycleScope.launch {
                injector.showPaywall(AnalyticsSpot.Notifications.spotName)
            }
        } else {
            if (!prefs.premium) {
                WebPaywallActivity.start(
                    context = requireContext(),
                    trigger = AnalyticsSpot.Notifications.spotName,
                )
            }
        }
    }

    private fun markPendingCheck() {
        pendingCheck = true
    }

    private fun refreshIfResumed() {
        // isResumed is false if the user left within the delay, so no permission prompt or
        // navigation starts from a background fragment.
        if (isResumed) handlePermissionState()
    }

    private fun openSurvey() {
        requireContext().openCustomTab(SURVEY_URL)
    }

    /**
     * Dismissing the dialog with back or a tap outside runs neither action, so neither
     * pendingCheck nor the paywall check happens.
     */
    private fun showConfirmDialog(positiveAction: () -> Unit, negativeAction: () -> Unit) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.notification_permissions_dialog_title)
        builder.setMessage(R.string.notification_permissions_dialog_text)
        builder.setPositiveButton(R.string.notification_permissions_dialog_settings) { _, _ ->
            positiveAction.invoke()
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            negativeAction.invoke()
        }
        builder.show()
    }

    private fun startIntentSafely(intent: Intent) {
        // If no activity resolves the intent, nothing is started, so startActivity cannot throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Notification channels exist only from API 26, so older devices get the app details screen
     * instead of a channel page.
     */
    private fun channelSettingsIntent(channelId: String): Intent =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.brivirel.flight.tracker")
            ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        } else {
            // Opens the settings page of the given channel of this app's package.
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

    private fun appNotificationSettingsIntent(): Intent {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            // Below API 26 the action is given as a raw string, and the package name and uid go in
            // the "app_package" and "app_uid" extras.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", requireContext().packageName)
            intent.putExtra("app_uid", requireContext().applicationInfo.uid)
        }
        // Set on both branches, because the intent is started with the same flags whichever API
        // path built it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        return intent
    }

    /**
     * Rebuilds the whole list on each emission in a fixed order: a departures group with four
     * switches, an arrivals section with two, a section header, then a group with push and email
     * switches. For a non-English locale this gives 19 items with eight switches, and 20 items
     * with the footer.
     */
    private fun renderItems(info: SettingsNotificationsViewData) {
        val items = mutableListOf<NotificationListItem>()

        // Only the departures group header sets showProLabel to true.
        HeaderData(title = R.string.departures, showProLabel = true).let(items::add)
        Header(title = R.string.sectionDepartures).let(items::add)
        SwitcherData(
            notificationInfo = info.departuresUpdateInfo,
            headerResId = R.string.what_changed,
            descriptionResId = R.string.getFlightChangesExpected
        ).let(items::add)
        items.add(Divider)
        SwitcherData(
            notificationInfo = info.departuresRemindersInfo,
            headerResId = R.string.flightReminders,
            descriptionResId = R.string.getNotifiedReminders
        ).let(items::add)
        items.add(Divider)
        SwitcherData(
            notificationInfo = info.departuresDepartedInfo,
            headerResId = R.string.flight_departed,
            descriptionResId = R.string.date3
        ).let(items::add)
        items.add(Divider)
        SwitcherData(
            notificationInfo = info.departuresCheckinInfo,
            headerResId = R.string.checking_in_open,
            descriptionResId = R.string.get_notified_when_itis_time_to_check_in
        ).let(items::add)
        Header(title = R.string.sectionArrivals).let(items::add)
        SwitcherData(
            notificationInfo = info.arrivalsUpdatesInfo,
            headerResId = R.string.what_changed,
            descriptionResId = R.string.flightChanges
        ).let(items::add)
        items.add(Divider)
        SwitcherData(
            notificationInfo = info.arrivalsUpdates2Info,
            headerResId = R.string.arrivals,
            descriptionResId = R.string.getFlightArrivalsExpected
        ).let(items::add)
        items.add(Divider)
        // Separates the flight-alert switches above from the general push and email switches
        // below.
        items.add(SectionHeader.INSTANCE)

        // The second argument is showProLabel, so this group's header shows no pro label.
        HeaderData(title = R.string.stay_informed, false).let(items::add)
        SwitcherData(
            notificationInfo = info.pushNotifications,
            headerResId = R.string.push_notification,
            descriptionResId = null
        ).let(items::add)
        items.add(Divider)
        SwitcherData(
            notificationInfo = info.emails,
            headerResId = R.string.services_updates,
            descriptionResId = null
        ).let(items::add)

        if (requireContext().isEnglishLocale()) {
            items.add(Footer.INSTANCE)
        }
        // Assigning replaces the adapter's full list with the newly built one.
        adapter.items = items
    }
}

/*
 * Holds the state of the notification settings screen and applies changes through the
 * notifications manager. The manager's state flow is turned into LiveData and mapped to a view
 * data object with one entry for each notification type. Types the manager does not report are
 * filled in as disabled. Changes go through resolveStatus, which asks the manager to apply one
 * setting and turns the manager's result into a status object for the screen.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.brivirel.flight.tracker.push.NotificationInfo
import com.brivirel.flight.tracker.push.NotificationType
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.ChannelDisabled
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.NotificationsOff
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.ChannelGroupDisabled
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.SettingApplied
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.PremiumRequired
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.SettingsNotificationsViewData
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.SettingsNotificationsViewDataBase

class NotificationsViewModel(private val notificationsManager: NotificationsManager) : ViewModel() {

    // Falls back to a disabled setting when the manager has no entry for the type
    private fun List<NotificationInfo>.findSetting(type: NotificationType): NotificationInfo {
        return find { it.type == type } ?: NotificationInfo(type, false)
    }

    /**
     * Settings are passed by position, so the order of these calls must match the parameter order
     * of the view data constructor. Swapping two lines would put one type's setting into another
     * type's field.
     */
    private fun List<NotificationInfo>.buildSettings(): SettingsNotificationsViewData {
        return SettingsNotificationsViewData(
            findSetting(NotificationType.DepartureUpdate),
            findSetting(NotificationType.DepartureReminders),
            findSetting(NotificationType.DepartureDeparted),
            findSetting(NotificationType.DeparturesCheckIn),
            findSetting(NotificationType.ArrivalsUpdate),
            findSetting(NotificationType.ArrivalsUpdate2),
            findSetting(NotificationType.SpecialOffers),
            findSetting(NotificationType.Tricks)
        )
    }

    /**
     * The settings are rebuilt in full on every emission of the manager's state flow. asLiveData
     * collects only while the LiveData has an active observer.
     */
    val settings: LiveData<SettingsNotificationsViewData> =
        notificationsManager.stateFlow.asLiveData().map { it.buildSettings() }

    var updating = false

    /**
     * Nothing is returned here. The screen sees any change only through settings, and only if the
     * manager's state flow emits.
     */
    fun refresh() {
        notificationsManager.updatePremiumChannels()
    }

    /**
     * The when has no else branch, so a new result type from updateNotificationsInfo must be handled
     * here before this compiles.
     */
    fun resolveStatus(info: NotificationInfo): SettingsNotificationsViewDataBase {
        // Each manager result maps to exactly one status. ChannelDisabled carries the channel id
        // taken from the result. The other results map to shared singleton instances.
        return when (val result = notificationsManager.updateNotificationsInfo(info)) {
            is NotificationsManager.Success -> {
                SettingApplied.INSTANCE
            }
            is NotificationsManager.NotificationChannelDisabled -> {
                ChannelDisabled(result.channelId)
            }
            is NotificationsManager.PermissionDenied -> {
                NotificationsOff.INSTANCE
            }
            is NotificationsManager.UserNotPremium -> {
                PremiumRequired.INSTANCE
            }
            is NotificationsManager.ChannelGroupDisabled -> {
                ChannelGroupDisabled.INSTANCE
            }
        }
    }
}

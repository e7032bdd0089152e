/*
 * Exposes the manager's notification settings to the screen as one view object covering a fixed
 * set of eight types. Sync and update requests go back to the manager. Reads flow from the
 * manager's flow into LiveData and then into mapped view data. Writes return a result translated
 * from the manager's result types into this screen's own data types, so the UI never handles the
 * manager's classes.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.brivirel.flight.tracker.push.NotificationInfo
import com.brivirel.flight.tracker.push.NotificationType
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.NotificationChannelDisabled
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.NotificationsDisabled
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.SettingsNotificationsViewData
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.Success
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.UpdateInfoResult
import com.brivirel.flight.tracker.ui.fragments.settings.notifications.data.UserNotPremium

class SettingsNotificationsViewModel(private val notificationsManager: NotificationsManager) :
    ViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData is observed. Each emitted list is
     * rebuilt in this fixed argument order, which must match SettingsNotificationsViewData's
     * parameter order. A type missing from the list still gets an entry, so no slot is ever empty.
     */
    val notificationsInfo: LiveData<SettingsNotificationsViewData> =
        notificationsManager.notificationsFlow.asLiveData().map { notificationsInfoList ->

            SettingsNotificationsViewData(
                findOrCreateInfoForType(
                    notificationsInfoList,
                    NotificationType.DepartureUpdate
                ),
                findOrCreateInfoForType(
                    notificationsInfoList,
                    NotificationType.DepartureReminders
                ),
                findOrCreateInfoForType(
                    notificationsInfoList,
                    NotificationType.DepartureDeparted
                ),
                findOrCreateInfoForType(
                    notificationsInfoList,
                    NotificationType.DeparturesCheckIn
                ),
                findOrCreateInfoForType(
                    notificationsInfoList,
                    NotificationType.ArrivalsUpdate
                ),
                findOrCreateInfoForType(
                    notificationsInfoList,
                    NotificationType.ArrivalsUpdate2
                ),
                findOrCreateInfoForType(
                    notificationsInfoList,
                    NotificationType.SpecialOffers
                ),
                findOrCreateInfoForType(
                    notificationsInfoList,
                    NotificationType.Tricks
                )
            )
        }

    /**
     * Returns nothing, so the screen learns of changes only by observing notificationsInfo.
     */
    fun syncSettings() {
        notificationsManager.syncNotificationsInfo()
    }

    /**
     * Calls the manager synchronously and maps each outcome one to one. The when has no else, so a
     * new manager result type fails compilation here until it is mapped. Only the channel-disabled
     * case carries data: its channel id.
     */
    fun updateNotificationInfo(info: NotificationInfo): UpdateInfoResult {
        return when (val updateResult = notificationsManager.updateNotificationsInfo(info)) {
            is NotificationsManager.Success -> Success
            is NotificationsManager.NotificationChannelDisabled -> NotificationChannelDisabled(updateResult.channelId)
            is NotificationsManager.UserNotPremium -> UserNotPremium
            is NotificationsManager.NotificationsDisabled -> NotificationsDisabled
        }
    }

    /**
     * Takes the first entry whose type matches. If there is none, for example when the list is
     * empty, it returns NotificationInfo(type, false) as the default.
     */
    private fun findOrCreateInfoForType(
        notificationsInfo: List<NotificationInfo>,
        type: NotificationType
    ): NotificationInfo {
        return notificationsInfo.find { it.type == type } ?: NotificationInfo(type, false)
    }
}

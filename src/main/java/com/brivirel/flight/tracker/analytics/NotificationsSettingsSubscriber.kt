/*
 * Mirrors each notification setting into an analytics user property. A coroutine started at
 * construction collects the notifications manager's state flow. For each definition in every
 * emitted list, it writes a property whose name comes from the notification type and whose value
 * is "Yes" or "No". Each emission rewrites all listed settings, not only the ones that changed,
 * and the writes run on Dispatchers.Default.
 */
package com.brivirel.flight.tracker.analytics

import com.brivirel.flight.tracker.push.NotificationType
import com.brivirel.flight.tracker.push.NotificationsManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class NotificationsSettingsSubscriber(
    private val notificationsManager: NotificationsManager,
    private val appEventLogger: AppEventLogger
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    init {
        launch {
            notificationsManager.stateFlow
                .collect { definitions ->
                    definitions.forEach { def ->
                        appEventLogger.setUserProperty(
                            def.type.toEventName(),
                            def.isEnabled.toRepresentation()
                        )
                    }
                }
        }
    }

    /**
     * With no else branch, this when must list every type, so a new NotificationType needs a name
     * here; ArrivalsUpdate2, for example, becomes "Notifications: Arrival Landed".
     */
    private fun NotificationType.toEventName(): String {
        return "Notifications: " + when (this) {
            NotificationType.ArrivalsUpdate2 -> "Arrival Landed"
            NotificationType.ArrivalsUpdate -> "Arrival Updates"
            NotificationType.DeparturesCheckIn -> "Online Check-in"
            NotificationType.DepartureDeparted -> "Departure Departed"
            NotificationType.DepartureReminders -> "Departure Reminders"
            NotificationType.DepartureUpdate -> "Departure Updates"
            NotificationType.SpecialOffers -> "Special Offers"
            NotificationType.Tricks -> "Suggestions"
        }
    }

    /**
     * Settings go out as the strings "Yes" or "No", while the user-state subscriber passes plain
     * booleans.
     */
    private fun Boolean.toRepresentation(): String {
        return if (this) {
            "Yes"
        } else {
            "No"
        }
    }
}

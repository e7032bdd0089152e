/*
 * Singleton UpdateInfoResult case with no payload, so all references are identical.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

object NotificationsDisabled : UpdateInfoResult()

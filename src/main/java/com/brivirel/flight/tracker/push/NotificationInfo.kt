/*
 * Pairs a notification type with whether that type is switched on.
 */
package com.brivirel.flight.tracker.push

data class NotificationInfo(val type: NotificationType, val isEnabled: Boolean)

/*
 * Sealed base type of the rows that NotificationsDiffUtils compares.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

sealed class DisplayableItem

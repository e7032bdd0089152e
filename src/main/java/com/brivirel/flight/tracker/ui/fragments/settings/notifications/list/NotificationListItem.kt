package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

/**
 * A row of the notification settings list. Abstract rather than sealed, since javac cannot call a
 * sealed class's constructor: the Java rows pass null for the marker.
 */
abstract class NotificationListItem(@Suppress("UNUSED_PARAMETER") marker: Nothing? = null)

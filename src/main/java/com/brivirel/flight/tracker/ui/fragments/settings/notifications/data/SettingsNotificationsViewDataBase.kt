package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

/**
 * Abstract rather than sealed, since javac cannot call a sealed class's constructor: the Java
 * subclasses pass null for the marker.
 */
abstract class SettingsNotificationsViewDataBase(@Suppress("UNUSED_PARAMETER") marker: Nothing? = null)

package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

/**
 * Sealed: every subclass must be declared in this package and module.
 */
sealed class SettingsNotificationsViewDataBase

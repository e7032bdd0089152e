package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

/**
 * The toggled setting's channel is switched off in the system; channelId names it for the
 * channel settings screen.
 */
data class ChannelDisabled(val channelId: String) : SettingsNotificationsViewDataBase()

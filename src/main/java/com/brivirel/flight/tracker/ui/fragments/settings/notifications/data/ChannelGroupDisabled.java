/*
 * One shared state meaning the notification settings' channel group is switched off in the system.
 * The private constructor makes INSTANCE the only instance.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data;

public final class ChannelGroupDisabled extends SettingsNotificationsViewDataBase {
    public static final ChannelGroupDisabled INSTANCE = new ChannelGroupDisabled();

    private ChannelGroupDisabled() {
        super(null);
    }
}

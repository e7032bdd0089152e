package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data;

/**
 * Private constructor leaves INSTANCE as the only one; identity comparison works.
 */
public final class NotificationsOn extends SettingsNotificationsViewDataBase {
    public static final NotificationsOn INSTANCE = new NotificationsOn();

    private NotificationsOn() {
        super(null);
    }
}

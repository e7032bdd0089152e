/*
 * Single shared, data-free notification settings state for notifications being off; construction
 * is private.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data;

public final class NotificationsOff extends SettingsNotificationsViewDataBase {
    public static final NotificationsOff INSTANCE = new NotificationsOff();

    private NotificationsOff() {
        super(null);
    }
}

/*
 * Single shared, data-free notification settings state for an applied setting; construction is
 * private.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data;

public final class SettingApplied extends SettingsNotificationsViewDataBase {
    public static final SettingApplied INSTANCE = new SettingApplied();

    private SettingApplied() {
        super(null);
    }
}

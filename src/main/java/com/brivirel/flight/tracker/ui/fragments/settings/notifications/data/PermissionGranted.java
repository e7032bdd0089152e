package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data;

/**
 * Private constructor leaves INSTANCE as the only one; identity comparison works.
 */
public final class PermissionGranted extends SettingsNotificationsViewDataBase {
    public static final PermissionGranted INSTANCE = new PermissionGranted();

    private PermissionGranted() {
        super(null);
    }
}

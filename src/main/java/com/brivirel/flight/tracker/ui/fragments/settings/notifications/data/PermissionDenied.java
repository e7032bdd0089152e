package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data;

/**
 * Private constructor leaves INSTANCE as the only one; identity comparison works.
 */
public final class PermissionDenied extends SettingsNotificationsViewDataBase {
    public static final PermissionDenied INSTANCE = new PermissionDenied();

    private PermissionDenied() {
        super(null);
    }
}

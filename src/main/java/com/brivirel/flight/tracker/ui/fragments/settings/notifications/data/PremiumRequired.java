/*
 * Single shared, data-free notification settings state for the premium-required case; construction
 * is private.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data;

public final class PremiumRequired extends SettingsNotificationsViewDataBase {
    public static final PremiumRequired INSTANCE = new PremiumRequired();

    private PremiumRequired() {
        super(null);
    }
}

/*
 * Permission named "Notifications" that counts as granted when the app's notifications are
 * enabled. Its default state is true, for use before any state has been stored.
 */
package com.brivirel.android.event.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Checks if notification state
 *
 */
class NotificationPermission extends Permission {

    NotificationPermission() {
        super("Notifications");
    }

    @Override
    public boolean isGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public boolean getDefaultState() {
        return true;
    }
}

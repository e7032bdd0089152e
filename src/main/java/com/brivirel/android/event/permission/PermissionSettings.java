package com.brivirel.android.event.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds prefs of permission state
 *
 */
final class PermissionSettings {

    // prefix for permission group
    private static final String PERMISSION_GROUP_PREFIX = "pg:";
    // prefix for permission group change counter
    private static final String PERMISSION_GROUP_COUNTER_PREFIX = "pg:counter:";

    private final SharedPreferences prefs;

    PermissionSettings(Context context) {
        // All state lives in the private "sdk_perm" preferences file, so it survives restarts;
        // state keys are "pg:" plus the group name, counters "pg:counter:" plus it.
        prefs = context.getSharedPreferences("sdk_perm", Context.MODE_PRIVATE);
    }

    /**
     * @param name Permission group name
     * @param defaultValue Default state
     * @return The last state of permission group
     */
    boolean getPermissionGroupState(String name, boolean defaultValue) {
        return prefs.getBoolean(PERMISSION_GROUP_PREFIX + name, defaultValue);
    }

    /**
     * Saves the permission state
     *
     * @param name Permission name
     * @param enabled State
     */
    void setPermissionGroupState(String name, boolean enabled) {
        prefs.edit().putBoolean(PERMISSION_GROUP_PREFIX + name, enabled).apply();
    }

    /**
     * @param name Permission name
     * @return The number of permissions group changes
     */
    private int getPermissionGroupCount(String name) {
        return prefs.getInt(PERMISSION_GROUP_COUNTER_PREFIX + name, 0);
    }

    /**
     * Increment the number of permission group changes
     *
     * @param name Permission name
     * @return New permission group change counter
     */
    int incPermissionGroupCount(String name) {
        int count = getPermissionGroupCount(name);
        // apply() writes to disk in the background but updates the in-memory value at once, so a
        // following read sees the new count. With no stored counter the read gives 0, so the first
        // call stores and returns 1.
        prefs.edit().putInt(PERMISSION_GROUP_COUNTER_PREFIX + name, ++count).apply();
        return count;
    }
}

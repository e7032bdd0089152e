/*
 * Maps a group name to a Permission. "Notifications" gets the notification check; any other name
 * gets a RuntimePermission over that group's permissions.
 */
package com.brivirel.android.event.permission;

/**
 * Build permission for permission name
 *
 */
class PermissionFactory {

    static Permission getPermission(String name) {
        switch (name) {
            case "Notifications":
                return new NotificationPermission();
            default:
                return new RuntimePermission(name, PermissionGroup.getPermissions(name));
        }
    }
}

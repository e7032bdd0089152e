/*
 * Permission group that checks each of its Android permissions at call time.
 */
package com.brivirel.android.event.permission;

import android.content.Context;

import androidx.core.content.PermissionChecker;

import java.util.Arrays;

class RuntimePermission extends Permission {

    private final String[] mPermissions;

    RuntimePermission(String name, String[] permissions) {
        super(name);
        mPermissions = permissions;
    }

    @Override
    public boolean isGranted(Context context) {
        // The group counts as granted when at least one member is granted and none returns
        // PERMISSION_DENIED_APP_OP. For example, [granted, denied] gives true, [granted, app-op
        // denied] gives false, and an empty array gives false.
        boolean hasUserPermission = false;
        for (String permission : mPermissions) {
            int permState = PermissionChecker.checkSelfPermission(context, permission);
            if (permState == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                // a denied app op makes the whole group denied
                return false;
            }
            if (permState == PermissionChecker.PERMISSION_GRANTED) {
                hasUserPermission = true;
            }
        }
        return hasUserPermission;
    }

    @Override
    public String toString() {
        return "RuntimePermission{" +
                "mName='" + mName + '\'' +
                ", mPermissions=" + Arrays.toString(mPermissions) +
                '}';
    }
}

/*
 * Holds one static listener and gives it the outcome of a single permission request. A result for
 * the handled request code is reduced to granted, denied or canceled and delivered. The listener
 * is then cleared, so each registration fires at most once.
 */
package com.cmcm.login;

import android.content.pm.PackageManager;
import android.util.Log;

public final class PermissionResultDispatcher {

    private static PermissionResultListener sCallback = null;

    /** The listener for the next result of the handled request code. */
    public static void setPermissionResultListener(PermissionResultListener listener) {
        sCallback = listener;
    }

    public static void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for any other request code are ignored and leave the listener registered.
        if (requestCode == 0x1A85) {

            if (permissions.length == 0) {
                Log.w("permissions", "Permissions request canceled");
            }

            if (sCallback != null) {
                sCallback.onPermissionsResult(permissions, permissionResultCode(grantResults));
            }

            // Cleared even when no listener was set, so a later result needs a new
            // setPermissionResultListener call.
            sCallback = null;
        }
    }

    private static int permissionResultCode(int[] grantResults) {

        // An empty grant array is reported as user-canceled, matching the log warning for an empty
        // permissions array.
        if (grantResults.length == 0) {
            return PERMISSIONS_USER_CANCELED;
        }

        // One non-granted entry is enough: {GRANTED, DENIED} gives PERMISSIONS_DENIED.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return PERMISSIONS_DENIED;
            }
        }

        return PERMISSIONS_GRANTED;
    }

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED  = -1;
    public static final int PERMISSIONS_USER_CANCELED = -2;
}

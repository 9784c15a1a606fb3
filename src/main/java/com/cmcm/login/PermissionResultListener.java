/*
 * Receives the requested permissions and one of the dispatcher's result codes: 0, -1 or -2.
 */
package com.cmcm.login;

public interface PermissionResultListener {

    void onPermissionsResult(String[] permissions, int result);

}

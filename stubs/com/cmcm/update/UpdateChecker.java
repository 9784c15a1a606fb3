// Stand-in for the CM app-update SDK's check result: versions and the switch of one check.
package com.cmcm.update;

import android.net.Uri;

public class UpdateChecker {
    private long newVersionCode;
    private long currentVersionCode;
    private boolean updateEnabled;

    /** The cloud switch of the update section (UpdateService): off, no check has answered. */
    public boolean isOpen() {
        return updateEnabled;
    }

    public int getSectionCtl() {
        return 0;
    }

    public long getVersion() {
        return newVersionCode;
    }

    public long getCurrentVersion() {
        return currentVersionCode;
    }

    public boolean shouldShowNotify() {
        return false;
    }

    public boolean isPreLoad() {
        return false;
    }

    public String getUrl() {
        return null;
    }

    public String getMd5() {
        return null;
    }

    public String getFileMd5(Uri uri) {
        return "";
    }

    public String getPackageName() {
        return null;
    }

    public boolean isCtlMatch() {
        return false;
    }

    /** Whether the last check ran on Wi-Fi: no check has run here. */
    public boolean isWifi() {
        return false;
    }
}

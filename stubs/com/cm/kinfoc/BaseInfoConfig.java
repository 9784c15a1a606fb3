// Stand-in for kinfoc's device info: reads what Android gives, with a per-process session id.
package com.cm.kinfoc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.cm.ChannelUtil;

import java.util.UUID;

public class BaseInfoConfig {

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getChannel(Context context) {
        return String.valueOf(ChannelUtil.getChannelId());
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** No phone permission is asked for, so the IMEI stays empty. */
    public static String getImei(Context context) {
        return "";
    }

    public static String getSessionId() {
        return UUID.randomUUID().toString();
    }
}

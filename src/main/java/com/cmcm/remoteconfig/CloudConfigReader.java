package com.cmcm.remoteconfig;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigDataGetter;

/**
 * Static pass-throughs to CloudConfigDataGetter. Each reads one typed value by section and key
 * under a numeric code and forwards the caller's default unchanged, with no caching or conversion
 * of its own.
 */
public class CloudConfigReader {

    public static String getString(int code, String section, String key, String defaultValue) {
        return CloudConfigDataGetter.getStringValue(code, section, key, defaultValue);
    }

    public static int getInt(int code, String section, String key, int defaultValue) {
        return CloudConfigDataGetter.getIntValue(code, section, key, defaultValue);
    }

    public static long getLong(int code, String section, String key, long defaultValue) {
        return CloudConfigDataGetter.getLongValue(code, section, key, defaultValue);
    }

    public static boolean getBoolean(int code, String section, String key, boolean defaultValue) {
        return CloudConfigDataGetter.getBooleanValue(code, section, key, defaultValue);
    }

}

// Stand-in for the cloud config getter: no config is ever fetched, so each lookup answers its default.
package com.ijinshan.cloudconfig.deepcloudconfig;

public class CloudConfigDataGetter {

    public static String getStringValue(int function, String section, String key, String defaultValue) {
        return defaultValue;
    }

    public static int getIntValue(int function, String section, String key, int defaultValue) {
        return defaultValue;
    }

    public static long getLongValue(int function, String section, String key, long defaultValue) {
        return defaultValue;
    }

    public static boolean getBooleanValue(int function, String section, String key, boolean defaultValue) {
        return defaultValue;
    }
}

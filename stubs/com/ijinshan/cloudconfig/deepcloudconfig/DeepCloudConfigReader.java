// Stand-in for the deep cloud config reader: answers from the same (empty) local config as CloudConfigDataGetter.
package com.ijinshan.cloudconfig.deepcloudconfig;

public class DeepCloudConfigReader {

    public static boolean getBoolean(Integer function, String section, String key, boolean defaultValue) {
        return CloudConfigDataGetter.getBooleanValue(function, section, key, defaultValue);
    }

    public static int getInt(Integer function, String section, String key, int defaultValue) {
        return CloudConfigDataGetter.getIntValue(function, section, key, defaultValue);
    }
}

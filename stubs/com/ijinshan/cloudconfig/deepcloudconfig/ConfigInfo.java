// Stand-in for one cloud config entry: its raw value.
package com.ijinshan.cloudconfig.deepcloudconfig;

public class ConfigInfo {
    private final String value;

    public ConfigInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Builds a SettingStats record of mode, wifi and network codes, each stored as decimal text.
 */
package com.cmcm.onews.report;

public class SettingStats extends BaseReport<SettingStats> {

    public SettingStats setMode(int value) {
        return set("mode", value);
    }

    public SettingStats setWifi(int value) {
        return set("wifi", value);
    }

    public SettingStats setNetwork(int value) {
        return set("network", value);
    }
}

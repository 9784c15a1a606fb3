/*
 * Result listener that resolves a code by reading an integer for the given section and key from
 * CloudConfigReader, passing the default value through.
 */
package com.cmcm.onews;

import com.cmcm.onews.common.ResultListener;
import com.cmcm.remoteconfig.CloudConfigReader;

class StatsDelegate implements ResultListener {
    final MainEntry entry;

    StatsDelegate(MainEntry entry) {
        this.entry = entry;
    }

    @Override // com.cmcm.onews.common.ResultListener
    public int resolveCode(int code, String section, String key, int defaultValue) {
        // Passes the lookup to CloudConfigReader.getInt unchanged.
        return CloudConfigReader.getInt(code, section, key, defaultValue);
    }
}

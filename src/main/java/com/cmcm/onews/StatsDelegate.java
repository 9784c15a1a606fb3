package com.cmcm.onews;

import com.cmcm.onews.common.ResultListener;
import com.cmcm.remoteconfig.CloudConfigReader;

class StatsDelegate implements ResultListener {
    final MainEntry entry;

    StatsDelegate(MainEntry entry) {
        this.entry = entry;
    }

    @Override // com.cmcm.onews.common.ResultListener
    public int resolveCode(int scenario, String module, String key, int dft) {
        // Passes the lookup to CloudConfigReader.getInt, with dft as its default value.
        return CloudConfigReader.getInt(scenario, module, key, dft);
    }
}

/*
 * Host provider for search: the host is read from ConfigManager's search host URL on each call,
 * and the report host is the fixed string search_key.
 */
package com.cmcm.onews;

import com.cmcm.onews.common.HostProvider;
import com.cmcm.onews.configmanger.ConfigManager;

class SearchKeyProvider implements HostProvider {
    final MainEntry entry;

    SearchKeyProvider(MainEntry entry) {
        this.entry = entry;
    }

    @Override // com.cmcm.onews.common.HostProvider
    public String getHost() {
        return ConfigManager.getInstance(MainEntry.getContext()).getSearchHostUrl();
    }

    @Override // com.cmcm.onews.common.HostProvider
    public String getReportHost() {
        return "search_key";
    }
}

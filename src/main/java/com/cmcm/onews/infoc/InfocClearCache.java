/*
 * A report whose setters put the cache size and the source under fixed keys; each returns an
 * InfocClearCache, so calls can chain.
 */
package com.cmcm.onews.infoc;

import com.cmcm.onews.report.BaseReport;

public class InfocClearCache extends BaseReport<InfocClearCache> {

    public InfocClearCache setCacheSize(int value) {
        return set("cacheSize", value);
    }

    public InfocClearCache setFrom(int value) {
        return set("from", value);
    }
}

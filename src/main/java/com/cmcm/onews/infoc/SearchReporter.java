/*
 * A report whose setType puts a byte under the key "type" and returns a SearchReporter.
 */
package com.cmcm.onews.infoc;

import com.cmcm.onews.report.BaseReport;

public class SearchReporter extends BaseReport<SearchReporter> {

    public SearchReporter setType(byte value) {
        return set("type", value);
    }
}

/*
 * A report with setters for action, category, scenario and type, each putting its value under the
 * key of the same name and returning an InfocReporter, so calls can chain.
 */
package com.cmcm.onews.infoc;

import com.cmcm.onews.report.BaseReport;

public class InfocReporter extends BaseReport<InfocReporter> {

    public InfocReporter setAction(int value) {
        return set("action", value);
    }

    public InfocReporter setCategory(byte value) {
        return set("category", value);
    }

    public InfocReporter setScenario(byte value) {
        return set("scenario", value);
    }

    public InfocReporter setType(int value) {
        return set("type", value);
    }
}

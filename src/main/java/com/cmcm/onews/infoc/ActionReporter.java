/*
 * A report whose setType puts an int under the key "type" and returns an ActionReporter, so calls
 * can chain.
 */
package com.cmcm.onews.infoc;

import com.cmcm.onews.report.BaseReport;

public class ActionReporter extends BaseReport<ActionReporter> {

    public ActionReporter setType(int value) {
        return set("type", value);
    }
}

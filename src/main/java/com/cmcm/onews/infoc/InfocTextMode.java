/*
 * A report whose action, text mode and network setters each put an int under a matching key and
 * return an InfocTextMode, so calls can chain.
 */
package com.cmcm.onews.infoc;

import com.cmcm.onews.report.BaseReport;

public class InfocTextMode extends BaseReport<InfocTextMode> {

    public InfocTextMode setAction(int value) {
        return set("action", value);
    }

    public InfocTextMode setTextMode(int value) {
        return set("textMode", value);
    }

    public InfocTextMode setNetwork(int value) {
        return set("network", value);
    }
}

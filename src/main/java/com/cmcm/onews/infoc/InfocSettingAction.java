/*
 * A report whose step, value and result setters each put a byte under the key of that name and
 * return an InfocSettingAction for chaining.
 */
package com.cmcm.onews.infoc;

import com.cmcm.onews.report.BaseReport;

public class InfocSettingAction extends BaseReport<InfocSettingAction> {

    public InfocSettingAction setStep(byte value) {
        return set("step", value);
    }

    public InfocSettingAction setValue(byte value) {
        return set("value", value);
    }

    public InfocSettingAction setResult(byte value) {
        return set("result", value);
    }
}

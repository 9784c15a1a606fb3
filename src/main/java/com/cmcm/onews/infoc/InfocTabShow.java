/*
 * A report whose setTab puts the tab number under the key "tab" and returns an InfocTabShow.
 */
package com.cmcm.onews.infoc;

import com.cmcm.onews.report.BaseReport;

public class InfocTabShow extends BaseReport<InfocTabShow> {

    public InfocTabShow setTab(int value) {
        return set("tab", value);
    }
}

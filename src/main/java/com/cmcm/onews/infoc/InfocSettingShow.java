/*
 * A report type that adds no setters of its own to BaseReport.
 */
package com.cmcm.onews.infoc;

import com.cmcm.onews.report.BaseReport;

public class InfocSettingShow extends BaseReport<InfocSettingShow> {
}

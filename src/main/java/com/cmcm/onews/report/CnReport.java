/*
 * Has no setters, so its request carries just table=CnReport.
 */
package com.cmcm.onews.report;

public class CnReport extends BaseReport<CnReport> {
}

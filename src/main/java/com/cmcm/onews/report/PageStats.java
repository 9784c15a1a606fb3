/*
 * Has no setters, so its request carries just table=PageStats.
 */
package com.cmcm.onews.report;

public class PageStats extends BaseReport<PageStats> {
}

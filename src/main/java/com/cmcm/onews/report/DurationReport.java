/*
 * Builds a DurationReport record of a long duration plus int codes for action, image mode,
 * network, page, source, sub-action, type and view type.
 */
package com.cmcm.onews.report;

public class DurationReport extends BaseReport<DurationReport> {

    public DurationReport setAction(int value) {
        return set("action", value);
    }

    /**
     * A long, so durations past the int range keep all their digits.
     */
    public DurationReport setDuration(long value) {
        return set("duration", value);
    }

    public DurationReport setImageMode(int value) {
        return set("imageMode", value);
    }

    /**
     * netType and networkType are separate fields; setting one leaves the other unset.
     */
    public DurationReport setNetType(int value) {
        return set("netType", value);
    }

    public DurationReport setNetworkType(int value) {
        return set("networkType", value);
    }

    public DurationReport setPageId(int value) {
        return set("pageId", value);
    }

    public DurationReport setPageType(int value) {
        return set("pageType", value);
    }

    public DurationReport setSource(int value) {
        return set("source", value);
    }

    public DurationReport setSubAction(int value) {
        return set("subAction", value);
    }

    public DurationReport setType(int value) {
        return set("type", value);
    }

    public DurationReport setViewType(int value) {
        return set("viewType", value);
    }
}

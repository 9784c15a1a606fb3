/*
 * Builds an AtlasActionReport record whose only field is action.
 */
package com.cmcm.onews.report;

public class AtlasActionReport extends BaseReport<AtlasActionReport> {

    public AtlasActionReport setAction(int value) {
        return set("action", value);
    }
}

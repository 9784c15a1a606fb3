/*
 * Builds a DeepLinkReport record whose only field is a byte action.
 */
package com.cmcm.onews.report;

public class DeepLinkReport extends BaseReport<DeepLinkReport> {

    public DeepLinkReport setAction(byte value) {
        return set("action", value);
    }
}

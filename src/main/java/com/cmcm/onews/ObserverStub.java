/*
 * Implements ExtraHandler by only holding the MainEntry passed in; it declares no methods.
 */
package com.cmcm.onews;

import com.cmcm.onews.common.ExtraHandler;

class ObserverStub implements ExtraHandler {
    final MainEntry entry;

    ObserverStub(MainEntry entry) {
        this.entry = entry;
    }
}

/*
 * Interface with no members; NewsSdk only stores an instance through setExtraHandler.
 */
package com.cmcm.onews.common;

public interface ExtraHandler {
}

/*
 * Lets NativeAd2 veto a tap: returning false drops the click.
 */
package com.cmcm.picks;

public interface ClickGuard {
    boolean isClickAllowed();
}

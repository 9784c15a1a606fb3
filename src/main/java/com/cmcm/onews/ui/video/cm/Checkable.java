/*
 * Declares a single query for whether something is currently enabled.
 */
package com.cmcm.onews.ui.video.cm;

public interface Checkable {

    boolean isEnabled();

}

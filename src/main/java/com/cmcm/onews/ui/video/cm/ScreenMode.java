/*
 * Expanded or shrunk display mode that is passed to the media controller.
 */
package com.cmcm.onews.ui.video.cm;

public enum ScreenMode {
    EXPAND,
    SHRINK
}

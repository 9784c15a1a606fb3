/*
 * Callbacks for scroll enabling, the at-top check, offset changes and flings.
 */
package com.cmcm.onews.ui;

public interface ScrollCallback2 {
    void onScrollEnabled(boolean enabled);
    boolean isScrollAtTop();
    void onScrollOffset(float offset);
    void onScrollFling();
}

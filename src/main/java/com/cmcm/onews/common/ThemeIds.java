package com.cmcm.onews.common;

public final class ThemeIds {
    /**
     * A compile-time constant, inlined into callers; changing it requires recompiling them.
     */
    public static final int styleId = 2131361835;
    public static final int actionBarSize = com.cmcm.indianews_us.R.dimen.action_bar_height;
    public static final int action_bar_height = com.cmcm.indianews_us.R.dimen.action_bar_height;
}

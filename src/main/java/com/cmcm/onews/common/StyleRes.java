package com.cmcm.onews.common;

import com.cmcm.indianews_us.R;

/** Styles under the names the code uses; each value is R's. */
public final class StyleRes {
    public static final int counter_index = R.style.counter_index;
    public static final int counter_total = R.style.counter_total;
    public static final int dialogAnimation = R.style.dialogAnimation;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int popupAnimation = R.style.popupAnimation;
}

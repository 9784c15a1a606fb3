package com.cmcm.onews.common;

import com.cmcm.indianews_us.R;

/** Animations under the names the code uses; each value is R's. */
public final class AnimRes {
    public static final int comment_anim = R.anim.comment_anim;
    public static final int controller_enter = R.anim.onews_input_bg_alpha_show;
    public static final int controller_exit = R.anim.onews_input_bg_alpha_hide;
    public static final int leftBubbleIn = R.anim.onews_input_bg_alpha_show;
    public static final int leftBubbleOut = R.anim.onews_input_bg_alpha_hide;
    public static final int rightBubbleIn = R.anim.onews_input_bg_alpha_show;
    public static final int rightBubbleOut = R.anim.onews_input_bg_alpha_hide;
    public static final int toggle_hide = R.anim.onews_input_bg_alpha_hide;
    public static final int toggle_show = R.anim.onews_input_bg_alpha_show;
}

package com.cmcm.onews.common;

import com.cmcm.indianews_us.R;

/** Drawables under the names the code uses; each value is R's. */
public final class DrawableRes {
    public static final int ad_icon_placeholder = R.drawable.image_placeholder;
    public static final int ballFour = R.drawable.ball_four;
    public static final int ballNormal = R.drawable.ball_normal;
    public static final int ballSix = R.drawable.ball_six;
    public static final int ballWicket = R.drawable.ball_wicket;
    public static final int ballWide = R.drawable.ball_wide;
    public static final int bgBottom = R.drawable.bg_bottom;
    public static final int bgMiddle = R.drawable.bg_middle;
    public static final int bgSingle = R.drawable.bg_single;
    public static final int bgTop = R.drawable.bg_top;
    public static final int comment_cursor = R.drawable.onews_edittext_cursor;
    public static final int comment_image_placeholder = R.drawable.image_placeholder;
    public static final int comment_input_bg = R.drawable.comment_input_bg;
    public static final int cursor = R.drawable.onews_edittext_cursor;
    public static final int default_image = R.drawable.image_placeholder;
    public static final int defaultIcon = R.drawable.login_nobody;
    public static final int dialogBackground = R.drawable.dialog_background;
    public static final int FRAME_BACKGROUND = R.drawable.frame_background;
    public static final int image_placeholder = R.drawable.image_placeholder;
    public static final int imageLoadFailed = R.drawable.image_load_failed;
    public static final int list_selector_transparent = R.drawable.list_selector_transparent;
    public static final int loadingBackground = R.drawable.loading_background;
    public static final int news_default_image = R.drawable.image_placeholder;
    public static final int normalBackground = R.drawable.normal_background;
    public static final int onews__comment_cursoe_white = R.drawable.onews_edittext_cursor;
    public static final int popupBackground = R.drawable.popup_background;
    public static final int retryBackground = R.drawable.retry_background;
    public static final int share_facebook = R.drawable.share_facebook;
    public static final int share_facebook_icon = R.drawable.share_facebook;
    public static final int share_google = R.drawable.share_google;
    public static final int share_google_plus_icon = R.drawable.share_google;
    public static final int share_twitter = R.drawable.share_twitter;
    public static final int share_twitter_icon = R.drawable.share_twitter;
    public static final int share_whatsapp = R.drawable.share_whatsapp;
    public static final int share_whatsapp_icon = R.drawable.share_whatsapp;
    public static final int tagBackgroundHighlight = R.drawable.tag_background_highlight;
    public static final int tagBackgroundNormal = R.drawable.tag_background_normal;
    public static final int url_label_bg = R.drawable.url_label_bg;
    public static final int videoPlaceholder = R.drawable.image_placeholder;
}

package com.cmcm.onews.common;

import com.cmcm.indianews_us.R;

/** Colours under the names the code uses; each value is R's. */
public final class ColorIds {
    public static final int comment_name = R.color.comment_name;
    public static final int comment_name_text = R.color.comment_name_text;
    public static final int comment_own_name = R.color.comment_own_name;
    public static final int commentBackground = R.color.commentBackground;
    public static final int direct_sending_dollar_fragment_root_color = R.color.direct_sending_dollar_fragment_root_color;
    public static final int direct_sending_load_more_color = R.color.direct_sending_load_more_color;
    public static final int direct_sending_load_no_data_color = R.color.direct_sending_load_no_data_color;
    public static final int errorBackground = R.color.errorBackground;
    public static final int itemTitle = R.color.itemTitle;
    public static final int LAYOUT_BACKGROUND = R.color.LAYOUT_BACKGROUND;
    public static final int newsTitle = R.color.newsTitle;
    public static final int official = R.color.official;
    public static final int source = R.color.source;
    public static final int url_label_bg = R.color.url_label_bg;
    public static final int webBackground = R.color.webBackground;
    public static final int webViewBackground = R.color.webViewBackground;
}

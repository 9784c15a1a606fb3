package com.cmcm.onews.common;

import com.cmcm.indianews_us.R;

/** Layouts under the names the code uses; each value is R's. */
public final class LayoutIds {
    public static final int activity_atlas = R.layout.activity_atlas;
    public static final int activity_detail = R.layout.activity_detail;
    public static final int activity_webview_browser = R.layout.activity_webview_browser;
    public static final int activityDirectSending = R.layout.activity_direct_sending;
    public static final int adCard = R.layout.ad_card;
    public static final int comment_footer = R.layout.comment_footer;
    public static final int comment_item = R.layout.comment_item;
    public static final int comment_list_footer = R.layout.comment_list_footer;
    public static final int commentContainer = R.layout.comment_container;
    public static final int commentHeader = R.layout.comment_header;
    public static final int commentItem = R.layout.comment_item_row;
    public static final int customDialog = R.layout.custom_dialog;
    public static final int direct_pre_score = R.layout.direct_pre_score;
    public static final int direct_score_footer = R.layout.direct_score_footer;
    public static final int direct_score_header = R.layout.direct_score_header;
    public static final int direct_scored = R.layout.direct_scored;
    public static final int directSendingVideoFragment = R.layout.direct_sending_video_fragment;
    public static final int firstItem = R.layout.first_item;
    public static final int FIXED_WIDTH_FRAME = R.layout.fixed_width_frame;
    public static final int fragment_direct_comments = R.layout.fragment_direct_comments;
    public static final int fragment_direct_sending_score = R.layout.fragment_direct_sending_score;
    public static final int fragment_news_video = R.layout.fragment_news_video;
    public static final int fullScore = R.layout.full_score;
    public static final int HIDDEN_BAR = R.layout.hidden_bar;
    public static final int HIDDEN_PANEL = R.layout.hidden_panel;
    public static final int imageTextItem = R.layout.image_text_item;
    public static final int INSTA_HEADER_WEB = R.layout.insta_header_web;
    public static final int item = R.layout.item;
    public static final int more_menu = R.layout.more_menu;
    public static final int news_direct_sending_dollar_fragment = R.layout.news_direct_sending_dollar_fragment;
    public static final int news_direct_sending_pre_dollar_fragment = R.layout.news_direct_sending_pre_dollar_fragment;
    public static final int news_list_footview = R.layout.news_list_footview;
    public static final int news_one_page_detail_fragment = R.layout.news_one_page_detail_fragment;
    public static final int news_one_page_video_activity = R.layout.news_one_page_video_activity;
    public static final int newsCard = R.layout.news_card;
    public static final int newsIdError = R.layout.news_id_error;
    public static final int popupTip = R.layout.popup_tip;
    public static final int preScoreView = R.layout.pre_score_view;
    public static final int refreshCard = R.layout.refresh_card;
    public static final int RELATED_NEWS = R.layout.related_news;
    public static final int scoreItem = R.layout.score_item;
    public static final int secondItem = R.layout.second_item;
    public static final int super_video_player = R.layout.super_video_player;
    public static final int textCard = R.layout.text_card;
    public static final int tip_popup = R.layout.tip_popup;
    public static final int video_fullscreen_overlay = R.layout.video_fullscreen_overlay;
    public static final int videoCard = R.layout.video_card;
    public static final int VISIBILITY_FRAME = R.layout.visibility_frame;
}

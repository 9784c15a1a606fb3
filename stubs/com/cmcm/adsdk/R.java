// Stand-in for the CM ad SDK's resource class: its layouts and ids are the app's own, merged as an Android library's are.
package com.cmcm.adsdk;

public final class R {
    public static final class layout {
        public static final int cm_splash_time = com.cmcm.indianews_us.R.layout.cm_splash_time;
        public static final int activity_picks_loading = com.cmcm.indianews_us.R.layout.activity_picks_loading;
    }

    public static final class id {
        public static final int rl_time_layout = com.cmcm.indianews_us.R.id.rl_time_layout;
        public static final int rl_contentview = com.cmcm.indianews_us.R.id.rl_contentview;
        public static final int number = com.cmcm.indianews_us.R.id.number;
        public static final int jump_to_main = com.cmcm.indianews_us.R.id.jump_to_main;
        public static final int vertical_line = com.cmcm.indianews_us.R.id.vertical_line;
        public static final int wait_progressbar = com.cmcm.indianews_us.R.id.wait_progressbar;
    }
}

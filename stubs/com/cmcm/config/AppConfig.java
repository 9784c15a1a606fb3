// Stand-in for the bridge module's live-match config: answers from the registered ConfigCallback, else with its defaults.
package com.cmcm.config;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private volatile ConfigCallback callback;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void register(ConfigCallback callback) {
        this.callback = callback;
    }

    public Config getConfig() {
        return new Config(callback);
    }

    /** The news page's refresh interval in seconds. */
    public Interval getNewsConfig() {
        return new Interval(callback == null ? 5 : callback.getCastSectionUi());
    }

    /** The live match's refresh interval in seconds. */
    public Interval getLiveConfig() {
        return new Interval(callback == null ? 5 : callback.getCastSectionDirect());
    }

    /** The comments' refresh interval in seconds. */
    int getCommentRefreshSeconds() {
        return callback == null ? 5 : callback.getCastSectionComment();
    }

    public static class Interval {
        private final int seconds;

        Interval(int seconds) {
            this.seconds = seconds;
        }

        public int getRefreshInterval() {
            return seconds;
        }

        public int getRefreshSeconds() {
            return seconds;
        }
    }

    /** The live match page's tabs, score flag and share prompt. */
    public static class Config {
        private final ConfigCallback callback;

        Config(ConfigCallback callback) {
            this.callback = callback;
        }

        public String getEnTabs() {
            return callback == null ? null : callback.getCastSectionLiveTabsEn();
        }

        public String getOtherTabs() {
            return callback == null ? null : callback.getCastSectionLiveTabsHi();
        }

        public boolean isScoreEnabled() {
            return callback != null && callback.isCastSectionCommentary();
        }

        public String getEnPopupText() {
            return callback == null ? null : callback.getCastSectionShareEn();
        }

        public String getHiPopupText() {
            return callback == null ? null : callback.getCastSectionShareHi();
        }

        /** How long the share prompt stays, in seconds. */
        public int getPopupSeconds() {
            return callback == null ? 10 : callback.getCastSectionShareContinued();
        }

        /** How long until the share prompt shows, in minutes. */
        public int getRefreshMinutes() {
            return callback == null ? 1 : callback.getCastSectionShareStart();
        }
    }
}

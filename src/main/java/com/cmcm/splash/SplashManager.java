/*
 * Decides what the splash screen shows and reads campaign settings from the remote config section
 * us_splash_section. Display calls go to the primary display when it reports ready, and otherwise
 * to fallbackView. fallbackView starts null and nothing here assigns it, so an unready primary
 * shows nothing and yields empty text. Start and end times use the yyyy-MM-dd HH:mm format and are
 * compared with the current clock. The shared instance comes from SplashManagerHolder.
 */
package com.cmcm.splash;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cmcm.onews.common.Logger;
import com.cmcm.remoteconfig.CloudConfigReader;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SplashManager {
    SplashManager() {

    }

    /**
     * The primary display receives this manager while the manager's own construction is still
     * under way.
     */
    private SplashAdDisplay splashView = new DefaultSplashAdDisplay(this);

    private SplashAdDisplay fallbackView = null;

    public static SplashManager getInstance() {
        return SplashManagerHolder.INSTANCE;
    }

    private void logDebug(String msg) {
        if (Logger.DEBUG) {
            Logger.d("suj", msg);
        }
    }

    /**
     * True only when the end time parses and is now or later. An empty or unparsable value gives
     * false, and so does the default "1970-01-01 00:00", so a campaign with no configured end
     * never counts as valid.
     */
    final boolean isEndTimeValid() {
        boolean result = false;

        String endTime = getActionEndTime();
        if (!TextUtils.isEmpty(endTime)) {
            // Parsed in the device's default time zone, so the same configured time maps to
            // different instants on devices in different zones.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long end = 0;
            try {
                end = formatter.parse(endTime).getTime();
                if (end >= System.currentTimeMillis()) {
                    result = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * True once the current time reaches the start. The default "1970-01-01 00:00" counts as
     * already started, while an unparsable value counts as not started.
     */
    final boolean isStarted() {
        boolean result = false;
        String startTime = getActionStartTime();
        if (!TextUtils.isEmpty(startTime)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long start = 0;
            try {
                start = formatter.parse(startTime).getTime();
                if (System.currentTimeMillis() >= start) {
                    result = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    final String getSplashPicUrl() {
        return CloudConfigReader.getString(2,
                "us_splash_section",
                "splash_pic_url", "");
    }

    /**
     * Gives 0 when the key is absent from the config.
     */
    final int getActionType() {
        return CloudConfigReader.getInt(2,
                "us_splash_section", "splash_action_type", 0);
    }

    private String getActionStartTime() {
        return CloudConfigReader.getString(2,
                "us_splash_section", "splash_action_start_time",
                "1970-01-01 00:00");
    }

    private String getActionEndTime() {
        return CloudConfigReader.getString(2,
                "us_splash_section", "splash_action_end_time",
                "1970-01-01 00:00");
    }

    final String getActionData() {
        return CloudConfigReader.getString(2,
                "us_splash_section", "splash_action_data", "");
    }

    private int getWifiSwitch() {
        return CloudConfigReader.getInt(2,
                "us_splash_section", "splash_wifi_switch", 0);
    }

    final boolean isWifiOnly() {
        // Only the value 1 turns on Wi-Fi-only. The default of 0 and any other value leave it off.
        return getWifiSwitch() == 1;
    }

    final String getActionId() {
        return CloudConfigReader.getString(2,
                "us_splash_section",
                "splash_action_id", "");
    }

    final String getMatchId() {
        // Unlike the other string settings, this one defaults to "0" instead of an empty string.
        return CloudConfigReader.getString(2,
                "us_splash_section",
                "splash_match_id", "0");
    }

    public void show(ImageView view) {
        if (splashView != null) {
            // Readiness is checked at call time, so a primary that becomes ready later takes over
            // from the fallback.
            if (splashView.isReady()) {
                splashView.show(view);
            } else if (fallbackView != null) {
                fallbackView.show(view);
            }
        }
    }

    /**
     * True when either display is ready. With no primary, false is returned even if a fallback
     * exists.
     */
    public boolean hasSplash() {
        if (splashView != null) {
            boolean result = splashView.isReady();
            if (!result && fallbackView != null) {
                result = fallbackView.isReady();
            }

            return result;
        }

        return false;
    }

    public void show(View view) {
        if (splashView != null) {
            if (splashView.isReady()) {
                splashView.show(view);
            } else if (fallbackView != null) {
                fallbackView.show(view);
            }
        }
    }

    /**
     * Only the primary display is prepared, and the fallback is never prepared here.
     */
    public void prepare() {
        if (splashView != null) {
            splashView.prepare();
        }
    }

    /**
     * The description comes from the same display that show would choose, or is an empty string
     * when neither applies.
     */
    public String getDisplayText() {
        if (splashView != null) {
            if (splashView.isReady()) {
                return splashView.getDescription();
            } else if (fallbackView != null) {
                return fallbackView.getDescription();
            }
        }
        return "";
    }

}

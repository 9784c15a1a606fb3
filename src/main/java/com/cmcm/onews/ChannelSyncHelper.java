/*
 * Refreshes the cloud channel list kept in NewsPreferences at most once per 24 hours. It saves the
 * channels string from NewsSdk, with a new request time, only when that string is non-empty and
 * differs from the saved copy.
 */
package com.cmcm.onews;

import android.text.TextUtils;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.NewsPreferences;

public class ChannelSyncHelper {
    public static void syncChannels() {
        String channels;
        long requestTime = NewsPreferences.getInstance(MainEntry.getContext()).getCategoryCloudRequestTime();
        long currentTime = System.currentTimeMillis();
        // 86400000 ms is 24 hours, and 0 means no time was saved. For example, with a saved time
        // of 1,000,000 and a current time of 50,000,000 the gap is 49,000,000, which is under the
        // limit, so nothing is fetched.
        if (requestTime == 0 || currentTime - requestTime >= 86400000) {
            channels = NewsSdk.INSTAMCE.getChannelsConfig();
            Logger.verbose("channels=" + channels);
            if (!TextUtils.isEmpty(channels)) {
                String oldCate = NewsPreferences.getInstance(MainEntry.getContext()).getCategoryCloud();
                // Same data returns without saving a new request time, so the next call fetches
                // again.
                if (oldCate.equals(channels)) {
                    Logger.verbose("!!!!Same data");
                    return;
                }
                NewsPreferences.getInstance(MainEntry.getContext()).setCategoryCloud(channels);
                NewsPreferences.getInstance(MainEntry.getContext()).setCategoryCloudRequestTime(System.currentTimeMillis());
                return;
            }
            return;
        }
        Logger.verbose("!!!!不到一天时间");
    }
}

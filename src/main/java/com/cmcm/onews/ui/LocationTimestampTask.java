/*
 * Reads the cities update time from NewsSdk on a background thread and, on completion, compares it
 * with the stored one. A positive time records the current clock as the last check and stores the
 * fetched time when it differs. The city list is reloaded only when a stored time already existed.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.NewsPreferences;

public class LocationTimestampTask
        extends BackgroundTask {
    final NewsLocationSelectActivity activity;

    public LocationTimestampTask(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object lastUpdateTime) {
        saveTimestamp((Long) lastUpdateTime);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchTimestamp();
    }

    protected Long fetchTimestamp(Void... params) {
        return NewsSdk.INSTAMCE.getCitiesUpdateTime();
    }

    protected void saveTimestamp(Long lastUpdateTime) {
        if (!activity.isFinishing() && lastUpdateTime > 0L) {
            NewsPreferences.getInstance(activity).setLastUpdateTimestamp(System.
                    currentTimeMillis());
            long oldTime = NewsPreferences.getInstance(activity).getCitiesUpdateTimestamp();
            if (lastUpdateTime != oldTime) {
                NewsPreferences.getInstance(activity).setCitiesUpdateTimestamp(lastUpdateTime);
                // For example, stored 0 and fetched 500 stores 500 without reloading, while stored
                // 400 and fetched 500 stores 500 and reloads the list.
                if (oldTime > 0L) {
                    new LocationListLoadTask(activity).execute();
                }
            }
        }
    }
}

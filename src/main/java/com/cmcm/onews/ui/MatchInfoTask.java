/*
 * Fetches the raw detail text for a content ID in the background and, once that is done, turns it
 * into a NewsItem for the direct-sending activity. The JSON object is wrapped in a one-element
 * array and stored as the item's matches, and then the activity loads its content; an empty result
 * or bad JSON shows the activity's error view instead. The activity is held weakly, and one that
 * is finishing is left alone.
 */
package com.cmcm.onews.ui;

import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.request.NewsRequestManager;

public class MatchInfoTask extends BackgroundTask {
    private WeakReference activityRef;

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchMatchInfo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    public MatchInfoTask(NewsDirectSendingActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    protected String fetchMatchInfo(String... params) {
        Log.i("cc", "notify GetMatchInfoTask...");
        // Only the first parameter is used, so execute must get at least one string.
        return NewsRequestManager.getInstance().fetchRawDetail(params[0]);
    }

    protected void handleResult(String result) {
        Log.i("cc", "result:" + result);
        if (activityRef != null && activityRef.get() != null) {
            NewsDirectSendingActivity activity = (NewsDirectSendingActivity) activityRef.get();
            if (!activity.isFinishing()) {
                if (!TextUtils.isEmpty(result)) {
                    NewsItem news = new NewsItem();
                    try {
                        JSONObject newsObject = new JSONObject(result);
                        // A response {"a":1} is stored as [{"a":1}].
                        JSONArray newsArray = new JSONArray();
                        newsArray.put(0,newsObject);
                        news.setMatches(newsArray.toString());
                        activity.news = news;
                        activity.loadContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.showError();
                    }
                } else {
                    activity.showError();
                }
            }
        }
    }
}

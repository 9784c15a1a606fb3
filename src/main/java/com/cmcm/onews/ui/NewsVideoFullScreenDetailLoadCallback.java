/*
 * Handles the loaded detail for full-screen video. It takes the first news item and parses its
 * first video entry as JSON, storing the url field as the activity's video URL string. It may
 * report the item for its scenario, then reloads the ad or reports success before telling the
 * activity the detail is loaded. Every other path reports failure to the ad tracker.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.async.DataRequestCallback;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.event.AdTracker;
import com.cmcm.onews.ui.card.NewsReporter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class NewsVideoFullScreenDetailLoadCallback extends DataRequestCallback {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenDetailLoadCallback(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
    protected void onDataResult(DataResult result) {
        super.onDataResult(result);
        try {
            // An error, a null list or an empty list all count as failure.
            if (result.isError() || result.getNewsList() == null || result.getNewsList().size() <= 0) {
            	AdTracker.reportFailure();
            } else {
                Logger.info("[loadDetail onLoadResultInBackground] : " + result.getNewsList().toString());
                activity.news = result.getNewsList().get(0);
                ArrayList<String> videoUrls = activity.news.getVideoList();
                // A null or empty video list leaves nothing to play, so it is reported as failure.
                if (videoUrls != null && videoUrls.size() > 0) {
                    String json = videoUrls.get(0);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        activity.videoUrl = jsonObject.optString("url");
                        if (activity.isReportEnabled()) {
                            NewsReporter.reportItemForScenario(result.getScenario(), activity.news);
                        }
                        // Items whose scenario hex matches that of 128 reload the ad instead of
                        // reporting success.
                        if (activity.news.getScenarioHex() != null && ScenarioIds.toHexString(128).equals(activity.news.getScenarioHex())){
                    		activity.reloadAd();
                    	}else {
                    		AdTracker.reportSuccess();
                    	}
                        activity.onDetailLoaded();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AdTracker.reportFailure();
                    }
                } else {
                    AdTracker.reportFailure();
                }
            }
        } catch (Exception e) {
        	AdTracker.reportFailure();
            e.printStackTrace();
        }
    }
}

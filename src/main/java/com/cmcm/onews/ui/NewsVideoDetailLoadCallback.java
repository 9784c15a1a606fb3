package com.cmcm.onews.ui;

import android.net.Uri;

import com.cmcm.onews.async.DataRequestCallback;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.tracking.AdTracker;
import com.cmcm.onews.ui.card.NewsReporter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class NewsVideoDetailLoadCallback extends DataRequestCallback {

	final NewsVideoActivity activity;

	NewsVideoDetailLoadCallback(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	protected void onLoadResultInBackground(DataResult result) {
		super.onLoadResultInBackground(result);
		try {
			if (result.hasError() || result.response.getNewsList() == null || result.response.getNewsList().size() <= 0) {
				AdTracker.reportFailure();
			} else {
				Logger.info("[loadDetail onLoadResultInBackground] : " + result.response.getNewsList().toString());
				activity.news = (NewsItem) result.response.getNewsList().get(0);
				ArrayList<String> videoUrls = activity.news.getVideoUrls();
				if (videoUrls != null && videoUrls.size() > 0) {
					String json = videoUrls.get(0);
					try {
						JSONObject jsonObject = new JSONObject(json);
						String url = jsonObject.optString("url");
						activity.videoUri = Uri.parse(url);
						if (-1 == activity.streamType) {
							activity.streamType = NewsVideoActivity.resolveStreamType(activity.videoUri, activity.videoFormat);
						}
						if (activity.isReportEnabled()) {
							NewsReporter.reportItemForScenario(result.response.getQuery().getScenario(), activity.news);
						}
						if (activity.news.getScenario() != null && ScenarioIds.of(128).equals(activity.news.getScenario())){
							activity.reloadAd();
						}else {
							AdTracker.reportSuccess();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						AdTracker.reportFailure();
					}
				}
			}
		} catch (Exception e) {
			AdTracker.reportFailure();
			e.printStackTrace();
		}
	}
}

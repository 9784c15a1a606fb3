/*
 * Receives VIEW intents whose data string OnewsUri accepts and sends a CnReport when the boolean
 * extra "cnreport" is true. It then routes links containing "/topic" to the single-topic screen
 * and passes any other link to OnewsUri.handleUrl. The activity shows no UI of its own and
 * finishes inside onCreate whatever the outcome.
 */
package com.cmcm.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.link.OnewsUri;
import com.cmcm.onews.report.CnReport;
import com.cmcm.onews.ui.NewsBaseUIActivity;
import com.cmcm.onews.ui.NewsSingleTopicActivty;

/**
 * Deeplink start activity
 */
public class DeepLinkActivity extends NewsBaseUIActivity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without intent data there is nothing to route, so the activity closes at once.
		if (getIntent() == null || getIntent().getData() == null) {
			finish();
			return;
		}
		handleDeepLinkIntent();
		finish();
	}

	private boolean handleDeepLinkIntent() {
		Intent intent = getIntent();
		String action = intent.getAction();
		String intentData = intent.getDataString();
		boolean isHandle = false;
		if (Intent.ACTION_VIEW.equals(action) && !TextUtils.isEmpty(intentData)
				&& OnewsUri.isOnewsUri(intentData)) {
			if(intent.getBooleanExtra("cnreport", false)){
				if(Logger.DEBUG) Log.d("FaceBookDeepLink", "cnreport go!");
				new CnReport().report();
			}
			// This is a plain substring test, so a data string with "/topic" anywhere in it takes
			// this branch.
			if (intentData.contains("/topic")) {
				isHandle = openTopic(intentData);
			}else{
				isHandle = OnewsUri.handleUrl(intentData, this);
			}
			
		}
		return isHandle;
	}

	public boolean openTopic(String uriString){
		Uri uri = Uri.parse(uriString);
		uri.getLastPathSegment();
		String ss = uri.getQueryParameter("ss");
		String topicName = uri.getQueryParameter("name");
		ONewsScenario scenario = new ONewsScenario();
		scenario.parseValue(ss);
		// The ss query value is passed on as a raw string, and Uri.getQueryParameter gives null
		// when the parameter is absent.
		return NewsSingleTopicActivty.start(this, ss, topicName);
    }
	
}

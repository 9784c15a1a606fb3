/*
 * Watches the stored deeplink content id: checkReady reports ready once ConfigPreferences holds a
 * non-empty id. onFinish then stops and clears DeepLinkHelper's shared scheduler, wipes the stored
 * id and opens that news item by id.
 */
package com.cmcm.deeplink;

import android.text.TextUtils;

import com.cm.util.WorkTask;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.AppContext;

/**
 * Check deeplink task
 */
class DeepLinkWorkTask implements WorkTask {

	@Override
	public void onStart() {
	}

	@Override
	public boolean checkReady() {
		String contentId = ConfigPreferences.getInstance(AppContext.getContext()).getDeepLinkContentId();
		Logger.log("DeepLinkHelper", "onWorkSchedule .....");
		return !TextUtils.isEmpty(contentId);
	}

	@Override
	public void onFinish(boolean responseMode) {
		if (DeepLinkHelper.workScheduler != null) {
			DeepLinkHelper.workScheduler.stop();
			DeepLinkHelper.workScheduler = null;
		}
		String contentId = ConfigPreferences.getInstance(AppContext.getContext()).getDeepLinkContentId();
		if (!TextUtils.isEmpty(contentId)) {
			// The stored id is cleared before the news is opened, so a later check finds nothing
			// and the same link is not shown twice.
			ConfigPreferences.getInstance(AppContext.getContext()).setDeepLinkContentId("");
			DeepLinkHelper.openNewsById(contentId, AppContext.getContext());
		}
	}
}

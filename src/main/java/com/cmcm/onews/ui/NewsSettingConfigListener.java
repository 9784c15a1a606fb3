/*
 * Reacts to a language choice on the settings screen by telling the activity which language was
 * picked. Only when the choice differs from the stored locale does it save the locale, refresh the
 * session id, set the config manager's status and queue a language change task. The activity's
 * texts are refreshed in every case.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.DeviceInfoCache;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.service.LanguageChangeTask;
import com.cmcm.onews.ui.widget.LanguageSelectionListener;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.PrefsUtil;

class NewsSettingConfigListener implements LanguageSelectionListener {

	final NewsSettingActivity activity;

	NewsSettingConfigListener(NewsSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLanguageSelected(LocaleSettings locale) {
		LocaleSettings oldLocale = ConfigPreferences.getInstance(activity).loadLocale(activity);
		// English maps to 1 and Spanish to 2; any other language skips this notice.
		if (LocaleSettings.ENGLISH.equals(locale.getLanguage())) {
			activity.onLanguageChanged(1);
		} else if (LocaleSettings.SPANISH.equals(locale.getLanguage())) {
			activity.onLanguageChanged(2);
		}
		
		// Comparing with the locale loaded before saving keeps a repeat pick of the current
		// language from redoing this work.
		if (!locale.getLanguage().equals(oldLocale.getLanguage())) {
			ConfigPreferences.getInstance(activity).saveLocale(locale);
			PrefsUtil.saveLocale(locale, AppContext.getContext());
			
			DeviceInfoCache.getInstance().refreshSessionId();
			
			ConfigManager.getInstance(AppContext.getContext()).setStatus(1);
			BackgroundThread.post(new LanguageChangeTask());
		}
		activity.refreshTexts();
	}
}

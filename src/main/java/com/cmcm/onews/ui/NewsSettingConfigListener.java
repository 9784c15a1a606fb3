package com.cmcm.onews.ui;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.DeviceInfoCache;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.service.LanguageChangeTask;
import com.cmcm.onews.ui.widget.LocaleSelectListener;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.PrefsUtil;

class NewsSettingConfigListener implements LocaleSelectListener {

	final NewsSettingActivity activity;

	NewsSettingConfigListener(NewsSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLocaleSelected(LocaleSettings locale) {
		LocaleSettings oldLocale = ConfigPreferences.getInstance(activity).loadLocale(activity);
		if (LocaleSettings.ENGLISH.equals(locale.getLanguage())) {
			activity.setLanguageType(1);
		} else if (LocaleSettings.SPANISH.equals(locale.getLanguage())) {
			activity.setLanguageType(2);
		}
		
		if (!locale.getLanguage().equals(oldLocale.getLanguage())) {
			ConfigPreferences.getInstance(activity).saveLocale(locale);
			PrefsUtil.saveLocale(locale, AppContext.getContext());
			
			DeviceInfoCache.getInstance().refreshSessionId();
			
			ConfigManager.getInstance(AppContext.getContext()).setRefreshState(1);
			BackgroundThread.post(new LanguageChangeTask());
		}
		activity.refreshTexts();
		activity.onLocaleChanged(locale);
	}
}

/*
 * Applies a language picked on the settings screen. English and Spanish are reported to the
 * hosting activity as 1 and 2. If the choice differs from the saved locale, it is stored in both
 * preference stores, the session id is refreshed, the config manager's status and tag are reset,
 * and a LanguageChangeTask is posted to the background thread.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.service.LanguageChangeTask;
import com.cmcm.onews.ui.widget.LanguageSelectionListener;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.PrefsUtil;
import com.cmcm.onews.DeviceInfoCache;

class LanguageConfigListener implements LanguageSelectionListener {

    final NewsSettingFragment fragment;

    LanguageConfigListener(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLanguageSelected(LocaleSettings settings) {
        // The saved locale is read before any save, so the comparison below sees the previous
        // language.
        LocaleSettings oldLocaleSettings = ConfigPreferences
                .getInstance(fragment.getActivity()).loadLocale(fragment.getActivity());

        if (LocaleSettings.ENGLISH.equals(settings.getLanguage())) {
            if (fragment.mActivity != null) {
                fragment.mActivity.onLanguageChanged(1);
            }
        } else if (LocaleSettings.SPANISH.equals(settings.getLanguage())) {
            if (fragment.mActivity != null) {
                fragment.mActivity.onLanguageChanged(2);
            }
        }

        if (!settings.getLanguage().equals(oldLocaleSettings.getLanguage())) {
            ConfigPreferences.getInstance(fragment.getActivity()).saveLocale(settings);
            PrefsUtil.saveLocale(settings, AppContext.getContext());
            DeviceInfoCache.getInstance().refreshSessionId();
            ConfigManager.getInstance(AppContext.getContext()).setStatus(1);
            ConfigManager.getInstance(AppContext.getContext()).setTag("");
            BackgroundThread.post(new LanguageChangeTask());
        }
        // This runs even when the language is unchanged, so the fragment's changeLanguage is
        // called on every selection.
        fragment.changeLanguage();
    }
}

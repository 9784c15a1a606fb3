package com.cmcm.remoteconfig;

import com.cm.ChannelUtil;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.MainEntry;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.util.AppInfoUtil;
import com.cmcm.onews.util.NetworkUtil;
import com.ijinshan.cloudconfig.callback.AppInfoProvider;

/**
 * Reports the app version, package name, language and channel to the cloud config library.
 */
final class CloudConfigAppInfo implements AppInfoProvider {
    CloudConfigAppInfo() {
    }

    @Override
    public String getAppVersion() {
        long versionCode = 0;
        // Reports version 0 if the lookup throws.
        try {
            versionCode = AppInfoUtil.getVersionCode(AppContext.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }

    @Override
    public String getPackageName() {
        // The name is chosen by build type, not read from the installed package.
        return NetworkUtil.isCnBuild() ? "com.ijinshan.news_cn" : "com.cmcm.newsindia";
    }

    @Override
    public String getLanguage() {
        LocaleSettings settings = ConfigPreferences.getInstance(MainEntry.getAppContext()).loadLocale(MainEntry.getAppContext());
        // Uses the saved locale's language, or the default locale's language when none is saved.
        return settings != null ? settings.getLanguage() : LocaleSettings.getDefault().getLanguage();
    }

    @Override
    public String getChannel() {
        // The channel id is sent as a decimal string.
        return String.valueOf(ChannelUtil.getChannelId());
    }
}

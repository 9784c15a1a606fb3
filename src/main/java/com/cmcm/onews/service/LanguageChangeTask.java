/*
 * Runnable that reacts to a language change: it refreshes the cloud config, sets the news SDK's
 * language to the tag of the locale stored in config preferences, and then notifies the ad
 * tracker. These steps run in that order on whichever thread runs the task.
 */
package com.cmcm.onews.service;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.event.AdTracker;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigManager;

public class LanguageChangeTask implements Runnable {


    @Override
    public void run() {
        refreshConfig();
    }

    private void refreshConfig() {

        if (Logger.DEBUG) {
            Logger.logTask("language_change");
        }

        /** 更新云控配置 */
        CloudConfigManager.getInstance().refresh();

        NewsSdk.INSTAMCE.setLanguage(ConfigPreferences.getInstance(AppContext.getContext())
                .loadLocale(AppContext.getContext()).getLocaleTag());

        AdTracker.notifyLanguageChanged();

    }
}

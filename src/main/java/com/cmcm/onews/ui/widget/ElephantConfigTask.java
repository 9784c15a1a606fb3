/*
 * Runnable that reports the given LocaleSettings through the view, then refreshes the cloud config
 * and starts ONewsService with the application context, in that order.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.service.ONewsService;
import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfig;

class ElephantConfigTask implements Runnable {
    final NewsElephantView view;
    final LocaleSettings config;

    ElephantConfigTask(NewsElephantView view, LocaleSettings config) {
        this.view = view;
        this.config = config;
    }

    @Override
    public void run() {
        view.reportLanguage(config);
        DeepCloudConfig.getInstance().update();
        ONewsService.start(AppContext.getContext());
    }
}

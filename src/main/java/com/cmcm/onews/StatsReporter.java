/*
 * Report hooks for the news SDK, written as a NewsVideoManager subclass. Each override sends one
 * report object, launches the album screen, or posts work to BackgroundThread. createHttpTask
 * hands out a new HttpTraceListener on every call, and that listener sends its own reports for
 * each request.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cm.kinfoc.BaseInfoConfig;
import com.cm.kinfoc.KInfocReporter;
import com.cmcm.onews.common.NewsVideoManager;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.AdActionReport;
import com.cmcm.onews.report.ErrorReport;
import com.cmcm.onews.report.EventReport;
import com.cmcm.onews.request.RequestCallback;
import com.cmcm.onews.service.TranslateToHindiTask;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;

public class StatsReporter extends NewsVideoManager {
    /**
     * Not an override; callers use it directly to pass the base info config to
     * KInfocReporter.init.
     */
    public void initKinfoc(BaseInfoConfig baseInfoCfg) {
        KInfocReporter.init(baseInfoCfg);
    }

    @Override // com.cmcm.onews.common.NewsVideoManager
    public void reportAdAction(int scenario, int position) {
        AdActionReport report = new AdActionReport();
        // The network type comes from the show-image preference, 1 when images are shown and 2
        // otherwise; the real connection is not looked at.
        report.setNetworkType(NewsPreferences.getInstance(AppContext.getContext()).isShowImage() ? 1 : 2);
        report.setCarrier(NetworkUtils.getCarrierName(AppContext.getContext()));
        report.setAction(scenario);
        report.setPosition(position);
        report.send();
    }

    @Override // com.cmcm.onews.common.NewsVideoManager
    public void reportEvent(String name, int code, String msg) {
        new EventReport().setName(name).setCode(code).setMessage(msg).send();
    }

    @Override // com.cmcm.onews.common.NewsVideoManager
    public void reportEventWithExtra(String secureBaseUrl, int code, String message, String extra) {
        // Sends an ErrorReport, not an EventReport, carrying the URL, code, message and extra.
        new ErrorReport().setUrl(secureBaseUrl).setCode(code).setMessage(message).setExtra(extra).send();
    }

    @Override // com.cmcm.onews.common.NewsVideoManager
    public RequestCallback createHttpTask() {
        // A new listener per call gives each request its own tracer.
        return new HttpTraceListener(this);
    }

    @Override // com.cmcm.onews.common.NewsVideoManager
    public void openAlbum(Context context, ONewsScenario scenario, String key) {
        NewsAlbumActivity.launchWithKey(context, scenario, key);
    }

    @Override // com.cmcm.onews.common.NewsVideoManager
    public void startServiceTask(String reason) {
        BackgroundThread.post(new TranslateToHindiTask(reason));
    }
}

package com.cmcm.onews.base;

import android.app.Activity;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.report.CountReport;
import com.cmcm.onews.report.DurationReport;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;

import java.util.ArrayList;

/**
 * 所有Actitity管理类
 */
public enum ActivityStack {
    /**
     * Single shared instance; the JVM creates enum constants once, during class initialization.
     */
    INSTANCE;

    /**
     * Guarded by its own monitor, which every method below locks. Holds each activity at most
     * once, in the order it was added.
     */
    private ArrayList activities = new ArrayList();

    public void addActivity(Activity c) {
        synchronized (activities) {
            // Duplicates are skipped, so one removeActivity call is enough to take an activity
            // out.
            if (!activities.contains(c)) {
                activities.add(c);
            }
        }
    }

    public void removeActivity(Activity c) {
        synchronized (activities) {
            activities.remove(c);
            // An empty list counts as the app exiting. All exit reports run, still under the lock,
            // each time a removal leaves the list empty. That includes removing an activity that
            // was never added while the list is already empty.
            if (activities.size() == 0) {
                if (Logger.DEBUG) {
                    Logger.logApp("exit app");
                }
                reportSessionStats();
                reportUserStats();
                reportDeviceStats();
                reportPendingUpload();
                reportFailedUpload();
                reportUnfinishedTasks();
                reportExpiredTasks();
                AdReportManager.getInstance().onAppExit();
            }
        }
    }

    public void finishAll() {
        synchronized (activities) {
            if (!activities.isEmpty()) {
                int size = activities.size();
                Activity c = null;
                // Finishes the most recently added activity first. The list is then cleared here
                // rather than waiting for removeActivity calls.
                for (int i = size - 1; i >= 0; i--) {
                    c = (Activity) activities.get(i);
                    if (c != null) {
                        c.finish();
                    }
                }
                activities.clear();
            }
        }
    }

    protected void reportSessionStats() {
        DurationReport reportor = new DurationReport();
        // Image mode is 1 when images are shown and 2 otherwise.
        int imageMode = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2;
        reportor.setImageMode(imageMode);
        reportor.setDuration(AdReportManager.getInstance().getSessionDuration());
        reportor.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        reportor.setType(3);
        reportor.setAction(1);
        reportor.report();
    }

    protected void reportUserStats() {
        DurationReport reportor = new DurationReport();
        int imageMode = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2;
        reportor.setImageMode(imageMode);
        reportor.setDuration(AdReportManager.getInstance().getUserDuration());
        reportor.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        reportor.setType(6);
        reportor.setAction(1);
        reportor.report();
    }

    protected void reportDeviceStats() {
        DurationReport reportor = new DurationReport();
        int imageMode = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2;
        reportor.setImageMode(imageMode);
        reportor.setDuration(AdReportManager.getInstance().getSessionDuration());
        reportor.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        reportor.setType(7);
        reportor.setAction(1);
        reportor.report();
    }

    protected void reportPendingUpload() {
        CountReport reportor = new CountReport();
        reportor.setCount(AdReportManager.getInstance().getPendingUploadCount());
        reportor.setValue(AdReportManager.getInstance().getPendingUploadValue());
        reportor.setExtra(AdReportManager.getInstance().getPendingUploadExtra());
        reportor.setAction(1);
        reportor.setReportType(1);
        reportor.report();
    }

    /**
     * Shares report type 1 with the pending-upload report; action 2 marks failures and action 1
     * marks pending uploads.
     */
    protected void reportFailedUpload() {
        CountReport reportor = new CountReport();
        reportor.setCount(AdReportManager.getInstance().getFailedUploadCount());
        reportor.setValue(AdReportManager.getInstance().getFailedUploadValue());
        reportor.setAction(2);
        reportor.setReportType(1);
        reportor.report();
    }

    private void reportExpiredTasks() {
        // No report is sent when the count is zero.
        if (AdReportManager.getInstance().getExpiredTaskCount() > 0) {
            CountReport reportor = new CountReport();
            reportor.setCount(AdReportManager.getInstance().getExpiredTaskCount());
            reportor.setValue(AdReportManager.getInstance().getExpiredTaskValue());
            reportor.setExtra(AdReportManager.getInstance().getExpiredTaskExtra());
            reportor.setAction(1);
            reportor.setReportType(3);
            reportor.report();
        }
    }

    /**
     * Report type 2 is for unfinished tasks and 3 for expired tasks; both are skipped when their
     * count is zero.
     */
    private void reportUnfinishedTasks() {
        if (AdReportManager.getInstance().getUnfinishedTaskCount() > 0) {
            CountReport reportor = new CountReport();
            reportor.setCount(AdReportManager.getInstance().getUnfinishedTaskCount());
            reportor.setValue(AdReportManager.getInstance().getUnfinishedTaskValue());
            reportor.setExtra(AdReportManager.getInstance().getUnfinishedTaskExtra());
            reportor.setAction(1);
            reportor.setReportType(2);
            reportor.report();
        }
    }
}

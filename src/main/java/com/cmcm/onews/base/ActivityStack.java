/*
 * Tracks the app's live activities in one process-wide list and treats the moment that list
 * empties as app exit. addActivity and removeActivity keep the list free of duplicates, and all
 * access locks on the list itself. When a removal leaves the list empty, a fixed series of
 * duration and count reports goes out in order, and then the ad report manager is told the app
 * exited. finishAll finishes every tracked activity and clears the list without sending those
 * reports.
 */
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
    INSTANCE;

    /**
     * Raw list of Activity objects. Every method synchronizes on this list object, so the field
     * must never be reassigned or the lock would no longer be shared.
     */
    private ArrayList activities = new ArrayList();

    public void addActivity(Activity activity) {
        synchronized (activities) {
            // The contains check keeps each activity in the list at most once, so a repeated add
            // is ignored and a single remove takes it out.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            // Exit is detected by size zero after a removal. Removing an untracked activity while
            // the list is already empty also reaches this branch and sends the reports again.
            if (activities.size() == 0) {
                if (Logger.DEBUG) {
                    Logger.logApp("exit app");
                }
                // The reports run on the caller's thread while the lock is held, so addActivity
                // and finishAll on other threads wait until all of them return.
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
                Activity activity = null;
                // Walks from the last added activity to the first, so the most recent one is
                // finished first; null entries are skipped.
                for (int i = size - 1; i >= 0; i--) {
                    activity = (Activity) activities.get(i);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Clearing here sends none of the exit reports; only removeActivity sends them.
                activities.clear();
            }
        }
    }

    protected void reportSessionStats() {
        DurationReport reporter = new DurationReport();
        // Image mode is 1 when images are shown and 2 otherwise; the next two methods use the same
        // mapping.
        int imageMode = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2;
        reporter.setImageMode(imageMode);
        reporter.setDuration(AdReportManager.getInstance().getSessionDuration());
        reporter.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        // Type 3 with action 1. The user and device reports differ only in type (6 and 7) and, for
        // the user report, in which duration is read.
        reporter.setType(3);
        reporter.setAction(1);
        reporter.report();
    }

    protected void reportUserStats() {
        DurationReport reporter = new DurationReport();
        int imageMode = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2;
        reporter.setImageMode(imageMode);
        reporter.setDuration(AdReportManager.getInstance().getUserDuration());
        reporter.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        reporter.setType(6);
        reporter.setAction(1);
        reporter.report();
    }

    protected void reportDeviceStats() {
        DurationReport reporter = new DurationReport();
        int imageMode = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2;
        reporter.setImageMode(imageMode);
        reporter.setDuration(AdReportManager.getInstance().getSessionDuration());
        reporter.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        reporter.setType(7);
        reporter.setAction(1);
        reporter.report();
    }

    protected void reportPendingUpload() {
        // Sent even when the pending count is zero, unlike the expired and unfinished reports
        // below.
        CountReport reporter = new CountReport();
        reporter.setCount(AdReportManager.getInstance().getPendingUploadCount());
        reporter.setValue(AdReportManager.getInstance().getPendingUploadValue());
        reporter.setExtra(AdReportManager.getInstance().getPendingUploadExtra());
        reporter.setAction(1);
        reporter.setReportType(1);
        reporter.report();
    }

    /**
     * Same shape as the pending report, but with action 2 and no extra field.
     */
    protected void reportFailedUpload() {
        CountReport reporter = new CountReport();
        reporter.setCount(AdReportManager.getInstance().getFailedUploadCount());
        reporter.setValue(AdReportManager.getInstance().getFailedUploadValue());
        reporter.setAction(2);
        reporter.setReportType(1);
        reporter.report();
    }

    private void reportExpiredTasks() {
        // Skipped unless the count is positive. The count is read again for the report, so the
        // value sent comes from a second call.
        if (AdReportManager.getInstance().getExpiredTaskCount() > 0) {
            CountReport reporter = new CountReport();
            reporter.setCount(AdReportManager.getInstance().getExpiredTaskCount());
            reporter.setValue(AdReportManager.getInstance().getExpiredTaskValue());
            reporter.setExtra(AdReportManager.getInstance().getExpiredTaskExtra());
            reporter.setAction(1);
            reporter.setReportType(3);
            reporter.report();
        }
    }

    /**
     * Report type 2 with the same guard as the expired report (type 3); removeActivity sends this
     * one first.
     */
    private void reportUnfinishedTasks() {
        if (AdReportManager.getInstance().getUnfinishedTaskCount() > 0) {
            CountReport reporter = new CountReport();
            reporter.setCount(AdReportManager.getInstance().getUnfinishedTaskCount());
            reporter.setValue(AdReportManager.getInstance().getUnfinishedTaskValue());
            reporter.setExtra(AdReportManager.getInstance().getUnfinishedTaskExtra());
            reporter.setAction(1);
            reporter.setReportType(2);
            reporter.report();
        }
    }
}

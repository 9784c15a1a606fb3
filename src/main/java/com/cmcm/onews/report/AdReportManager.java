package com.cmcm.onews.report;

import android.os.SystemClock;

import com.cmcm.onews.model.NewsItem;

/**
 * Keeps the session's figures for the exit reports: session length and time spent on pages. Ad
 * show/click tracking and ad uploads are ad services, not rebuilt: shows and clicks are dropped, and
 * no upload task is ever pending, failed, expired or unfinished.
 */
public class AdReportManager {
    private static final AdReportManager INSTANCE = new AdReportManager();
    private long sessionStart = SystemClock.elapsedRealtime();
    private long userDuration;

    public static AdReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addStay(long duration) {
        userDuration += duration;
    }

    public void addSpecialStay(long duration) {
        addStay(duration);
    }

    public void onPageLeave(long duration) {
        addStay(duration);
    }

    public void onSpecialPageLeave(long duration) {
        addStay(duration);
    }

    public void reportNewsStay(long duration) {
        addStay(duration);
    }

    public void reportMatchStay(long duration) {
        addStay(duration);
    }

    public void reportShown(String contentId) {
    }

    public void reportClicked(String contentId) {
    }

    public void reportShow(NewsItem item, boolean flag) {
    }

    public void reportClick(NewsItem item, boolean flag) {
    }

    public void report(NewsItem item, boolean flag) {
    }

    public synchronized long getSessionDuration() {
        return SystemClock.elapsedRealtime() - sessionStart;
    }

    public synchronized long getUserDuration() {
        return userDuration;
    }

    public int getPendingUploadCount() {
        return 0;
    }

    public long getPendingUploadValue() {
        return 0;
    }

    public String getPendingUploadExtra() {
        return "";
    }

    public int getFailedUploadCount() {
        return 0;
    }

    public long getFailedUploadValue() {
        return 0;
    }

    public int getExpiredTaskCount() {
        return 0;
    }

    public long getExpiredTaskValue() {
        return 0;
    }

    public String getExpiredTaskExtra() {
        return "";
    }

    public int getUnfinishedTaskCount() {
        return 0;
    }

    public long getUnfinishedTaskValue() {
        return 0;
    }

    public String getUnfinishedTaskExtra() {
        return "";
    }

    /** The exit reports have been sent: a new session starts. */
    public synchronized void onAppExit() {
        sessionStart = SystemClock.elapsedRealtime();
        userDuration = 0;
    }
}

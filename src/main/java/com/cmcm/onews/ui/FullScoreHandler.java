/*
 * Drives the full-score polling loop on the activity's handler. A success message adds scores and
 * updates the online count, and every response, good or bad, schedules message 2 after the
 * activity's refresh interval, which fetches scores again. The activity is held weakly, so a
 * pending message does not keep it alive.
 */
package com.cmcm.onews.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import com.cmcm.c.model.BaseResponse;

/**
 * Messages: 0 request succeeded, 1 request failed, 2 fetch again.
 */
class FullScoreHandler extends Handler {
    private WeakReference activityRef;

    public FullScoreHandler(NewsFullScoreActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef != null && activityRef.get() != null) {
            NewsFullScoreActivity activity = (NewsFullScoreActivity) activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // A success message without a BaseResponse payload skips the update but
                        // still schedules the next fetch.
                        if (msg.obj != null && msg.obj instanceof BaseResponse) {
                            BaseResponse res = (BaseResponse) msg.obj;
                            activity.addScores(res.getItems());
                            //设置当前在线人数
                            activity.updateOnlineCountText(res.getOnlineNumber());
                        }
                        activity.sendDelayedMessage(2, activity.refreshIntervalMs);
                        break;
                    case 1:
                        //失败发送
                        activity.sendDelayedMessage(2, activity.refreshIntervalMs);
                        break;
                    case 2:
                        activity.fetchScores();
                        break;
                    default:
                        break;
                }
            }

        }
    }
}

/*
 * Shows the tip popup in the header layout's window at x 0 and y 60dp, with no gravity. The
 * detail-open-instaview preference is set to true before the show attempt, so it stays set even
 * when showAtLocation throws. Such exceptions are printed and swallowed.
 */
package com.cmcm.onews.ui;

import android.view.Gravity;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.NewsPreferences;

class DetailPopupShowRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    DetailPopupShowRunnable(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.tipPopup != null) {
            NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).setDetailOpenInstaview(true);
            try {
                activity.tipPopup.showAtLocation(activity.headerLayout, Gravity.NO_GRAVITY, 0, DimenUtil.dpToPx(60));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Click handler that skips the display screen. It finishes the activity if it is still alive,
 * reports skip code 1, resets the US guide and shows the splash with the display image.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.splash.SplashManager;

class NewsDisplayClickListener implements View.OnClickListener {
    final NewsDisplayView owner;

    NewsDisplayClickListener(NewsDisplayView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.activity && !owner.activity.isFinishing()) {
            owner.activity.finish();
        }
        // Marked as skipped so that NewsActivityCloseTask does not report a second skip.
        owner.skipped = true;
        owner.reportSkip(1);
        ConfigPreferences.getInstance(AppContext.getContext())
                .resetUsGuide();
        SplashManager.getInstance().show(owner.displayImage);
    }
}

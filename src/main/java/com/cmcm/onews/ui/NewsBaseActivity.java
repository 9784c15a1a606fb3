package com.cmcm.onews.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cmcm.onews.base.ActivityStack;
import com.cmcm.onews.event.EventBusHolder;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.event.NewsEventListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.playback.ResumeTracker;

/**
 * Base of the news screens: each open screen stands on the ActivityStack and is counted by the
 * ResumeTracker while resumed, and events posted on the bus reach it on the UI thread through
 * onEventMessage.
 */
public class NewsBaseActivity extends FragmentActivity {
    /** Where the screen was opened from (":from" extra); 4 is a push notification. */
    protected int from = 50;
    /** Shown under the dislike guide (BaseBannerCallback hides and resets it). */
    View overlayView;

    private final NewsEventListener busListener = new NewsEventListener() {
        @Override
        public void onEvent(NewsEvent event) {
            runOnUiThread(new BaseItemRunnable(NewsBaseActivity.this, event));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.INSTANCE.addActivity(this);
        EventBusHolder.getBus().register(busListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ResumeTracker.getInstance().markResumed(hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ResumeTracker.getInstance().markPaused(hashCode());
    }

    @Override
    protected void onDestroy() {
        EventBusHolder.getBus().unregister(busListener);
        ActivityStack.INSTANCE.removeActivity(this);
        super.onDestroy();
    }

    protected void onEventMessage(NewsEvent event) {
    }

    protected void showDarkView() {
    }

    protected void hideDarkView() {
    }

    protected void onListDataEvent(NewsItem item, ONewsScenario scenario) {
    }

    protected ONewsScenario getScenario() {
        return null;
    }

    public boolean isFromPush() {
        return from == 4;
    }
}

package com.cmcm.onews.ui;

import android.content.Intent;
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
import com.cmcm.onews.report.DetailReport;
import com.cmcm.onews.util.ImpressionCounter;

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
    /** Time the page was in front since the last reset. */
    protected final ImpressionCounter readTimer = new ImpressionCounter();
    /** Set while a screen of the app opened from here is in front: the leave reports are skipped. */
    private boolean innerJump;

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
        innerJump = false;
        readTimer.start();
        ResumeTracker.getInstance().markResumed(hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        readTimer.stop();
        ResumeTracker.getInstance().markPaused(hashCode());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (intent.getComponent() != null && getPackageName().equals(intent.getComponent().getPackageName())) {
            innerJump = true;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    protected boolean isInnerJump() {
        return innerJump;
    }

    /** The page-action report for the news on this page. */
    protected void reportNewsAction(int action, NewsItem item) {
        new DetailReport().setAction(action).setContentId(item.getContentId()).report();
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

    public ONewsScenario getScenario() {
        return null;
    }

    public boolean isFromPush() {
        return from == 4;
    }

    /** Opened from a link (origin 59), which may carry only the content id. */
    public boolean isMatchLaunch() {
        return from == 59;
    }
}

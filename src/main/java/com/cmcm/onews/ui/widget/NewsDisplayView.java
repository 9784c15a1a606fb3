/*
 * A splash display panel with an image, a skip button and a text label. bind must be called after
 * inflation because the constructors neither look up the children nor attach listeners. showAd
 * asks SplashManager to prepare and draw into the image. scheduleHide queues hideTask to run three
 * seconds later. Tapping skip cancels that task, launches NewsActivity, finishes the bound
 * activity and reports the skip with source 2 unless skipped is already true.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.report.StatReporter;
import com.cmcm.onews.ui.NewsActivity;
import com.cmcm.splash.SplashManager;

public class NewsDisplayView extends RelativeLayout implements View.OnClickListener {

    /**
     * Created on the constructing thread. scheduleHide and skipToNews share this handler and
     * hideTask, so a skip can cancel a pending hide.
     */
    private Handler handler = new Handler();
    /**
     * Public so other code can mark the skip as already handled; while it is true, skipToNews
     * sends no report.
     */
    public boolean skipped = false;
    private Runnable hideTask = new NewsActivityCloseTask(this);
    Activity activity;

    ImageView displayImage;
    private LinearLayout skipButton;
    private TextView displayText;

    public NewsDisplayView(Context context) {
        super(context);
    }

    public NewsDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before showSkipText, showAd or the clicks, since the child fields stay null until
     * findViews sets them.
     */
    public void bind(Activity activity) {
        this.activity = activity;
        this.findViews();
        this.bindListeners();
    }

    private void findViews() {
        displayImage = (ImageView)this.findViewById(R.id.image_display);
        skipButton = (LinearLayout)this.findViewById(R.id.btn_display_skip);
        displayText = (TextView)this.findViewById(R.id.tv_display);
    }

    public void showSkipText() {
        this.displayText.setText(R.string.onews__guide_categoty_skip);
    }

    public void showAd() {
        SplashManager.getInstance().prepare();
        SplashManager.getInstance().show(this.displayImage);
    }

    private void bindListeners() {
        this.skipButton.setOnClickListener(this);
        this.displayImage.setOnClickListener(new NewsDisplayClickListener(this));
    }

    public void scheduleHide() {
        // Removing the task first means repeated calls restart the three-second delay instead of
        // queueing a second run.
        this.handler.removeCallbacks(this.hideTask);
        this.handler.postDelayed(this.hideTask, 3000);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_display_skip:
                skipToNews();
                break;
            default:
                break;
        }
    }

    private void skipToNews() {
        // Returns early when bind was never called or the activity is finishing, so a second tap
        // after finish() does not launch NewsActivity again.
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }

        // Cancels the pending hide so hideTask cannot run after the screen has already moved on.
        this.handler.removeCallbacks(this.hideTask);
        NewsActivity.launch(this.activity);
        this.activity.finish();
        ConfigPreferences.getInstance(AppContext.getContext()).resetUsGuide();

        if (!this.skipped) {
            this.reportSkip(2);
        }
    }

    public void reportSkip(int source) {
        // A new reporter is built per call, carrying the given source and SplashManager's current
        // display text.
        StatReporter statReporter = new StatReporter();
        statReporter.setSource(source);
        statReporter.setDisplayText(SplashManager.getInstance().getDisplayText());
        statReporter.report();
    }
}

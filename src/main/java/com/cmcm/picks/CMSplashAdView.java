/*
 * Splash container that inflates a content area and a countdown-and-skip overlay into itself.
 * startCountdown shows the overlay and schedules the shared CountdownTask, which decrements
 * countdownNum through the package fields and reports to the listener when it finishes. A tap on
 * the skip text reports onAdSkipped instead. Call setCountdownNum before startCountdown, and call
 * stopCountdown to cancel the pending tick.
 */
package com.cmcm.picks;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.adsdk.R;

public class CMSplashAdView extends RelativeLayout implements View.OnClickListener {
    public TextView numberText;
    public TextView jumpText;
    public View verticalLine;
    public RelativeLayout timeLayout;
    public RelativeLayout contentView;
    Handler handler;
    int countdownNum;
    SplashAdListener listener;
    public CMSplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RelativeLayout getContentView() {
        return contentView;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cm_splash_time, this);
        timeLayout = (RelativeLayout) view.findViewById(R.id.rl_time_layout);
        // Raised above the content view so the countdown stays visible over whatever is added to
        // the content area.
        timeLayout.bringToFront();
        contentView = (RelativeLayout) view.findViewById(R.id.rl_contentview);
        numberText = (TextView) view.findViewById(R.id.number);
        jumpText = (TextView) view.findViewById(R.id.jump_to_main);
        verticalLine = view.findViewById(R.id.vertical_line);

        jumpText.setOnClickListener(this);
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void removeAdListener() {
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAdSkipped();
        }
    }

    public void setCountdownNum(int num) {
        countdownNum = num;
    }

    /**
     * Shows the current number at once and ticks after 1000 ms. Starting from 5 it shows 5, 4, 3,
     * 2, 1, 0, and onCountdownFinished fires on the tick to 0, about 5 s after start.
     */
    public void startCountdown() {
        numberText.setVisibility(View.VISIBLE);
        numberText.setText(String.valueOf(countdownNum));
        timeLayout.setVisibility(View.VISIBLE);
        verticalLine.setVisibility(View.VISIBLE);
        jumpText.setVisibility(View.VISIBLE);

        // Handler() binds to the calling thread's Looper, so startCountdown must run on a thread
        // that has one, normally the UI thread.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * A single instance, so removeCallbacks in stopCountdown can find and cancel exactly the
     * runnable that was posted.
     */
    public Runnable countdownTask = new CountdownTask(this);

    public void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
            // countdownNum is not reset here, so a later startCountdown resumes from the value
            // showing when it stopped.
            handler = null;
        }
    }
}

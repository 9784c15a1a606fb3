/*
 * No-network view built in code as a centred vertical column: a fixed message, a retry text that
 * callers wire through getRetryButton, and a ProgressBar that starts hidden. showLoading makes the
 * whole view visible and swaps the retry button for the spinner. hideLoading swaps them back and
 * leaves the view's own visibility as it is.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcm.indianews_us.R;

/**
 * The "no network" state of the detail screens: a message with a retry button, which turns into
 * a spinner while a retry is under way.
 */
public class NewsOneNoNetView extends LinearLayout {
    private final TextView retryButton;
    private final ProgressBar progressBar;

    public NewsOneNoNetView(Context context) {
        this(context, null);
    }

    public NewsOneNoNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.onews__no_network);
        addView(message);
        retryButton = new TextView(context);
        retryButton.setText(R.string.onews__retry);
        retryButton.setGravity(Gravity.CENTER);
        retryButton.setPadding(40, 20, 40, 20);
        addView(retryButton);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
    }

    public View getRetryButton() {
        return retryButton;
    }

    public void setViewVisibility(int visibility) {
        // Calls setVisibility only when the value actually changes.
        if (visibility != getVisibility()) {
            setVisibility(visibility);
        }
    }

    public void showLoading() {
        // The view itself may be hidden, so showLoading shows it as well as the spinner.
        setViewVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Only the children swap; if the whole view should go, setViewVisibility must be called
        // too.
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
    }
}

/*
 * A header for pull-to-refresh that inflates an arrow, a progress bar, three status labels and a
 * toast label, then shows and hides them as the pull changes. Callers drive it through the
 * PullListener methods. onPull turns the arrow in step with drag progress. onStateChange picks the
 * visible views for the refreshing state, the release-ready state and every other state. showToast
 * works on its own, either showing a message or fading the toast label out. The last state
 * received is kept in one field, and the constructor applies the initial IDLE value to it.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;

public class FreshTopView extends RelativeLayout implements Animation.AnimationListener, PullListener {
    private ImageView arrowImage;
    private ProgressBar progressBar;

    private TextView pullToRefreshText;
    private TextView releaseToRefreshText;
    private TextView refreshingText;

    private TextView toastText;

    /**
     * Starts as IDLE, and the constructor passes it through onStateChange, so the header first
     * shows the arrow with the pull-to-refresh label.
     */
    private PullState state = PullState.IDLE;

    public FreshTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.onews_pulltorefresh_header_vertical, this);

        this.pullToRefreshText = (TextView)this.findViewById(R.id.pull_to_refresh);
        this.releaseToRefreshText = (TextView)this.findViewById(R.id.release_to_fresh);
        this.refreshingText = (TextView)this.findViewById(R.id.refreshing);

        this.arrowImage = (ImageView)this.findViewById(R.id.pull_to_refresh_image);
        this.progressBar = (ProgressBar)this.findViewById(R.id.pull_to_refresh_progress);
        this.toastText = (TextView)this.findViewById(R.id.top_toast);

        // The arrow drawable is set in code rather than taken from the layout, and is padded on
        // all four sides by the same dimension.
        this.arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.onews__pulltorefresh_default_flip));

        int padding = this.getResources().getDimensionPixelSize(R.dimen.onews__pr_indicator_internal_padding);
        this.arrowImage.setPadding(padding, padding, padding, padding);
        // Applies the starting state so the visibilities are right before the first pull event
        // arrives.
        this.onStateChange(this.state);
    }

    public FreshTopView(Context context) {
        this(context, null);
    }

    /**
     * Changes visibility only when it differs from the current value, and ignores a null view, so
     * a layout without one of the ids does not throw here.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public void showToast(String toast) {

        // Non-empty text makes the label visible and replaces its text. Null or empty text fades
        // the label out, but only if it is not already INVISIBLE, so repeated clears do not
        // restart the fade.
        if (!TextUtils.isEmpty(toast)) {
            if (this.toastText.getVisibility() != View.VISIBLE) {
                this.toastText.setVisibility(View.VISIBLE);
            }
            this.toastText.setText(toast);
        } else {
            if (this.toastText.getVisibility() != View.INVISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.onews_input_bg_alpha_hide);
                this.toastText.setAnimation(animation);
                this.toastText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears any animation attached to the whole header, not just the one on the toast label.
        this.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onPull(float progress) {
        // Progress under 0.45 keeps the arrow at 0 degrees. For example, 0.95 becomes 0.5 and
        // turns the arrow 90 degrees, and 1.45 or more is capped at 180 degrees.
        float actualProgress = Math.min(Math.max(progress - 0.45f, 0), 1);
        this.arrowImage.setRotation(180 * actualProgress);
    }

    @Override
    public void onStateChange(PullState state) {
        this.state = state;

        // While refreshing, the spinner takes the arrow's place. The arrow is GONE, but the labels
        // use INVISIBLE, so they keep their space in the layout.
        if (this.state == PullState.FRESHING_TOP) {
            this.arrowImage.clearAnimation();
            this.setViewVisibility(this.arrowImage, View.GONE);
            this.setViewVisibility(this.progressBar, View.VISIBLE);

            this.setViewVisibility(this.pullToRefreshText, View.INVISIBLE);
            this.setViewVisibility(this.releaseToRefreshText, View.INVISIBLE);
            this.setViewVisibility(this.refreshingText, View.VISIBLE);
        } else if (this.state == PullState.NEED_FRESH_TOP) {
            this.setViewVisibility(this.arrowImage, View.VISIBLE);
            this.setViewVisibility(this.progressBar, View.GONE);

            this.setViewVisibility(this.pullToRefreshText, View.INVISIBLE);
            this.setViewVisibility(this.releaseToRefreshText, View.VISIBLE);
            this.setViewVisibility(this.refreshingText, View.INVISIBLE);
        } else {
            this.setViewVisibility(this.arrowImage, View.VISIBLE);
            this.setViewVisibility(this.progressBar, View.GONE);

            this.setViewVisibility(this.pullToRefreshText, View.VISIBLE);
            this.setViewVisibility(this.releaseToRefreshText, View.INVISIBLE);
            this.setViewVisibility(this.refreshingText, View.INVISIBLE);
        }
    }
}

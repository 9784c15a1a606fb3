/*
 * Builds seven children in one horizontal row and hands a single VoteViewController, wrapping this
 * view, to both circle views. showResult and showScores post runnables to the view's queue, so the
 * texts change on the UI thread whatever thread calls them. The static setCountText and
 * showSelection take the view as an argument. The count texts, the bar, the listener and the voted
 * flag are package-visible fields.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.c.model.ScoreResponse;

/**
 * The live match's two-team vote: [logo +1 count | ratio bar | count +1 logo]. A tap on a logo
 * tells the listener which side was chosen; the counts come in through showScores/showResult,
 * which may be called from any thread.
 */
public class OnewsVoteView extends LinearLayout {
    TextView leftCountText;
    TextView rightCountText;
    OnewsHorizontalVoteView voteBar;
    VoteSideListener sideListener;
    boolean voted;
    private OnewsCircleVoteView leftCircle;
    private OnewsCircleVoteView rightCircle;
    private TextView leftPlus;
    private TextView rightPlus;

    public OnewsVoteView(Context context) {
        this(context, null);
    }

    public OnewsVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        VoteViewController controller = new VoteViewController(this);
        // The logo circles are 40 dp square, which is 80 px at density 2.0.
        int logo = dp(40);
        leftCircle = new OnewsCircleVoteView(context, VoteSide.LEFT, controller);
        rightCircle = new OnewsCircleVoteView(context, VoteSide.RIGHT, controller);
        leftPlus = newText(context, "+1");
        rightPlus = newText(context, "+1");
        // INVISIBLE rather than GONE keeps the width of each "+1" slot, so the row does not shift
        // when one of them flashes.
        leftPlus.setVisibility(INVISIBLE);
        rightPlus.setVisibility(INVISIBLE);
        leftCountText = newText(context, "0");
        rightCountText = newText(context, "0");
        voteBar = new OnewsHorizontalVoteView(context);
        addView(leftCircle, new LayoutParams(logo, logo));
        addView(leftPlus);
        addView(leftCountText);
        // Zero width with weight 1 gives the bar all the width the other six children leave, minus
        // 6 dp of margin on each side.
        LayoutParams barParams = new LayoutParams(0, dp(6), 1f);
        barParams.setMargins(dp(6), 0, dp(6), 0);
        addView(voteBar, barParams);
        addView(rightCountText);
        addView(rightPlus);
        addView(rightCircle, new LayoutParams(logo, logo));
    }

    private int dp(int value) {
        // The cast truncates: 6 dp at density 1.5 is 9 px, and 4 dp at density 1.75 is 7 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(dp(4), 0, dp(4), 0);
        return view;
    }

    static void setCountText(OnewsVoteView view, TextView textView, String text) {
        textView.setText(text);
    }

    /** Flashes "+1" beside the chosen side. */
    static void showSelection(OnewsVoteView view, VoteSide side) {
        // The "+1" is made visible first, so the 1 s fade from opaque to clear can be seen.
        TextView plus = side == VoteSide.LEFT ? view.leftPlus : view.rightPlus;
        plus.setVisibility(View.VISIBLE);
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(1000);
        fade.setAnimationListener(new HideViewOnAnimationEnd(view, plus));
        plus.startAnimation(fade);
    }

    public void setOnVoteListener(VoteSideListener listener) {
        this.sideListener = listener;
    }

    public void setLeftLogo(String url) {
        leftCircle.setLogo(url);
    }

    public void setRightLogo(String url) {
        rightCircle.setLogo(url);
    }

    /** One side's count after the user's vote. */
    public void showResult(VoteSide side, String count) {
        // post returns at once; the count is set later on the UI thread, so this can be called
        // from a worker thread.
        post(new VoteSideRunnable(this, side, count));
    }

    /** Both teams' counts. */
    public void showScores(ScoreResponse response) {
        post(new VotePostRunnable(this, response));
    }
}

/*
 * Keeps two vote totals and two progress fractions, which onDraw turns into a left bar and a right
 * bar. setVotes and its one-sided variants store the totals and start grow, which animates both
 * fractions toward 1. animateTo adds one vote, sets growPending and runs a 400 ms alpha fade.
 * playNextStep then runs grow once for that pending vote.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The vote ratio bar: the left team's share grows from the left edge, the right team's from the
 * right edge. A vote fades the bar, then it grows again to the new ratio.
 */
public class OnewsHorizontalVoteView extends View {
    final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each bar's drawn fraction of its own share, from 0 up to 1 once grown.
     */
    float leftProgress;
    float rightProgress;
    final HorizontalVoteRedrawTask redrawTask = new HorizontalVoteRedrawTask(this);
    private long leftVotes;
    private long rightVotes;
    /**
     * Set by animateTo and cleared by playNextStep, so a vote's regrowth runs only once even if
     * playNextStep is called again.
     */
    private boolean growPending;

    public OnewsHorizontalVoteView(Context context) {
        super(context);
        leftPaint.setColor(OnewsVoteCircleClickStatView.colorOf(VoteSide.LEFT));
        rightPaint.setColor(OnewsVoteCircleClickStatView.colorOf(VoteSide.RIGHT));
    }

    public void setVotes(long left, long right) {
        leftVotes = left;
        rightVotes = right;
        grow();
    }

    public void setLeftVotes(long left) {
        setVotes(left, rightVotes);
    }

    public void setRightVotes(long right) {
        setVotes(leftVotes, right);
    }

    /** Counts the user's vote for one side: fade out, then grow to the new ratio. */
    public void animateTo(VoteSide side) {
        if (side == VoteSide.LEFT) {
            leftVotes++;
        } else {
            rightVotes++;
        }
        growPending = true;
        ValueAnimator fade = ValueAnimator.ofInt(255, 60, 255);
        fade.setDuration(400);
        fade.addUpdateListener(new HorizontalVoteAlphaListener(this));
        fade.addListener(new HorizontalVoteResetListener(this));
        fade.addListener(new HorizontalVoteFadeEndListener(this));
        fade.start();
    }

    void playNextStep() {
        if (growPending) {
            growPending = false;
            grow();
        }
    }

    private void grow() {
        // Each animation starts from the current progress, so a bar already at 1 stays full. After
        // the first grow, a new ratio shows at once, because onDraw reads the totals directly.
        ValueAnimator right = ValueAnimator.ofFloat(rightProgress, 1f);
        right.setDuration(600);
        right.addUpdateListener(new HorizontalVoteXUpdateListener(this));
        ValueAnimator left = ValueAnimator.ofFloat(leftProgress, 1f);
        left.setDuration(600);
        left.addUpdateListener(new HorizontalVoteYUpdateListener(this));
        left.addListener(new HorizontalVoteAnimEndListener(this));
        right.start();
        left.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long total = leftVotes + rightVotes;
        // With no votes each side gets half. With 30 left and 10 right, leftShare is 0.75, so on a
        // 200 px width at full progress the left bar ends at 150 and the right bar starts at 200 -
        // 50 = 150.
        float leftShare = total == 0 ? 0.5f : (float) leftVotes / total;
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w * leftShare * leftProgress, h, leftPaint);
        canvas.drawRect(w - w * (1 - leftShare) * rightProgress, 0, w, h, rightPaint);
    }
}

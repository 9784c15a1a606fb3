/*
 * Draws an arc that starts at the top, with a sweep of sweepAngle, stroked with paint. play runs
 * an angle animator from 0 to targetAngle and a colour animator from light grey to the side's
 * colour together for 600 ms. Each listener is given this view, and a VoteCircleEndListener is
 * attached to the set. applySide sets the side's colour at once, with no animation.
 */
package com.cmcm.onews.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The ring around a team's logo: a tap sweeps it round once while its colour turns to the
 * team's, then the callback runs.
 */
public class OnewsVoteCircleClickStatView extends View {
    float sweepAngle;
    float targetAngle = 360f;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final VoteCircleRedrawTask redrawTask = new VoteCircleRedrawTask(this);
    VoteSide side;
    VoteCallback callback;
    private final RectF bounds = new RectF();

    public OnewsVoteCircleClickStatView(Context context, VoteSide side, VoteCallback callback) {
        super(context);
        this.side = side;
        this.callback = callback;
        paint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke, which is 6 px at density 2.0.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.LTGRAY);
    }

    static int colorOf(VoteSide side) {
        // Left is blue and right is red; OnewsHorizontalVoteView takes its bar colours from here,
        // so the bar matches the rings.
        return side == VoteSide.LEFT ? Color.rgb(0x1e, 0x88, 0xe5) : Color.rgb(0xe5, 0x39, 0x35);
    }

    void applySide(VoteSide side) {
        paint.setColor(colorOf(side));
        invalidate();
    }

    public void play() {
        ValueAnimator angle = ValueAnimator.ofFloat(0f, targetAngle);
        angle.addUpdateListener(new VoteCircleAngleListener(this));
        // ValueAnimator.ofArgb exists from API 21.
        ValueAnimator color = ValueAnimator.ofArgb(Color.LTGRAY, colorOf(side));
        color.addUpdateListener(new VoteCircleColorListener(this));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(angle, color);
        set.setDuration(600);
        set.addListener(new VoteCircleEndListener(this));
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so that the stroke, centred on the oval's edge, stays inside
        // the view. A start of -90 degrees puts the arc's start at twelve o'clock, and it sweeps
        // clockwise.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90f, sweepAngle, false, paint);
    }
}

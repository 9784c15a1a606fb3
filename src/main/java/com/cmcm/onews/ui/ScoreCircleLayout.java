/*
 * Builds a row of centred text views, one per ScoreStyle, each showing the style key in the text
 * colour and on the background resource that the style supplies; setScores rebuilds the whole row
 * on each call.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.ad.ScoreStyle;

import java.util.List;

/**
 * One row of ball circles: each ball's key on its own background and in its own text colour.
 */
public class ScoreCircleLayout extends LinearLayout {

    public ScoreCircleLayout(Context context) {
        super(context);
    }

    public ScoreCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScores(List<ScoreStyle> scores) {
        // Old balls are removed first, so a repeat call replaces the row rather than appending to
        // it, and a null list leaves the row empty.
        removeAllViews();
        if (scores == null) {
            return;
        }
        for (ScoreStyle score : scores) {
            TextView ball = new TextView(getContext());
            ball.setGravity(Gravity.CENTER);
            ball.setText(score.styleKey);
            ball.setTextColor(score.getTextColor());
            ball.setBackgroundResource(score.getTitleStyleRes());
            addView(ball);
        }
    }
}

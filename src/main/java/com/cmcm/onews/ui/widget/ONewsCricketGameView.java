package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.model.cricket.TeamScore;

/**
 * Score line of the cricket card: the match's short title, then each team's score.
 */
public class ONewsCricketGameView extends TextView {
    MatchInfo match;
    /** Runs the score ticks on the thread that built the view. */
    Handler handler = new Handler();
    /** Off while the list is paused. */
    boolean isAutoRefresh = true;
    private final CricketGameTickRunnable tick = new CricketGameTickRunnable(this);

    public ONewsCricketGameView(Context context) {
        super(context);
    }

    public ONewsCricketGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMatch(MatchInfo match) {
        this.match = match;
        StringBuilder text = new StringBuilder();
        if (match != null) {
            text.append(match.getShortTitle());
            for (TeamScore team : match.getTeamScores()) {
                text.append('\n').append(team.getName()).append("  ").append(team.getScore());
            }
        }
        setText(text);
        // Each bind (or new score) leaves one tick pending for this view.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 5000);
    }

    /** Only a view on screen refreshes its score. */
    boolean canRefresh() {
        return isShown();
    }

    /** Loads the match again from the server; the result is shown by setMatch. */
    void refreshScore() {
        new CricketScoreTask(this).execute(match.getId());
    }

    public void resume() {
        isAutoRefresh = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        isAutoRefresh = false;
        handler.removeCallbacks(tick);
    }
}

package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.model.cricket.TeamScore;

/**
 * Score line of the cricket card: the match's short title, then each team's score.
 */
public class ONewsCricketGameView extends TextView {
    MatchInfo match;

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
    }

    public void resume() {
    }

    public void pause() {
    }
}

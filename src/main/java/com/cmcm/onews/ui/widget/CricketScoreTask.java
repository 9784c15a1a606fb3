package com.cmcm.onews.ui.widget;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.cricket.MatchInfo;

/**
 * Loads the cricket card's match again and shows it, unless the view was bound to another match
 * meanwhile.
 */
class CricketScoreTask extends BackgroundTask {
    final ONewsCricketGameView owner;

    CricketScoreTask(ONewsCricketGameView owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... ids) {
        return NewsSdk.INSTAMCE.getMatchInfo((String) ids[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        MatchInfo match = (MatchInfo) result;
        if (match != null && owner.match != null && owner.match.getId().equals(match.getId())) {
            owner.setMatch(match);
        }
    }
}

/*
 * Fetches match info for the activity's match ID in doInBackground and hands it to the activity's
 * header update in onPostExecute; the cast passes on whatever getMatchInfo returned, null
 * included.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.cricket.MatchInfo;

public class FullScoreTeamTask extends BackgroundTask {
    final NewsFullScoreActivity activity;

    public FullScoreTeamTask(NewsFullScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchTeamInfo((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onTeamInfoLoaded((MatchInfo) result);
    }

    protected MatchInfo fetchTeamInfo(Void... params) {
        return NewsSdk.INSTAMCE.getMatchInfo(activity.matchId);
    }

    protected void onTeamInfoLoaded(MatchInfo match) {
        activity.updateHeader(match);
    }
}

package com.cmcm.onews.ui;

import android.util.Log;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.cricket.MatchInfo;

/**
 * Holds the activity strongly, unlike MatchInfoTask's weak reference.
 */
public class TeamNameTask extends BackgroundTask {
    final NewsDirectSendingActivity activity;


    public TeamNameTask(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchTeamName();
    }

    @Override
    protected void onPostExecute(Object result) {
        showTeamName((MatchInfo) result);
    }

    /**
     * get team
     */
    protected MatchInfo fetchTeamName(Void... params) {
        Log.i("cc", "get team name...");
        return NewsSdk.INSTAMCE.getMatchInfo(
                activity.matchId
        );
    }

    /**
     * Stored before the status line and the listener notification, so both see it; a null result
     * is stored and passed on as is.
     */
    protected void showTeamName(MatchInfo result) {
        Log.i("cc", "result:" + result);
        activity.matchInfo = result;
        activity.showMatchStatus(result);
        activity.notifyMatchListeners();
    }
}

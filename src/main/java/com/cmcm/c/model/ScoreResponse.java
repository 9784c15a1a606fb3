/*
 * Reads a score reply whose data object has keys built from the league and team names, so
 * setLeague, setTeamA and setTeamB must be called before parse.
 */
package com.cmcm.c.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreResponse extends BaseResponse {
    private int statusCode = -1;
    private String teamA = null, teamB = null, league = null;
    private String scoreA, scoreB, summary;

    public void setTeamB(String teamB){
        this.teamB = teamB;
    }

    public void setLeague(String league){
        this.league = league;
    }

    public String getScoreA(){
        return this.scoreA;
    }

    public String getScoreB(){
        return this.scoreB;
    }

    public String getSummary(){
        return summary;
    }

    /**
     * Success follows the status code read by this parse; the base code field is not touched here.
     */
    @Override
    public boolean isSuccess() {
        return this.statusCode == 0;
    }

    @Override
    public void parse(final String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                final JSONObject jsonObject = new JSONObject(response);
                this.statusCode = jsonObject.getInt("code");
                // Keys join the prefix, the league and the team name with its spaces removed, so
                // league L and team Red Sox give banqiuzc_L_RedSox. A missing key throws, and the
                // catch leaves that value and those after it null.
                if (this.statusCode == 0 && jsonObject.has("data")) {
                    JSONObject scores = jsonObject.getJSONObject("data");
                    this.summary = scores.getString("banqiuzx_" + league);
                    this.scoreA = scores.getString("banqiuzc_" + league + "_" + this.teamA.replace(" ", ""));
                    this.scoreB = scores.getString("banqiuzc_" + league + "_" + this.teamB.replace(" ", ""));
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setTeamA(String teamA){
        this.teamA = teamA;
    }
}

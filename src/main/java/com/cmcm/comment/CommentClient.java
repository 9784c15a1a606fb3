/*
 * Sends comment, vote-count, vote-score and like/dislike requests to the comment service and turns
 * the replies into response objects. Each public call builds a request, either a CommentRequest or
 * one from CommentRequest2.build(). It hands that request and a fresh response object to
 * executeRequest, which does a blocking HTTP GET and passes the body to the response's parse
 * method. The call then reads the needed fields back from the response. Calls that lack a required
 * id return an empty value without any network traffic.
 */
package com.cmcm.comment;

import android.text.TextUtils;

import com.cmcm.comment.model.ActionResponse;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CountResponse;
import com.cmcm.c.model.ScoreResponse;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.request.HttpClient;
import com.cmcm.onews.request.HttpResponse;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONArray;

public class CommentClient {

    /**
     * Declared volatile so the double-checked lazy creation in getInstance gives other threads a
     * fully built client.
     */
    private static volatile CommentClient instance = null;
    private String separator;
    private String defaultValue;

    private CommentClient() {
        this.separator = ",";
        this.defaultValue = "1";
    }

    public static CommentClient getInstance() {
        if(instance == null) {
            synchronized(CommentClient.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if(instance == null) {
                    instance = new CommentClient();
                }
            }
        }

        return instance;
    }

    public BaseResponse fetchComments(CommentRequest request) {
        BaseResponse response = new BaseResponse();
        executeRequest(request, response);
        return response;
    }

    /**
     * An empty match id or team gives "" with no request. Spaces are stripped from the team, e.g.
     * match "7" and team "A B" give key "banqiuzc_7_AB".
     */
    public String vote(String matchId, String team) {
        return !TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(team)?this.fetchValue("banqiuzc_" + matchId + "_" + team.replaceAll(" ", "")):"";
    }

    /**
     * Looks up one counter through a count request; the returned value is whatever CountResponse
     * parsed, including after a failed request, when parse receives a null body.
     */
    private String fetchValue(String key) {
        CommentRequest2 request = new CommentRequest2();
        request = request.asCountRequest();
        request = request.setKey(key);
        CountResponse response = new CountResponse();
        executeRequest(request.build(), response);
        return response.getCount2();
    }

    public ScoreResponse fetchVoteScores(String leagueId, String teamA, String teamB) {
        if(!TextUtils.isEmpty(leagueId) && !TextUtils.isEmpty(teamA) && !TextUtils.isEmpty(teamB)) {
            // All three keys go in one request: a league key and one key per team, with spaces
            // removed. For league "7" and teams "A B" and "C", the list is
            // ["banqiuzx_7","banqiuzc_7_AB","banqiuzc_7_C"].
            JSONArray idList = new JSONArray();
            idList.put("banqiuzx_" + leagueId);
            idList.put("banqiuzc_" + leagueId + "_" + teamA.replace(" ", ""));
            idList.put("banqiuzc_" + leagueId + "_" + teamB.replace(" ", ""));
            CommentRequest2 request = new CommentRequest2();
            request = request.asScoreRequest();
            request = request.setKeys(idList.toString());
            ScoreResponse response = new ScoreResponse();
            // League and team names are stored on the response, so the caller gets them back with
            // the scores.
            response.setLeague(leagueId);
            response.setTeamA(teamA);
            response.setTeamB(teamB);
            executeRequest(request.build(), response);
            // A partial reply counts as failure: the method returns null unless the summary and
            // both team scores are non-empty.
            return !TextUtils.isEmpty(response.getSummary()) && !TextUtils.isEmpty(response.getScoreA()) && !TextUtils.isEmpty(response.getScoreB())?response:null;
        } else {
            return null;
        }
    }

    public boolean submitCommentAction(String contentId, String commentId, boolean isFabulous) {
        if(!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(contentId)) {
            CommentRequest2 request = new CommentRequest2();
            request = request.asActionRequest();
            request = request.setRid(contentId);
            request = request.setObjId(commentId);
            request = request.setObjectType("comment");
            // The action type is 1 when isFabulous is true and 2 otherwise.
            request = request.setActionType(isFabulous?1:2);
            ActionResponse response = new ActionResponse();
            executeRequest(request.build(), response);
            return response.isSuccess();
        } else {
            return false;
        }
    }

    /**
     * An empty contentId returns null without a request.
     */
    public List fetchHotComments(String contentId) {
        if(TextUtils.isEmpty(contentId)) {
            return null;
        } else {
            CommentRequest2 request = new CommentRequest2();
            request = request.asListRequest();
            request = request.setRid(contentId);
            BaseResponse response = new BaseResponse();
            executeRequest(request.build(), response);
            // The list comes straight from BaseResponse parsing; on a failed GET, parse still
            // runs, with a null body.
            return response.getItems();
        }
    }

    public static boolean executeRequest(CommentRequest request, BaseResponse response) {
        // Stays null unless the server answers HTTP 200, so parse sees null for a non-200 status
        // or for any exception thrown while building the URL or doing the GET.
        String data = null;

        try {
            if(Logger.enabled) {
                Logger.log("[httpGetRequest start]",2);
            }

            HttpResponse httpResponse = HttpClient.get(request.buildUrl());
            if(Logger.enabled) {
                Logger.log("[httpGetRequest end]",2);
            }

            int retCode = httpResponse.getCode();
            if(Logger.enabled) {
                Logger.log("[httpGetRequest retCode==" + retCode,2);
            }

            if(retCode == HttpURLConnection.HTTP_OK) {
                data = httpResponse.getBody();
                if(Logger.enabled) {
                    Logger.log("[httpGetRequest json ok",2);
                    Logger.log("[httpGetRequest json " + data,2);
                }
            } else if(Logger.enabled) {
                Logger.log("[httpGetRequest end==>failed call back]",2);
            }
        } catch (Exception e) {
            if(Logger.enabled) {
                Logger.log("[httpGetRequest end==>failed]" + e.getMessage(),2);
            }
        }

        // Parse runs on success and on failure alike, and the method then returns true in every
        // case; callers must judge the outcome from the response.
        response.parse(data);
        return true;
    }
}

/*
 * Turns one cricket match's JSON into a model in a single constructor pass. Flat fields are copied
 * with opt getters, which give "", 0 or false when keys are absent. Nested lists arrive as JSON
 * text and are split into objects wrapped in TeamScore, RecentOver, MatchImage and SquadTeam
 * instances. If any step throws, the exception is printed: fields and lists filled before it keep
 * their values, and the rest stay at their defaults. The getters hand out the live lists, so
 * changes a caller makes show up in this object.
 */
package com.cmcm.onews.model.cricket;

import android.text.TextUtils;

import com.cmcm.onews.util.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MatchInfo {
    private String id;
    private int status;
    private int rank;
    private int mode;
    private long startTime;
    private String liveImageUrl;
    private String upcomingImageUrl;
    private String endedImageUrl;
    private String info;
    private String shortTitle;
    /**
     * Lists start empty, so a null or partly parsed input still gives callers empty lists rather
     * than null.
     */
    private List<TeamScore> teamScores = new ArrayList();
    private List<Player> batters = new ArrayList();
    private Player nowBowling;
    private List<RecentOver> recentOvers = new ArrayList();
    private List<SquadTeam> squads = new ArrayList();
    private List<MatchImage> images = new ArrayList();

    public MatchInfo(JSONObject json) {
        if (json != null) {
            try {
                this.id = json.optString("id");
                this.status = json.optInt("status");
                this.rank = json.optInt("rank");
                this.mode = json.optInt("mode");
                this.startTime = json.optLong("start_time");
                this.liveImageUrl = json.optString("live_image");
                this.upcomingImageUrl = json.optString("upcoming_image");
                this.endedImageUrl = json.optString("ended_image");
                this.info = json.optString("info");
                this.shortTitle = json.optString("short_title");
                // A Player is created even when "now_bowling" is absent; it then gets a null json
                // and all its fields stay null. So whenever this line runs, getNowBowling returns
                // an object rather than null.
                this.nowBowling = new Player(json.optJSONObject("now_bowling"));
                String temp = json.optString("score_strip");
                if (!TextUtils.isEmpty(temp)) {
                    // The score_strip value is read as a string holding a JSON array, and each
                    // element is cast to JSONObject before wrapping, keeping the source order.
                    Iterator it = JsonUtil.toObjectList(temp).iterator();
                    while (it.hasNext()) {
                        this.teamScores.add(new TeamScore((JSONObject) it.next()));
                    }
                }
                JSONObject batting = json.optJSONObject("now_batting");
                // When now_batting exists, the list always gets exactly two entries, b1 then b2.
                // If one of them is missing, that Player simply has null fields.
                if (batting != null) {
                    this.batters.add(new Player(batting.optJSONObject("b1")));
                    this.batters.add(new Player(batting.optJSONObject("b2")));
                }
                temp = json.optString("recent_over");
                if (!TextUtils.isEmpty(temp)) {
                    Iterator it = JsonUtil.toObjectList(temp).iterator();
                    while (it.hasNext()) {
                        this.recentOvers.add(new RecentOver((JSONObject) it.next()));
                    }
                }
                temp = json.optString("images");
                if (!TextUtils.isEmpty(temp)) {
                    Iterator it = JsonUtil.toObjectList(temp).iterator();
                    while (it.hasNext()) {
                        this.images.add(new MatchImage((JSONObject) it.next()));
                    }
                }
                temp = json.optString("squad");
                if (!TextUtils.isEmpty(temp)) {
                    Iterator it = JsonUtil.toObjectList(temp).iterator();
                    while (it.hasNext()) {
                        this.squads.add(new SquadTeam((JSONObject) it.next()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getId() {
        return this.id;
    }

    /** 1 upcoming, 2 live, 3 ended. */
    public int getStatus() {
        return this.status;
    }

    /**
     * Only status 3 counts as finished; any other value, including 0 when "status" is absent, does
     * not.
     */
    public boolean isFinished() {
        return this.status == 3;
    }

    /** Which match a card shows first: the lowest rank. */
    public int getRank() {
        return this.rank;
    }

    public int getMode() {
        return this.mode;
    }

    /** Seconds since the epoch. */
    public long getStartTime() {
        return this.startTime;
    }

    public String getLiveImageUrl() {
        return this.liveImageUrl;
    }

    public String getUpcomingImageUrl() {
        return this.upcomingImageUrl;
    }

    public String getEndedImageUrl() {
        return this.endedImageUrl;
    }

    public String getInfo() {
        return this.info;
    }

    public String getShortTitle() {
        return this.shortTitle;
    }

    public List<TeamScore> getTeamScores() {
        return this.teamScores;
    }

    public List<Player> getBatters() {
        return this.batters;
    }

    public Player getNowBowling() {
        return this.nowBowling;
    }

    public List<RecentOver> getRecentOvers() {
        return this.recentOvers;
    }

    public List<SquadTeam> getSquads() {
        return this.squads;
    }

    public List<MatchImage> getImages() {
        return this.images;
    }
}

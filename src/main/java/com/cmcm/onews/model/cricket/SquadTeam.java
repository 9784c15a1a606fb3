/*
 * Parses one team's squad: the team name is copied, and the nested "squad" array text becomes
 * Player objects in source order, each built by Player's own parser.
 */
package com.cmcm.onews.model.cricket;

import android.text.TextUtils;

import com.cmcm.onews.util.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SquadTeam {
    /**
     * Never null. It stays empty when squad is absent, and keeps the players already added if a
     * later element fails.
     */
    private List<Player> players = new ArrayList();
    private String team;

    public String getTeam() {
        return this.team;
    }

    public List<Player> getPlayers() {
        return this.players;
    }

    public SquadTeam(JSONObject json) {
        if (json != null) {
            try {
                this.team = json.optString("team");
                String temp = json.optString("squad");
                if (!TextUtils.isEmpty(temp)) {
                    Iterator it = JsonUtil.toObjectList(temp).iterator();
                    while (it.hasNext()) {
                        this.players.add(new Player((JSONObject) it.next()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

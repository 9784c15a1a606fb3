/*
 * Models one recent over from JSON, keeping the raw detail text and splitting it into per-ball
 * tokens for display.
 */
package com.cmcm.onews.model.cricket;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class RecentOver {
    private String allRun;
    private String battingMan;
    private String bowlingMan;
    /**
     * Stays an empty mutable list when detail is empty. Once replaced by Arrays.asList it is
     * fixed-size, so callers can set entries but not add or remove them.
     */
    private List<String> balls = new ArrayList();
    private String detail;
    private String order;

    public String getOrder() {
        return this.order;
    }

    public String getAllRun() {
        return this.allRun;
    }

    public List<String> getBalls() {
        return this.balls;
    }

    public String getBattingMan() {
        return this.battingMan;
    }

    public String getBowlingMan() {
        return this.bowlingMan;
    }

    public RecentOver(JSONObject json) {
        if (json != null) {
            try {
                this.order = json.optString("order");
                this.allRun = json.optString("allrun");
                this.detail = json.optString("detail");
                this.battingMan = json.optString("batting_man");
                this.bowlingMan = json.optString("bowling_man");
                if (!TextUtils.isEmpty(this.detail)) {
                    // The detail string lists the balls of the over separated by spaces
                    String[] temp = this.detail.split(" ");
                    // For example "1 4 W 0 0 6" gives six tokens. Two spaces in a row produce an
                    // empty token between them, while trailing spaces are dropped by split.
                    if (!(temp == null || temp.length <= 0)) {
                        this.balls = Arrays.asList(temp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Public fields of one score row; highlighted affects display only when it is the sole row.
 */
package com.cmcm.onews.ad;

import java.util.List;

public class ScoreItem {
    public boolean highlighted;
    public String playerName;
    public  String teamHome;
    public  String teamAway;
    public  String runs;
    public List scores;
    final ScoreAdapter owner;

    public ScoreItem(ScoreAdapter adapter) {
        this.owner = adapter;
    }
}

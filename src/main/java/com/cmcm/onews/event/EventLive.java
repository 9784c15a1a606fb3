/*
 * Bus event holding one MatchInfo, set once in the constructor and returned unchanged.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.cricket.MatchInfo;

/**
 * A live match's new score.
 */
public class EventLive extends NewsEvent {
    private final MatchInfo live;

    public EventLive(MatchInfo live) {
        this.live = live;
    }

    public MatchInfo getLive() {
        return live;
    }
}

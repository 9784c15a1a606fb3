/*
 * News event carrying one int, widened into a long field, whose value shows up in toString; the
 * constructor always replaces the -1 default.
 */
package com.cmcm.login;

import com.cmcm.onews.event.NewsEvent;

public class EventFreshUserInfo extends NewsEvent {

    private long mRaw = -1;

    public EventFreshUserInfo(int raw) {
        this.mRaw = raw;
    }

    @Override
    public String toString() {
        return "EventFreshUserInfo\tmRaw:\t" + mRaw;
    }
}

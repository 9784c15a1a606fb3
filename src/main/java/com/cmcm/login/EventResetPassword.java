/*
 * News event carrying an int result code; the constructor always overwrites the -1 default, and
 * toString prints the stored value.
 */
package com.cmcm.login;

import com.cmcm.onews.event.NewsEvent;

public class EventResetPassword extends NewsEvent {

    private int mResult = -1;

    public EventResetPassword(int result) {
        mResult = result;
    }

    @Override
    public String toString() {
        return "EventResetPassword\tmResult:\t" + mResult;
    }
}

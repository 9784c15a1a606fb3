/*
 * Callback for a tap on the expire hint card, used by ExpireHintModel.
 */
package com.cmcm.onews.ui.card;

public interface ExpireListener {

    void onExpire();
}

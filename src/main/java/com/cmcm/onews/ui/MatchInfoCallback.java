/*
 * Callback that receives a MatchInfo once it has been obtained.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.model.cricket.MatchInfo;

public interface MatchInfoCallback {
    void onGetMatchInfo(MatchInfo matchInfo);
}

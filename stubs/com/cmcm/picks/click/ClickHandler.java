// Stand-in for the Picks ad SDK's click handler: no ad is ever loaded, so a click has no landing page to open.
package com.cmcm.picks.click;

import android.content.Context;

import com.cmcm.picks.internal.data.Ad;

import java.util.Map;

public class ClickHandler {
    public static void handleClick(Context context, String adUnitId, Ad ad, String from, Map extras, String extra) {
    }
}

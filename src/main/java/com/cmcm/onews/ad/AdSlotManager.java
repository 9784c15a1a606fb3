// Stand-in for the ad SDK's slot requests: there is no ad network here, so no slot is filled.
package com.cmcm.onews.ad;

public class AdSlotManager {
    private static final AdSlotManager INSTANCE = new AdSlotManager();

    public static AdSlotManager getInstance() {
        return INSTANCE;
    }

    /** Would ask the ad network to fill the numbered slot. */
    public void requestSlot(int slot) {
    }
}

package com.cmcm.onews.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of the share list of the detail screens: its label, icon and the share target code
 * (0 Facebook, 1 Twitter, 2 Google+, 3 Hike, 4 WhatsApp, 9 more).
 */
public class ShareItem {
    public String title;
    public Drawable icon;
    public int type;
}

package com.cmcm.onews.ad;

import com.cmcm.onews.common.DrawableRes;

public class ScoreStyle {
    public String styleKey;
    final ScoreAdapter owner;

    public ScoreStyle(ScoreAdapter adapter, String styleKey) {
        this.owner = adapter;
        this.styleKey = styleKey;
    }

    /**
     * styleKey must not be null, since switching on a null String throws NullPointerException.
     * Unlisted keys, "3" included, use the normal ball.
     */
    public int getTitleStyleRes() {
        switch (this.styleKey) {
        case "w":
            return DrawableRes.ballWicket;

        case "0":
        case "1":
        case "2":
            return DrawableRes.ballNormal;

        case "4":
            return DrawableRes.ballFour;

        case "wd":
            return DrawableRes.ballWide;

        case "6":
            return DrawableRes.ballSix;

        default:
            return DrawableRes.ballNormal;
        }
    }

    /**
     * White text for "w", "4", "wd" and "6". Every other key gets black.
     */
    public int getTextColor() {
        switch (this.styleKey) {
        case "w":
        case "4":
        case "wd":
        case "6":
            return 0xffffffff;

        case "0":
        case "1":
        case "2":
            return 0xff000000;

        default:
            return 0xff000000;
        }
    }
}

/*
 * Maps a ball code string to the drawable and the text color of its marker.
 */
package com.cmcm.onews.ad;

import com.cmcm.indianews_us.R;

public class ScoreStyle {
    public String styleKey;
    final ScoreAdapter owner;

    public ScoreStyle(ScoreAdapter adapter, String styleKey) {
        this.owner = adapter;
        this.styleKey = styleKey;
    }

    public int getTitleStyleRes() {
        // Unknown codes fall back to the normal ball, the same as 0, 1 and 2. For example, 3 gets
        // ball_normal.
        switch (this.styleKey) {
        case "w":
            return R.drawable.ball_wicket;

        case "0":
        case "1":
        case "2":
            return R.drawable.ball_normal;

        case "4":
            return R.drawable.ball_four;

        case "wd":
            return R.drawable.ball_wide;

        case "6":
            return R.drawable.ball_six;

        default:
            return R.drawable.ball_normal;
        }
    }

    public int getTextColor() {
        // Codes with a colored ball get white text and all others get black. For example, 4 gives
        // white and 3 gives black.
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

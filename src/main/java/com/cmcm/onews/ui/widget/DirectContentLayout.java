package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cmcm.onews.model.cricket.Player;

/**
 * One player row of the live score (type 0 batsman, 1 bowler); the top style marks the batsman on strike.
 */
public class DirectContentLayout extends TextView {

    public DirectContentLayout(Context context) {
        super(context);
    }

    public DirectContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopStyle() {
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public void bindPlayer(Player player, int type) {
        setText(player.getName());
    }
}

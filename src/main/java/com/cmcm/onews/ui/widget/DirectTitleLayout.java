package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Heading over the player rows of the live score: type 0 batsmen, type 1 the bowler.
 */
public class DirectTitleLayout extends TextView {

    public DirectTitleLayout(Context context) {
        super(context);
    }

    public DirectTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleType(int type) {
        setText(type == 0 ? "Batsman" : "Bowler");
    }
}

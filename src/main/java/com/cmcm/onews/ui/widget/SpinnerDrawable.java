package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

/**
 * The Material spinner of MareriaProgressBar: the support library's circular progress drawable
 * sized and coloured by its host.
 */
public class SpinnerDrawable extends CircularProgressDrawable {
    private final View host;

    public SpinnerDrawable(Context context, View host) {
        super(context);
        this.host = host;
    }

    public void setColors(int[] colors) {
        setColorSchemeColors(colors);
    }

    public void setSizes(int width, int height, int radius, int strokeWidth, int arrowWidth, int arrowHeight) {
        setCenterRadius(radius);
        setStrokeWidth(strokeWidth);
        setArrowDimensions(arrowWidth, arrowHeight);
        setArrowEnabled(true);
        setBounds(0, 0, width, height);
        host.invalidate();
    }
}

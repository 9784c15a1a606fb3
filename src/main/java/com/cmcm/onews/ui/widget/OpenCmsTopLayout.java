package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The publisher page's top bar (picture and name). It tells its height when laid out and starts
 * collapsed, moved up out of sight.
 */
public class OpenCmsTopLayout extends LinearLayout {
    private OnIntChangeListener heightListener;

    public OpenCmsTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeightChangeListener(OnIntChangeListener listener) {
        heightListener = listener;
    }

    /** Moves the bar up by its own height. */
    public void collapse() {
        setTranslationY(-getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (heightListener != null) {
            heightListener.onIntChange(h);
        }
        collapse();
    }
}

package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * Shows one of its children at a time (loading, error, list); the lists switch with
 * setDisplayedChild.
 */
public class CmViewAnimator extends ViewAnimator {
    public CmViewAnimator(Context context) {
        super(context);
    }

    public CmViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

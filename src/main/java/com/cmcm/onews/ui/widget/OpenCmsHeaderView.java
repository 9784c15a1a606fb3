/*
 * A layout built from XML (it has only the attribute constructor), whose image and name children
 * are looked up by id on each call. After every layout pass it reports its height to the
 * OnIntValueListener and its bottom edge to the OnBottomChangeListener, each only if that listener
 * is set.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.bitmapcache.CircleImageView;
import com.cmcm.onews.ui.card.OnBottomChangeListener;

/**
 * The publisher page's header: the publisher's picture and name. It tells its height and its
 * bottom edge whenever it is laid out.
 */
public class OpenCmsHeaderView extends LinearLayout {
    private OnIntValueListener heightListener;
    private OnBottomChangeListener bottomListener;

    public OpenCmsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeightListener(OnIntValueListener listener) {
        heightListener = listener;
    }

    public void setOnBottomChangeListener(OnBottomChangeListener listener) {
        bottomListener = listener;
    }

    public CircleImageView getImage() {
        // Looks the child up on every call. It returns null if the layout has no such id, and the
        // cast fails if the child is of another type.
        return (CircleImageView) findViewById(R.id.opencms_head_image);
    }

    public void setName(String name) {
        ((TextView) findViewById(R.id.opencms_head_name)).setText(name);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (heightListener != null) {
            // Reported even when changed is false, so listeners may get the same value again. For
            // t 0 and b 240, the height is 240 and the bottom is 240.
            heightListener.onIntValue(b - t);
        }
        if (bottomListener != null) {
            bottomListener.onBottomChanged(b);
        }
    }
}

/*
 * Builds its single avatar ImageView in code and starts hidden; show loads an avatar URL and makes
 * the view visible, while hide and dismiss both only set it gone. Taps are handled by the view's
 * own click listener.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcm.onews.util.ImageUtils;

/**
 * Notice of new chat comments below the visible rows, with the newest writer's avatar; a tap
 * goes to the listener.
 */
public class DirectCommentsNotifyView extends FrameLayout {
    private final ImageView avatarView;

    public DirectCommentsNotifyView(Context context) {
        this(context, null);
    }

    public DirectCommentsNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        addView(avatarView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Starts gone, so nothing shows until show is called.
        setVisibility(View.GONE);
    }

    public void setOnNotifyClickListener(View.OnClickListener listener) {
        // Replaces any click listener set earlier, since a view keeps only one.
        setOnClickListener(listener);
    }

    public void show(String avatarUrl) {
        ImageUtils.loadImage(avatarView, avatarUrl);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }
}

/*
 * A frame that offers each key event to one listener before normal dispatch. If the listener
 * returns true the event stops there; otherwise the children and the frame handle it as usual.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root of the full-screen overlay window; hands the window's keys to its key listener first.
 */
public class KeyCatchView extends FrameLayout {
    private View.OnKeyListener keyListener;

    public KeyCatchView(Context context) {
        super(context);
    }

    public KeyCatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyListener(View.OnKeyListener listener) {
        keyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The listener receives this view, so its v.getContext() is this frame's context.
        if (keyListener != null && keyListener.onKey(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

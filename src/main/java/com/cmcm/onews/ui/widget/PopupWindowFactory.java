/*
 * Builds a focusable PopupWindow from a layout resource. Its content view gets listeners that
 * dismiss the popup on any touch, or on a Menu or Back key-down. Callers pass the size and an
 * optional background.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import com.cmcm.indianews_us.R;

public class PopupWindowFactory {
    public static PopupWindow createPopup(int layoutId, Context context, int w, int h, int backResId) {
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        // Zero or a negative id leaves the inflated layout's own background in place.
        if (backResId > 0) {
            contentView.setBackgroundResource(backResId);
        }
        // The final true makes the popup focusable, so it receives key events.
        PopupWindow popup = new PopupWindow(contentView, w, h, true);
        popup.setBackgroundDrawable(null);
        popup.setAnimationStyle(R.style.popupAnimation);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // Focusable in touch mode lets the content view receive the key events that
        // PopupDismissKeyListener handles.
        contentView.setFocusableInTouchMode(true);
        contentView.setOnTouchListener(new PopupDismissTouchListener(popup));
        contentView.setOnKeyListener(new PopupDismissKeyListener(popup));
        // Applies the settings above to the popup before it is returned, unshown.
        popup.update();
        return popup;
    }
}

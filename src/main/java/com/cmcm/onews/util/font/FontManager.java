package com.cmcm.onews.util.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Hands out the typefaces of the screens: the icon typeface for the "icon" TextViews and the
 * text typeface for plain labels. The app ships no font file, so the system faces are used.
 */
public class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getTextTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}

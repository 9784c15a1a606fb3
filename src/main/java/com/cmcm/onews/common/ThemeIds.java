/*
 * Holds one public compile-time integer constant named styleId.
 */
package com.cmcm.onews.common;

public final class ThemeIds {
    public static final int styleId = 2131361835;
}

/*
 * Bus event carrying a font style string, fixed at construction and returned unchanged.
 */
package com.cmcm.onews.event;

public class FontStyleChangedEvent extends NewsEvent {
    private final String fontStyle;

    public FontStyleChangedEvent(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getFontStyle() {
        return fontStyle;
    }
}

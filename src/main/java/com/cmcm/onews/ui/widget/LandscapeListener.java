package com.cmcm.onews.ui.widget;

/**
 * Told when the player asks for portrait or landscape, and when the screen has turned.
 */
public interface LandscapeListener {
    void onPortraitChange(boolean nightMode);

    void onLandscapeChange(boolean nightMode);

    void onOrientationChanged();
}

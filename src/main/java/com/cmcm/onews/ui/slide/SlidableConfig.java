package com.cmcm.onews.ui.slide;

/**
 * Settings of a SlidablePanel: the status bar colours blended while it slides, the scrim
 * colour, and how far or fast a drag must go to close the screen.
 */
public class SlidableConfig {
    private int primaryColor = -1;
    private int secondaryColor = -1;
    private int scrimColor;
    private float velocityThreshold = 5f;
    private float distanceThreshold = 0.25f;
    private boolean edgeOnly;

    public void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
    }

    public void setScrimColor(int color) {
        scrimColor = color;
    }

    public void setVelocityThreshold(float threshold) {
        velocityThreshold = threshold;
    }

    public void setDistanceThreshold(float threshold) {
        distanceThreshold = threshold;
    }

    public void setEdgeOnly(boolean edgeOnly) {
        this.edgeOnly = edgeOnly;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getScrimColor() {
        return scrimColor;
    }

    public float getVelocityThreshold() {
        return velocityThreshold;
    }

    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    public boolean isEdgeOnly() {
        return edgeOnly;
    }

    /** The status bar is tinted only when both colours are set. */
    public boolean isStatusBarTintEnabled() {
        return primaryColor != -1 && secondaryColor != -1;
    }
}

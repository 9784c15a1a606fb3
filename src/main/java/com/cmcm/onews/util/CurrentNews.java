package com.cmcm.onews.util;

/**
 * The content id of the live blog on screen.
 */
public class CurrentNews {
    public static String contentId;
}

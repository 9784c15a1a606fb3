/*
 * Maps a code, name, value and fallback to an int; NewsSdk keeps one public.
 */
package com.cmcm.onews.common;

public interface ResultListener {
    int resolveCode(int code, String name, String value, int fallback);
}

package com.cmcm.onews.common;

/**
 * Supplies NewsSdk's default content type in place of its own value.
 */
public interface TypeProvider {
    String getType();
}

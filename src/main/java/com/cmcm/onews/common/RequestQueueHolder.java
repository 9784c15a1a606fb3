package com.cmcm.onews.common;

/**
 * NewsSdk's request queue handle; the queue itself lives in ImageCacheManager.
 */
public class RequestQueueHolder {
}

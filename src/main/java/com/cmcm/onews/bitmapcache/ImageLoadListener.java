package com.cmcm.onews.bitmapcache;

/**
 * Listener handed along with each AsyncImageView load; stock Volley's NetworkImageView takes none,
 * so it carries no callbacks.
 */
public interface ImageLoadListener {
}

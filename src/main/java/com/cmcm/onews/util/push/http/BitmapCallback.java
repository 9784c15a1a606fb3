/*
 * Receives the result of a bitmap download, which is null when loading or decoding fails.
 */
package com.cmcm.onews.util.push.http;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapLoaded(Bitmap bitmap);
}

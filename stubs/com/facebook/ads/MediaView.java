// Stand-in for Facebook Audience Network's ad media view: an empty frame, since no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoplay(boolean autoplay) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}

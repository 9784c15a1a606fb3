// Stand-in for Google Mobile Ads' native content ad frame: no ad is ever loaded, so the asset views it is given show nothing of one.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setImageView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setCallToActionView(View view) {
    }
}

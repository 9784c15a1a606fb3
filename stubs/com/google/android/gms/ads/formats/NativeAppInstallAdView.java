// Stand-in for Google Mobile Ads' native app-install ad frame: no ad is ever loaded, so the asset views it is given show nothing of one.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setImageView(View view) {
    }

    public void setStoreView(View view) {
    }

    public void setCallToActionView(View view) {
    }
}

// Stand-in for the CM ad SDK's native ad: the fields an ad card shows, its interaction view and click callback.
package com.cmcm.adsdk.nativead;

import android.view.View;

import java.util.List;

public interface INativeAd {
    interface InteractionListener {
        void onAdClick();
    }

    void registerViewForInteraction(View view);

    void unregisterView();

    void setInteractionListener(InteractionListener listener);

    String getAdTitle();

    String getAdBody();

    String getAdCallToAction();

    String getAdIconUrl();

    String getAdCoverImageUrl();

    String getAdTypeName();

    List getAdImageUrls();

    String getPkgName();

    double getAdStarRating();

    Object getAdObject();
}

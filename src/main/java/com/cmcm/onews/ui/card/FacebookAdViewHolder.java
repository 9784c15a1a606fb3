/*
 * Binds a FacebookAdItem into its card. When images are shown, it sizes the media view from the
 * native ad payload, sets the text and rating from the item's AdContent, shows the footer and
 * hands the root to the ad. The root gets the item's close listener on every bind.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cmcm.config.LoginStateHolder;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.cmcm.onews.bitmapcache.ImageLoadListener;

public class FacebookAdViewHolder extends NewsItemHolder {
    NewsItemRootLayout root;
    MediaView mediaView;
    TextView socialContextView;
    TextView titleView;
    TextView bodyView;
    TextView callToActionView;
    RatingBar ratingBar;
    View footerView;

    public FacebookAdViewHolder (View view) {
        super(view);
        root = (NewsItemRootLayout) view.findViewById(R.id.news_item_root);
        mediaView = (MediaView) view.findViewById(R.id.ad_media_view);
        socialContextView = (TextView) view.findViewById(R.id.ad_social_context);
        titleView = (TextView) view.findViewById(R.id.ad_title);
        bodyView = (TextView) view.findViewById(R.id.ad_body);
        callToActionView = (TextView) view.findViewById(R.id.ad_call_to_action);
        ratingBar = (RatingBar) view.findViewById(R.id.ad_rating);
        footerView = view.findViewById(R.id.ad_footer);
        NewsItemHelper.styleTitle(titleView);
    }

    @Override
    public void bind(BaseCardItem model, boolean showImages, boolean networkAvailable, ImageLoadListener listener) {
        FacebookAdItem item = (FacebookAdItem) model;
        // When showImages is false, only the footer is hidden; the ad is not bound.
        if (showImages) {
            Logger.info("NewsFacebookAd - onBind");
            Object payload = item.ad.getPayload();
            if(payload instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) payload;
                LoginStateHolder stateHolder = LoginStateHolder.getInstance(NewsSdk.INSTAMCE.getContext());
                // Autoplay is set from the LoginStateHolder setting on every bind, so a reused
                // view is reset either way.
                if(stateHolder.isAutoplay()) {
                    mediaView.setAutoplay(true);
                }else {
                    mediaView.setAutoplay(false);
                }

                // The width is the root's width, or the screen width while the root still reports
                // 0. The height keeps the cover's aspect ratio, capped at a third of the screen
                // height. For example, width 1080 with a 1200x628 cover and a 1920 screen gives
                // 565, under the cap of 640.
                int newWidth = root.getWidth() > 0 ? root.getWidth() : item.screenWidth;
                int newHeight = (int) ((double)newWidth/item.coverWidth * item.coverHeight);
                newHeight = Math.min(newHeight, item.screenHeight/3);

                int oldWidth = mediaView.getWidth();
                int oldHeight = mediaView.getHeight();

                // New params are set when either size differs; if both already match, the
                // old params stay. They are LinearLayout params, so the parent is expected to be a
                // LinearLayout.
                if(newWidth != oldWidth || newHeight != oldHeight) {
                    mediaView.setLayoutParams(new LinearLayout.LayoutParams(newWidth, newHeight));
                }
                mediaView.setNativeAd(nativeAd);
            }
            titleView.setText(item.adInfo.getTitle());
            bodyView.setText(item.adInfo.getBody());
            callToActionView.setText(item.adInfo.getCallToAction());

            // Ratings under 4.0 hide the bar, including the default 0 rating.
            if(item.adInfo.getRating() >= 4.0) {
                ratingBar.setRating((float) item.adInfo.getRating());
                BaseCardItem.setVisibilitySafe(ratingBar, View.VISIBLE);
            }else {
                BaseCardItem.setVisibilitySafe(ratingBar, View.GONE);
            }
            BaseCardItem.setVisibilitySafe(footerView, View.VISIBLE);
            // The whole root is passed to the ad, not just the media view.
            item.ad.bindView(root);
        } else {
            BaseCardItem.setVisibilitySafe(footerView, View.GONE);
        }
        // This is set on both branches, so the close listener is attached even when the ad is not
        // bound.
        root.setItemListener(item.adListener);
    }
}

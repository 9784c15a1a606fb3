/*
 * Fills an app-install native ad card from an AdCardModel: text and rating go to plain views, the
 * icon image is loaded, and the asset views are registered on a NativeAppInstallAdView before the
 * model's ad binds to it. Asset views are looked up once in the constructor and reused on every
 * bind. canShow reports readiness from the body and icon images.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class AppInstallAdViewHolder extends NewsItemHolder {

	NewsItemRootLayout rootLayout;
	TextView titleView;//title
	NativeAppInstallAdView adView;
	View callToActionView;//ad button
	AsyncImageView iconImage;//ad icon
	AsyncImageView bodyImage;//ad bodyImage
	TextView headlineView;
	RatingBar ratingBar;//rating bar
	TextView storeView;//store
	TextView priceView;
	public AppInstallAdViewHolder(View itemView) {
        super(itemView);
		rootLayout = (NewsItemRootLayout)itemView.findViewById(R.id.news_root);
		adView = (NativeAppInstallAdView) itemView.findViewById(R.id.appinstall_view);
		bodyImage = (AsyncImageView) itemView.findViewById(R.id.news_image);
		titleView = (TextView) itemView.findViewById(R.id.news_title);
		headlineView = (TextView) itemView.findViewById(R.id.news_source);
		storeView = (TextView) itemView.findViewById(R.id.news_time);
		priceView = (TextView) itemView.findViewById(R.id.news_comment);
		iconImage = (AsyncImageView) itemView.findViewById(R.id.news_thumbnail);
		ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
		callToActionView = itemView.findViewById(R.id.ad_clicktobtn);
		NewsItemHelper.styleTitle(headlineView);
	}

	@Override
	public void bind(BaseCardItem model, boolean showImages, boolean networkAvailable, ImageLoadListener thumbnailLoader) {
		// The model must be an AdCardModel; any other card type fails this cast.
		AdCardModel m = (AdCardModel) model;
		// A null ad or a false showImages hides the card and skips binding entirely.
		if (m.adView != null && showImages) {
			headlineView.setText(m.title);
			storeView.setText(m.source);
			priceView.setText(m.time);
			// The rating bar appears only at a score of 4 or more: 4.5 is shown, while 3.9 hides
			// the bar.
			if (m.rating >= 4) {
				ratingBar.setRating(m.rating);
				BaseCardItem.setVisibilitySafe(ratingBar, View.VISIBLE);
			} else {
				BaseCardItem.setVisibilitySafe(ratingBar, View.GONE);
			}
			iconImage.setDefaultImageResId(R.drawable.image_placeholder);
			// The cover URL wins over the image URL; with both empty, no load starts and only the
			// default image id is set.
			if (!TextUtils.isEmpty(m.coverUrl)) {
				iconImage.loadImage(m.coverUrl,thumbnailLoader);
			}else if (!TextUtils.isEmpty(m.imageUrl)) {
				iconImage.loadImage(m.imageUrl,thumbnailLoader);
			}
			
			// Asset views are registered before m.adView.bindView below, so the ad view is fully set
			// up when it is handed over.
			adView.setIconView(iconImage);
			adView.setImageView(bodyImage);
			adView.setHeadlineView(headlineView);
			adView.setStoreView(storeView);
			adView.setCallToActionView(callToActionView);
			
			BaseCardItem.setVisibilitySafe(adView, View.VISIBLE);
			BaseCardItem.setVisibilitySafe(rootLayout, View.VISIBLE);
			BaseCardItem.setVisibilitySafe(callToActionView, View.VISIBLE);
			m.adView.bindView(adView);
			// The body image is registered as the ad's image view but is hidden once binding is
			// done.
			BaseCardItem.setVisibilitySafe(bodyImage, View.GONE);
		} else {
			BaseCardItem.setVisibilitySafe(adView, View.GONE);
			BaseCardItem.setVisibilitySafe(rootLayout, View.GONE);
			BaseCardItem.setVisibilitySafe(callToActionView, View.GONE);
		}
		// Runs after both branches, so even a hidden card gets the model's ad listener.
		rootLayout.setItemListener(m.adListener);
	}
	
	@Override
	public boolean canShow() {
		return isImageReady(bodyImage) && isImageReady(iconImage);
	}
}

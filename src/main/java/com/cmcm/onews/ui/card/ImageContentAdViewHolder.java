/*
 * Fills an image content native ad card from an AdImageCardModel: the cover image is loaded, the
 * headline, advertiser and summary views get the model's text, and asset views are registered on a
 * NativeContentAdView before the model's ad binds to it. Asset views are looked up once in the
 * constructor and reused on every bind. canShow needs both the cover and logo images ready.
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
import com.google.android.gms.ads.formats.NativeContentAdView;

public class ImageContentAdViewHolder extends NewsItemHolder {

	NewsItemRootLayout rootLayout;
	TextView titleView;
	NativeContentAdView adView;
	AsyncImageView coverImage;//ad image
	TextView headlineView;
	RatingBar ratingBar;//rating bar
	TextView advertiserView;
	TextView summaryView;
	AsyncImageView logoImage;//ad icon
	View callToActionView;//ad button
	public ImageContentAdViewHolder(View itemView) {
        super(itemView);
		rootLayout = (NewsItemRootLayout)itemView.findViewById(R.id.news_root);
		adView = (NativeContentAdView) itemView.findViewById(R.id.contentad_view);
		coverImage = (AsyncImageView) itemView.findViewById(R.id.ad_image);
		titleView = (TextView) itemView.findViewById(R.id.ad_title);
		headlineView = (TextView) itemView.findViewById(R.id.ad_info);
		advertiserView = (TextView) itemView.findViewById(R.id.ad_from);
		summaryView = (TextView) itemView.findViewById(R.id.ad_disc);
		logoImage = (AsyncImageView) itemView.findViewById(R.id.ad_icon);
		ratingBar = (RatingBar) itemView.findViewById(R.id.ad3_rating);
		callToActionView = itemView.findViewById(R.id.ad_action_button);
		NewsItemHelper.styleTitle(headlineView);
	}

	@Override
	public void bind(BaseCardItem model, boolean showImages, boolean networkAvailable, ImageLoadListener thumbnailLoader) {
		// Only an AdImageCardModel fits; any other model type fails this cast.
		AdImageCardModel m = (AdImageCardModel) model;
		// A null ad or a false showImages hides the card and skips binding entirely.
		if (m.adView != null && showImages) {
			coverImage.setDefaultImageResId(R.drawable.image_placeholder);

			// The cover image tries the image URL first and the cover URL second; if both are
			// empty, no load starts and only the default image id is set.
			if (!TextUtils.isEmpty(m.imageUrl)) {
				coverImage.loadImage(m.imageUrl,thumbnailLoader);
			} else if (!TextUtils.isEmpty(m.coverUrl)) {
				coverImage.loadImage(m.coverUrl,thumbnailLoader);
			}

			headlineView.setText(m.title);
			advertiserView.setText(m.source);
			summaryView.setText(m.time);
			// The bar is shown only for ratings of 4 and above, so 4.2 shows it and 3.0 hides it.
			if (m.rating >= 4) {
				ratingBar.setRating(m.rating);
				BaseCardItem.setVisibilitySafe(ratingBar, View.VISIBLE);
			} else {
				BaseCardItem.setVisibilitySafe(ratingBar, View.GONE);
			}
			// Asset views are registered before m.adView.bindView below, so the ad view is fully set
			// up when it is handed over.
			adView.setLogoView(logoImage);
			adView.setImageView(coverImage);
			adView.setHeadlineView(headlineView);
			adView.setAdvertiserView(advertiserView);
			adView.setCallToActionView(callToActionView);
			
			BaseCardItem.setVisibilitySafe(adView, View.VISIBLE);
			BaseCardItem.setVisibilitySafe(rootLayout, View.VISIBLE);
			BaseCardItem.setVisibilitySafe(callToActionView, View.VISIBLE);
			m.adView.bindView(adView);
			// The logo is registered as the ad's logo view but is hidden after binding.
			BaseCardItem.setVisibilitySafe(logoImage, View.GONE);
		} else {
			BaseCardItem.setVisibilitySafe(adView, View.GONE);
			BaseCardItem.setVisibilitySafe(rootLayout, View.GONE);
			BaseCardItem.setVisibilitySafe(callToActionView, View.GONE);
		}
		// Set after either branch, so the root layout has the ad listener even while the card is
		// hidden.
		rootLayout.setItemListener(m.adListener);
	}
	
	@Override
	public boolean canShow() {
		return isImageReady(coverImage) && isImageReady(logoImage);
	}
}

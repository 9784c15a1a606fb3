/*
 * Fills an image app-install native ad card from an AdImageCardModel: the large body image is
 * loaded, text and rating go to plain views, and asset views are registered on a
 * NativeAppInstallAdView before the model's ad binds to it. Asset views are looked up once in the
 * constructor and reused on every bind. canShow reports readiness from the body and icon images.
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

public class ImageAppInstallAdViewHolder extends NewsItemHolder {

	NewsItemRootLayout rootLayout;
	TextView titleView;
	NativeAppInstallAdView installAdView;
	AsyncImageView bodyImage;		//Ad image
	AsyncImageView iconImage;//ad icon
	TextView headlineView;
	RatingBar ratingBar;//rating bar
	TextView storeView;//store
	TextView priceView;
	View callToActionView;//ad button


	public ImageAppInstallAdViewHolder(View itemView) {
        super(itemView);
		rootLayout = (NewsItemRootLayout)itemView.findViewById(R.id.news_root);
		installAdView = (NativeAppInstallAdView) itemView.findViewById(R.id.appinstall_view);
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
		// The model must be an AdImageCardModel, not the AdCardModel used by the smaller ad cards.
		AdImageCardModel m = (AdImageCardModel) model;
		// A null ad or a false showImages hides the card and skips binding entirely.
		if (m.adView != null && showImages) {
			bodyImage.setDefaultImageResId(R.drawable.image_placeholder);
			// Here the image URL wins over the cover URL, the reverse of the icon order in the
			// small ad cards; with both empty, only the default image id is set.
			if (!TextUtils.isEmpty(m.imageUrl)) {
				bodyImage.loadImage(m.imageUrl,thumbnailLoader);
			} else if (!TextUtils.isEmpty(m.coverUrl)) {
				bodyImage.loadImage(m.coverUrl,thumbnailLoader);
			}

			headlineView.setText(m.title);
			storeView.setText(m.source);
			priceView.setText(m.time);
			// A rating of 4 or more shows the bar, while 3.9 hides it.
			if (m.rating >= 4) {
				ratingBar.setRating(m.rating);
				BaseCardItem.setVisibilitySafe(ratingBar, View.VISIBLE);
			} else {
				BaseCardItem.setVisibilitySafe(ratingBar, View.GONE);
			}

			// Asset views are registered before m.adView.bindView below, so the ad view is fully set
			// up when it is handed over.
			installAdView.setIconView(iconImage);
			installAdView.setImageView(bodyImage);
			installAdView.setHeadlineView(headlineView);
			installAdView.setStoreView(storeView);
			installAdView.setCallToActionView(callToActionView);
			
			BaseCardItem.setVisibilitySafe(installAdView, View.VISIBLE);
			BaseCardItem.setVisibilitySafe(rootLayout, View.VISIBLE);
			BaseCardItem.setVisibilitySafe(callToActionView, View.VISIBLE);
			m.adView.bindView(installAdView);
			// The icon is registered as the ad's icon view but is hidden once binding is done.
			BaseCardItem.setVisibilitySafe(iconImage, View.GONE);
		} else {
			BaseCardItem.setVisibilitySafe(installAdView, View.GONE);
			BaseCardItem.setVisibilitySafe(rootLayout, View.GONE);
			BaseCardItem.setVisibilitySafe(callToActionView, View.GONE);
		}
		// Runs after both branches, so a hidden card still gets the ad listener.
		rootLayout.setItemListener(m.adListener);
	}
	
	@Override
	public boolean canShow() {
		return isImageReady(bodyImage) && isImageReady(iconImage);
	}
}

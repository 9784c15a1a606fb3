/*
 * Binds an ImageNewsModel to an image news card: title and summary text, an optional thumbnail, a
 * title color for the read state, then info, tag, time and indicator through the model's helper
 * methods. canShow depends only on the thumbnail being ready.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;

public class ImageNewsViewHolder extends NewsItemHolder {
	AsyncImageView thumbView;// image
	TextView titleView;// title
	TextView summaryView;// description
	NewsItemRootLayout rootLayout;
	TextView sourceView;// source
	TextView timeView;// time
	ImageView indicatorView;// indicator_icon
	TextView tagView;
	public ImageNewsViewHolder(View itemView) {
        super(itemView);
		thumbView = (AsyncImageView) itemView.findViewById(R.id.news_image);
		titleView = (TextView) itemView.findViewById(R.id.news_source);
		summaryView = (TextView) itemView.findViewById(R.id.news_diic);
		rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.news_root);
		sourceView = (TextView) itemView.findViewById(R.id.news_from);
		timeView = (TextView) itemView.findViewById(R.id.news_date);
		indicatorView = (ImageView) itemView.findViewById(R.id.opration_icon);
		tagView = (TextView) itemView.findViewById(R.id.tag_view);
		NewsItemHelper.styleTitle(titleView);
	}

	@Override
	public void bind(BaseCardItem model, boolean showImages, boolean networkAvailable, ImageLoadListener thumbnailLoader) {
		// The model must be an ImageNewsModel, whose onResume and onPause cast their holder back
		// to this class.
		ImageNewsModel m = (ImageNewsModel) model;
		titleView.setText(m.getTitle());
		summaryView.setText(m.getSummary());
		// The image shows only when both the model's showImage and the showImages argument are true.
		if (m.showImage) {
			if (showImages) {
				BaseCardItem.setVisibilitySafe(thumbView, View.VISIBLE);
				thumbView.setDefaultImageResId(R.drawable.image_placeholder);
				thumbView.loadImage(m.getImageUrl(), thumbnailLoader);
			} else {
				BaseCardItem.setVisibilitySafe(thumbView, View.GONE);
			}
		} else {
			BaseCardItem.setVisibilitySafe(thumbView, View.GONE);
		}
		
		// Read items are dimmed: an alpha of 0x80 draws the
		// same grey at about half opacity.
		if (m.getNewsItem().isRead()) {
			titleView.setTextColor(0x80212121);
		} else {
			titleView.setTextColor(0xff212121);
		}

		// summaryView is handed to bindInfo after its text is set above, so anything bindInfo
		// writes to it wins.
		m.bindInfo(sourceView, summaryView);
		m.bindTag(tagView, networkAvailable);
		m.bindTime(timeView);
		// Special scenarios and collapsed cards hide the indicator; bindIndicator still runs below
		// for every card.
		if (m.getScenario().isSpecial() || m.isCollapsed()) {
			BaseCardItem.setVisibilitySafe(indicatorView, View.GONE);
		} else {
			BaseCardItem.setVisibilitySafe(indicatorView, View.VISIBLE);
		}
		m.bindIndicator(indicatorView);
	}
	
	@Override
	public boolean canShow() {
		return isImageReady(thumbView);
	}

}

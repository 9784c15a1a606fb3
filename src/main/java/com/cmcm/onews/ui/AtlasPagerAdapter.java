/*
 * Builds each page on demand as a fit-centered ImageView filling the pager, loads its URL from the
 * screen's imageUrls through the shared image cache, and removes the view when the pager drops it.
 */
package com.cmcm.onews.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cmcm.onews.bitmapcache.ImageCacheManager;

/** One page per image URL of the atlas; a tap on a page toggles the overlay. */
class AtlasPagerAdapter extends PagerAdapter {
	final NewsSdkAltasActivity activity;

	AtlasPagerAdapter(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so instantiateItem is never asked for a position in it.
		return activity.imageUrls == null ? 0 : activity.imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.toggleOverlay();
			}
		});
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageCacheManager.getInstance().displayImage(imageView, (String) activity.imageUrls.get(position));
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the ImageView itself as the page object.
		return view == object;
	}
}

/*
 * Keeps the atlas screen's currentIndex on the selected page, then has the screen show that page;
 * scroll progress and scroll-state changes are ignored.
 */
package com.cmcm.onews.ui;

import android.support.v4.view.ViewPager;

class AtlasPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsSdkAltasActivity activity;

	AtlasPageChangeListener(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		activity.showPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

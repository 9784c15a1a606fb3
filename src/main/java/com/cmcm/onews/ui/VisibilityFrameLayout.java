/*
 * Frame layout that inflates its content, sets a background drawable and starts hidden. Unlike
 * ViewVisibilityHelper, it applies visibility without checking the current state. Any value other
 * than GONE, INVISIBLE included, sizes the view to itemHeight.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.cmcm.indianews_us.R;

/**
 * List item frame that collapses to a height of 1px when gone and takes the
 * configured item height when shown.
 */
public class VisibilityFrameLayout extends FrameLayout {

	/**
	 * Starts at 1, so showing the frame before setItemHeight gives a 1px-high item.
	 */
	private int itemHeight = 1;

	public VisibilityFrameLayout(Context context) {
		super(context);
		inflate(context);
		setBackgroundResource(R.drawable.frame_background);
		setVisibilityState(View.GONE);
	}

	private void inflate(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.visibility_frame, this);
	}

	/**
	 * Takes effect on the next visibility call; the current layout params are not changed.
	 */
	public void setItemHeight(int height) {
		itemHeight = height;
	}

	public boolean isVisibleNow() {
		return getVisibility() == View.VISIBLE;
	}

	public void setVisibilityState(int visibility) {
		applyChildVisibility(this, visibility);
	}

	/**
	 * Works on whatever view is passed, but always sizes it with this frame's itemHeight.
	 */
	public void applyChildVisibility(View container, int visibility) {
		container.setVisibility(visibility);
		if (visibility == View.GONE) {
			// Skips replacing the params when the view is already 1px high, though its visibility
			// was still set above.
			if (container.getHeight() != 1) {
				ViewGroup.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						1);
				container.setLayoutParams(params);
			}
			return;
		}
		// Params are rebuilt and a layout requested on every non-GONE call, even when nothing
		// changed.
		ViewGroup.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				itemHeight);
		container.setLayoutParams(params);
		container.requestLayout();
	}
}

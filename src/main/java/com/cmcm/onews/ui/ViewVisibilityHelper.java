/*
 * Applies visibility to a view and swaps in AbsListView layout params, so the view is sized as a
 * list row.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Shows or hides a list item view; a hidden view is collapsed to a height of
 * 1px.
 */
public class ViewVisibilityHelper {

	public void applyVisibility(View layout, int visibility) {
		// A null view or an unchanged visibility returns at once, leaving the layout params
		// untouched.
		if (layout == null || layout.getVisibility() == visibility) {
			return;
		}
		layout.setVisibility(visibility);
		if (visibility == View.GONE) {
			// Params are replaced only when the current height is not already 1.
			if (layout.getHeight() != 1) {
				ViewGroup.LayoutParams params = new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				layout.setLayoutParams(params);
			}
			return;
		}
		// A shown view keeps its params unless its current height is 5px or less, as after a 1px
		// collapse. INVISIBLE only changes the visibility flag.
		if (visibility == View.VISIBLE && layout.getHeight() <= 5) {
			ViewGroup.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			layout.requestLayout();
		}
	}

	public boolean isViewVisible(View layout) {
		return layout != null && layout.getVisibility() == View.VISIBLE;
	}
}

/*
 * Vertical LinearLayout that inflates its panel content, starts hidden, applies the shared layout
 * background colour and exposes the inner container looked up by id. Showing and hiding go through
 * ViewVisibilityHelper, which swaps in list-item layout params.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cmcm.indianews_us.R;

/**
 * Vertical container that starts hidden and exposes an inner relative layout.
 */
public class HiddenPanelLayout extends LinearLayout {

	ViewVisibilityHelper visibilityHelper = new ViewVisibilityHelper();
	private RelativeLayout container;

	public HiddenPanelLayout(Context context) {
		super(context);
		inflate(context);
		setOrientation(LinearLayout.VERTICAL);
		// When built, the view is visible with height 0, so hiding it here also installs 1px-high
		// list layout params.
		setContentVisibility(View.GONE);
		int background = context.getResources().getColor(
				R.color.LAYOUT_BACKGROUND);
		setBackgroundColor(background);
		bindViews();
	}

	private void inflate(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.hidden_panel, this);
	}

	private void bindViews() {
		// Returns null if the inflated panel has no view with this id.
		container = (RelativeLayout) findViewById(R.id.CONTAINER);
	}

	public RelativeLayout getContainer() {
		return container;
	}

	public boolean isContentVisible() {
		return visibilityHelper.isViewVisible(this);
	}

	public void setContentVisibility(int visibility) {
		visibilityHelper.applyVisibility(this, visibility);
	}
}

/*
 * Vertical LinearLayout that inflates its bar content, starts hidden, paints the shared layout
 * background colour and exposes the inner container found by id. Every visibility change goes
 * through ViewVisibilityHelper, which also resizes the view with list-item layout params.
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
public class HiddenBarLayout extends LinearLayout {

	ViewVisibilityHelper visibilityHelper = new ViewVisibilityHelper();
	private RelativeLayout container;

	public HiddenBarLayout(Context context) {
		super(context);
		inflate(context);
		setOrientation(LinearLayout.VERTICAL);
		// A new view reports height 0 and is visible, so this call sets it to GONE and replaces
		// its layout params with 1px-high list params.
		setContentVisibility(View.GONE);
		int background = context.getResources().getColor(
				R.color.LAYOUT_BACKGROUND);
		setBackgroundColor(background);
		bindViews();
	}

	private void inflate(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.hidden_bar, this);
	}

	private void bindViews() {
		// Returns null if the inflated layout has no view with this id.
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

/*
 * Frame layout that inflates its content from a fixed layout resource when built, then calls the
 * onLayoutReady hook.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cmcm.indianews_us.R;

public class FixedWidthFrameLayout extends FrameLayout {

	public FixedWidthFrameLayout(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.fixed_width_frame, this);
		// This runs inside the super constructor, so a subclass's own field initialisers have not
		// run yet when the hook fires.
		onLayoutReady();
	}

	protected void onLayoutReady() {
	}

	@Override
	public void addView(View child) {
		// Children added through this form get full width and wrap their own height.
		super.addView(child, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}

/*
 * Drag rules for ScrollFrameLayout. A view is captured only when the layout is draggable, offsets
 * are reported during the drag, and the vertical range is the child's height.
 */
package com.cmcm.onews.ui;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class ScrollDragCallback extends ViewDragHelper.Callback {

	final ScrollFrameLayout layout;
	
	ScrollDragCallback(ScrollFrameLayout lay) {
		layout = lay;
	}
	
	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		// onScrollFling is called at capture time when the scroll content reports it is at its
		// top.
		if (layout.isDraggable() && layout.scrollCallback != null && layout.scrollCallback.isScrollAtTop()) {
			layout.scrollCallback.onScrollFling();
		}
		return layout.isDraggable();
	}
	
	// Keeps the dragged view from moving above its starting position.
	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		if (layout.isDraggable() && layout.scrollCallback != null) {
			layout.scrollCallback.onScrollOffset(top);
		}
		return top < 0 ? 0 : top;
	}
	
	@Override
	public int getViewVerticalDragRange(View child) {
		return child.getHeight();
	}
}

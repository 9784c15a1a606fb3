/*
 * Lets a ZScrollView take over scrolling from its list. Fling-driven changes disable scrolling and
 * mark a fling as pending, and drags faster than the threshold start the scroll view's own fling.
 */
package com.cmcm.onews.ui;

class ScrollChangeListener implements ScrollChangeCallback {

	final ZScrollView scroll;
	
	ScrollChangeListener(ZScrollView sc) {
		scroll = sc;
	}
	
	@Override
	public void onScrollChange(int scrollY, float velocityY, boolean fromFling) {
		ZScrollView.log("onChange\t" + scrollY + "\t" + velocityY + "\t" + fromFling);
		// While the scroll view is already flinging, further changes are ignored.
		if (scroll.flinging) {
			return;
		}
		int velocityYClamp = -ZScrollView.computeOffset(scroll, velocityY);
		if (fromFling) {
			scroll.scrollEnabled = false;
			scroll.flingPending = true;
			return;
		}
		// The threshold is compared against the absolute velocity, so fast movement in either
		// direction counts.
		if (Math.abs(velocityY) > scroll.flingThreshold) {
			scroll.scrollEnabled = false;
			ZScrollView.log("fling2 scrollview\t" + velocityYClamp);
			scroll.flinging = true;
			scroll.scroller.forceFinished(true);
			ZScrollView.startFling(scroll, velocityYClamp);
			scroll.postInvalidate();
		}
	}
}

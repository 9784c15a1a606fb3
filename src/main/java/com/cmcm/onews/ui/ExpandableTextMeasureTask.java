/*
 * Stores the owner's height minus its text view's height. Both heights are zero before the first
 * layout pass.
 */
package com.cmcm.onews.ui;

class ExpandableTextMeasureTask implements Runnable {

	final ExpandableTextView owner;

	ExpandableTextMeasureTask(ExpandableTextView view) {
		owner = view;
	}

	@Override
	public void run() {
		owner.textMarginBottom = owner.getHeight() -
				owner.textView.getHeight();
	}
}

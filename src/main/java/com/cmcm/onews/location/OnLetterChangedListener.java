/*
 * Callback that receives the strip entry a touch moved onto.
 */
package com.cmcm.onews.location;

public interface OnLetterChangedListener {
	void onLetterChanged(String letterName);
}

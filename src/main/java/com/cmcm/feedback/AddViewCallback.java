/*
 * Lets a host react to add and delete taps on an image slot, and to a slot's image being set or
 * cleared.
 */
package com.cmcm.feedback;

public interface AddViewCallback {
	public void onAddClick(int viewId);
	public void onDeleteClick(int viewId);
	public void onImageSet();
	public void onImageCleared();
}

/*
 * Returns an add view to its empty state when its delete image is tapped. It reports the view id,
 * hides and clears the preview and delete images, makes the add image tappable again, and then
 * reports that the image was cleared.
 */
package com.cmcm.feedback;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final FeedbackAddView deleteView;
	
	DeleteClickListener(FeedbackAddView deleteView) {
		this.deleteView = deleteView;
	}
	

	@Override
	public void onClick(View v) {
		// With no callback set, the view is left exactly as it was.
		if (deleteView.callback != null) {
			deleteView.callback.onDeleteClick(deleteView.getId());
			deleteView.deleteImage.setVisibility(View.GONE);
			deleteView.addImage.setImageDrawable(null);
			deleteView.addImage.setClickable(true);
			deleteView.showImage.setVisibility(View.GONE);
			deleteView.showImage.setImageBitmap(null);
		}
		if (deleteView.callback != null)
			deleteView.callback.onImageCleared();
	}
}

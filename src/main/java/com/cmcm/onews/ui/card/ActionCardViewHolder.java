/*
 * Binds an action card by wiring its item view's layout pass and its clickable layout to listeners
 * that forward to the model's callbacks.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.RelativeLayout;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;

public class ActionCardViewHolder extends NewsItemHolder {
	private RelativeLayout clickableLayout;
	public ActionCardViewHolder(View itemView) {
		super(itemView);
		clickableLayout = (RelativeLayout) itemView.findViewById(R.id.action_rl);
	}

	@Override
	public void bind(BaseCardItem cardModel, boolean showImages, boolean networkAvailable, ImageLoadListener thumbnailLoader) {
		ActionCardModel m = (ActionCardModel) cardModel;
		// Each bind registers a fresh layout listener, which unregisters itself only once it has
		// reported a nonzero height.
		itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ActionLayoutListener(this, m));
		clickableLayout.setOnClickListener(new ActionClickListener(this, m));
	}
}

/*
 * Stores an action card's click and size callbacks under the TYPE_ACTION view type, for the card's
 * listeners to read.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ActionCardModel extends NewsItemHelper {
	/**
	 * May stay null; clicks are then dropped.
	 */
	View.OnClickListener clickListener;
	/**
	 * May stay null; the size is then never reported.
	 */
	OnSizeChangedListener sizeListener;
	public ActionCardModel(NewsItem newsItem, ONewsScenario scenario) {
		super(newsItem, scenario);
		viewType = CardFactory.TYPE_ACTION;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}


	public void setSizeListener(OnSizeChangedListener sizeListener) {
		this.sizeListener = sizeListener;
	}

}

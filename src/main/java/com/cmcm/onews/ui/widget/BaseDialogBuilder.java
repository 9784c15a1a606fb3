/*
 * Base for dialog builders. It keeps a theme value and a DialogContentHolder built from the
 * context, and setView stores the content view in that holder.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.View;

public abstract class BaseDialogBuilder {
	protected int theme;
	protected final DialogContentHolder contentHolder;

	public BaseDialogBuilder(Context context, int theme) {
		this.theme = theme;
		this.contentHolder = new DialogContentHolder(context);
	}

	public Object setView(View view) {
		contentHolder.view = view;
		return this;
	}
}

/*
 * Carries the content view and the context from a builder to a DialogHelper. applyTo forwards the
 * view only when one was set and otherwise leaves the helper unchanged.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.View;

public class DialogContentHolder {

	public View view;
	public final Context context;

	public DialogContentHolder(Context context) {
		this.context = context;
	}

	public void applyTo(DialogHelper dialogHelper) {
		if (view != null) {
			dialogHelper.setCustomView(view);
		}
	}
}

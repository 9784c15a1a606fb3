/*
 * Builds a CustomDialog with the given theme resource, or dialogTheme by default, and hands any
 * view set through setView to the new dialog's helper.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;

import com.cmcm.indianews_us.R;

public class DialogBuilder extends BaseDialogBuilder {

	private int themeResId;

	public DialogBuilder(Context context) {
		this(context, R.style.dialogTheme);
	}

	public DialogBuilder(Context context, int themeResId) {
		super(context, 1);
		this.themeResId = themeResId;
	}

	public CustomDialog create() {
		CustomDialog dialog = new CustomDialog(contentHolder.context, themeResId);
		// Must happen before the first show, because the helper attaches the view in onCreate.
		contentHolder.applyTo(dialog.getHelper());
		return dialog;
	}
}

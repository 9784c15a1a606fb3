/*
 * Configures a dialog's window. The dialog's onCreate calls applyWindowLayout, which removes the
 * title, sizes the window from the screen metrics and the fullScreen, margin and gravity settings,
 * and then inflates the custom_dialog frame and places the custom view in it. After show,
 * limitWindowHeight queues a WindowSizeHandler message that caps the window at 80% of the screen
 * height. The setters only take effect when they are called before applyWindowLayout.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.DimenUtil;

public class DialogHelper {

	final Context context;
	final DialogInterface dialog;
	private final Window window;
	private View decorView;
	private boolean fullScreen;
	/**
	 * The total horizontal space removed from the screen width, not the space on each side.
	 */
	private int marginWidth = DimenUtil.dpToPx(40);
	private int gravity;
	private View customView;

	public DialogHelper(Context context, DialogInterface dialog, Window window) {
		this.context = context;
		this.dialog = dialog;
		this.window = window;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public void setMarginWidth(int width) {
		marginWidth = width;
	}

	/**
	 * Depth-first search that visits children from last to first and returns true as soon as any
	 * view in the tree reports itself as a text editor.
	 */
	static boolean containsTextEditor(View view) {
		if (view.onCheckIsTextEditor()) {
			return true;
		}

		if (view instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view;
			for (int i = parent.getChildCount(); i > 0; i--) {
				if (containsTextEditor(parent.getChildAt(i - 1))) {
					return true;
				}
			}
		}
		return false;
	}

	public void applyWindowLayout() {
		if (window != null) {
			// Must come before setContentView, because window features can only be requested
			// before content is added.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			decorView = window.getDecorView();
			// When the custom view holds no editor, the window gets FLAG_ALT_FOCUSABLE_IM so it
			// does not interact with the input method; with an editor, the keyboard can reach it.
			if (customView == null || !containsTextEditor(customView)) {
				window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
						WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			}
			window.setContentView(R.layout.custom_dialog);
			DisplayMetrics dm = new DisplayMetrics();
			window.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			WindowManager.LayoutParams wl = window.getAttributes();
			if (!fullScreen) {
				// Very small displays use their full width. For example, a 1080x1920 screen with a
				// 120 px margin gives a width of 960 px.
				if (width > 240 && height > 320) {
					wl.width = DimenUtil.getScreenWidth() - marginWidth;
				} else {
					wl.width = width;
				}
			} else {
				// A full-screen dialog spans the parent width and uses dialogAnimation for its
				// window animations.
				wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
				window.setWindowAnimations(R.style.dialogAnimation);
			}
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			wl.gravity = gravity;
			window.setAttributes(wl);
			window.setBackgroundDrawableResource(R.drawable.dialog_background);
		}
		attachCustomView();
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setCustomView(View view) {
		customView = view;
	}

	/**
	 * Only acts for an Activity context with a nonzero display height and a Dialog instance. For
	 * example, a height of 1920 gives a cap of 1536 px, which is sent as arg1 with the window as
	 * obj.
	 */
	public void limitWindowHeight() {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			WindowManager wm = activity.getWindowManager();
			Display display = null;
			if (wm != null) {
				display = wm.getDefaultDisplay();
			}
			int screenHeight = display != null ? display.getHeight() : 0;

			if (screenHeight > 0 && dialog != null && dialog instanceof Dialog) {
				Dialog theDialog = (Dialog) dialog;
				Window window = theDialog.getWindow();
				final int maxHeight = screenHeight * 8 / 10;
				// The message is handled on a later pass of this thread's looper, after show has
				// returned, rather than inline.
				Handler handler = new WindowSizeHandler(this);

				Message msg = handler.obtainMessage(0, maxHeight, 0, window);

				handler.sendMessage(msg);
			}
		}
	}

	private void attachCustomView() {
		if (customView != null) {
			FrameLayout customFrame = (FrameLayout) decorView
					.findViewById(R.id.customFrame);
			customFrame.setVisibility(View.VISIBLE);
			decorView.findViewById(R.id.dialogContent)
					.setBackgroundColor(decorView.getContext().getResources().getColor(android.R.color.transparent));
			LinearLayout customViewContainer = (LinearLayout) decorView.findViewById(R.id.customContainer);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;
			// A view that is already in this container is removed first, because addView throws
			// for a child that already has a parent.
			if (customView.getParent() == customViewContainer) {
				customViewContainer.removeView(customView);
			}
			customViewContainer.addView(customView, lp);
		}
	}
}

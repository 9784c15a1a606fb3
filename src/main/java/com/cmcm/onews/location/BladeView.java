/*
 * Draws a vertical strip of the letters A to Z plus "#" and turns touches on it into letter
 * selections. dispatchTouchEvent maps the touch height to a letter slot. When the slot changes,
 * selectLetter notifies the registered listener and shows a popup with that letter through
 * showPopup. On release or cancel, scheduleDismiss posts dismissTask, which closes the popup 200
 * ms later unless a new selection cancels it first. Without a listener, no popup is shown either.
 */
package com.cmcm.onews.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.AppUtils;

public class BladeView extends View {
	private OnLetterChangedListener listener;
	/**
	 * Order matters: slot index i is both the drawing row and the touch slot, and showPopup
	 * assumes the last entry is "#" and the others run from A in order.
	 */
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };
	/**
	 * Slot last reported to the listener; -1 means none, so the first touch always reports.
	 */
	private int selectedIndex = -1;
	private TextView popupText;
	private Paint paint = new Paint();
	PopupWindow popup;
	Runnable dismissTask = new PopupDismissTask(this);
	private int popupWidth;
	private int popupHeight;
	private int textSize;
	private int textColor;

	public BladeView(Context context) {
		super(context);
		textSize = getResources().getDimensionPixelSize(R.dimen.bladeview_fontsize);
		textColor = getResources().getColor(R.color.onews_sdk_normal_white);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textSize = getResources().getDimensionPixelSize(R.dimen.bladeview_fontsize);
		textColor = getResources().getColor(R.color.onews_sdk_normal_white);

	}

	public BladeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textSize = getResources().getDimensionPixelSize(R.dimen.bladeview_fontsize);
		textColor = getResources().getColor(R.color.onews_sdk_normal_white);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int totalHeight = getHeight();
		int width = getWidth();
		// Each letter gets an equal slot of integer height. With a height of 540 px, the 27
		// entries get 20 px each, and letter i has its baseline at 20*i+20, the bottom of its
		// slot.
		int len = totalHeight / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			float yPos = len * i + len;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// The paint is reset after every letter, which is why color, size and flags are set
			// again at the top of each pass.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float yPos = event.getY();
		// Clamping keeps drags beyond the view inside 0..height; exactly at the height the slot
		// comes out as 27, which the range checks below reject.
		yPos = Math.min(getHeight(),
				Math.max(0, yPos));
		int oldPos = selectedIndex;
		// Example: height 540 and y 100 give 100/540*27 = 5, the slot of "F".
		int pos = (int) (yPos / getHeight() * letters.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Fires only when the slot changes, so dragging within one letter does not notify
			// repeatedly.
			if (oldPos != pos && pos >= 0 && pos < letters.length) {
				selectLetter(pos, yPos);
				selectedIndex = pos;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldPos != pos && pos >= 0 && pos < letters.length) {
				selectLetter(pos, yPos);
				selectedIndex = pos;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resetting to -1 lets the next touch on the same letter report again.
			selectedIndex = -1;
			scheduleDismiss();
			invalidate();
			break;
		}
		// Returns true for every event and does not call super, so this view consumes all touches
		// and its onTouchEvent is not reached along this path.
		return true;
	}

	private void showPopup(int pos, float top) {
		// Cancels a pending dismissal, so a popup closing after the last release stays up when a
		// new selection arrives within 200 ms.
		removeCallbacks(dismissTask);
		if (popup == null) {
			ViewGroup layout = (ViewGroup) View.inflate(getContext(),
					R.layout.onews_local_pop_textview, null);
			popupText = (TextView) layout.findViewById(R.id.pop_text);
			popupWidth = AppUtils.dipToPx(getContext(), 97.0F);
			popupHeight = AppUtils.dipToPx(getContext(), 64.0F);
			popup = new PopupWindow(layout, popupWidth, popupHeight);
			popup.setBackgroundDrawable(new BitmapDrawable());
		}
		String letter;
		if (pos == letters.length - 1) {
			letter = "#";
		} else {
			// 0x41 is 'A', so slots 0..25 map to A..Z.
			letter = Character.toString((char) (0x41 + pos));
		}
		popupText.setText(letter);
		int yPos = 0;
		// Above API 23 the touch height is used as a positive offset below the view; otherwise it
		// is negated.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			yPos = (int) top;
		} else {
			yPos = -(int) top;
		}
		if (popup.isShowing()) {
			popup.update(this, 0, yPos, popupWidth, popupHeight);
		} else {
			popup.showAsDropDown(this, 0, yPos);
		}
	}

	private void scheduleDismiss() {
		postDelayed(dismissTask, 200);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	private void selectLetter(int pos, float top) {
		if (this.listener != null) {
			listener.onLetterChanged(letters[pos]);
			showPopup(pos, top);
		}
	}
}

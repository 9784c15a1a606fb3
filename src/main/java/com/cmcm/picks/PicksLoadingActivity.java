/*
 * Shows a loading bar between start and close, both callable from any context. On start it
 * animates progress to 80 and, 500 ms later, on toward 94. close jumps the bar to 100 and sends an
 * intent flagged to finish the screen. The bar, handler and progress are static so that close and
 * the helper task classes can reach them.
 */
package com.cmcm.picks;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.cmcm.adsdk.R;
import com.cmcm.utils.Logger;

public class PicksLoadingActivity extends Activity {

	private static final int TagShow = 0;
	private static final int TagClose = 1;

	static final String TAG = PicksLoadingActivity.class.getSimpleName();
	public static boolean shouldShow = true;
	static ProgressBar progressBar;

	static int progress = 0;
	static Handler handler = null;

	/**
	 * Builds an indented text tree for logging. Each nesting level adds one space, and leaf
	 * children sit one space deeper than their parent group.
	 */
	String dumpViewTree(ViewGroup parent, int indentLevel) {
		String result = "";
		String indent = "";
		for (int i = 0; i < indentLevel; i++)
			indent += " ";

		if (parent != null) {
			result += indent + describeView(parent) + "\n";

			String indent2 = indent + " ";
			for (int i = 0; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				if (child instanceof ViewGroup)
					result += dumpViewTree((ViewGroup) child, indentLevel + 1);
				else if (child != null)
					result += indent2 + describeView(child) + "\n";
			}
		}

		return result;
	}

	String describeView(View v) {
		if (v == null) {
			return "[null]";
		}
		return v.getClass().getSimpleName() + "[" + v.getId() + "]"
				+ v.toString();
	}

	public static void start(Context context) {
		launch(context, TagShow);
	}

	public static void close(Context context) {
		if (progressBar != null) {
			progress = 100;
			progressBar.setProgress(progress);
		}
		launch(context, TagClose);
	}

	public static void launch(Context context, int tag) {
		Intent intent = new Intent(context, PicksLoadingActivity.class);
		if (tag == TagShow) {
			shouldShow = true;
		} else {
			intent.putExtra("tag_close_dialog", true);
		}
		// Required because the context may not be an Activity, and starting an activity from such
		// a context needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "oncreate");
		Intent callingIntent = getIntent();
		boolean isClose = callingIntent.getBooleanExtra("tag_close_dialog",
				false);
		Logger.debug(TAG, "isClose" + isClose);
		// A close intent that creates a fresh instance finishes it before any layout is set.
		if (!isClose) {
			handler = new Handler(Looper.getMainLooper());
			requestWindowFeature(Window.FEATURE_PROGRESS);
			requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			setContentView(R.layout.activity_picks_loading);

			 Logger.info("CMCMADSDK",
			 dumpViewTree((ViewGroup)getWindow().getDecorView(), 0));
			initUI();
			startProgressAnimation();
		} else {
			finish();
		}

	}

	private void initUI() {
		try {
			progressBar = (ProgressBar) findViewById(R.id.wait_progressbar);
			progressBar.setProgress(0);
			Logger.info(TAG, "initUI");
			progressBar.setMax(100);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug(TAG, "onNewIntent");
		// A close intent that reaches an existing instance finishes it.
		if (intent.getBooleanExtra("tag_close_dialog", false)) {
			finish();
		}
	}

	private void startProgressAnimation() {
		// On API 11 and up an animator runs from 0 to 80 in 500 ms. Older versions add 8 every 50
		// ms, reaching 80 in ten steps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			animateProgress(0, 80, true);
		} else {
			handler.postDelayed(new ProgressIncrementTask(80, 8), 50);
		}

		handler.postDelayed(new ProgressStepTask(this), 500);
	}

	final void advanceProgress() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Continues from the current progress with the animator's default duration. The older
			// path adds 2 every 50 ms, which takes seven steps from 80 to 94.
			animateProgress(progress, 94, false);
		} else if (handler != null) {
			handler.postDelayed(new ProgressIncrementTask(94, 2), 50);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void animateProgress(int from, int to, boolean setTimer) {
		ValueAnimator attrAnimation = ValueAnimator.ofInt(from, to);
		if (setTimer) {
			attrAnimation.setDuration(500);
		}
		attrAnimation
				.addUpdateListener(new ProgressAnimListener(this));
		attrAnimation.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info(TAG, "onDestory");
		// Clearing the statics stops pending increment tasks, which repost only while the bar
		// exists, and makes the next start begin at 0.
		progressBar = null;
		handler = null;
		progress = 0;
	}

}

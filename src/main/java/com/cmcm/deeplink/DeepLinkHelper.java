/*
 * Runs the pending-deeplink flow. startWorkSchedule runs a DeepLinkWorkTask on a WorkScheduler,
 * and that task calls openNewsById with the stored content id. fetchNewsById asks for that one
 * item through DeepLinkFetcher, and showNewsWindow posts the result to the main thread to open
 * DeepLinkWindowActivity. DeepLinkWorkTask reads this workScheduler field directly and stops and
 * clears it itself.
 */
package com.cmcm.deeplink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cm.util.WorkScheduler;
import com.cm.util.WorkTask;
import com.cmcm.onews.async.ResultHolder;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.DeepLinkReport;

/**
 * Process deeplink user click logic
 */
public class DeepLinkHelper {

	static protected WorkScheduler workScheduler;

	static void showNewsWindow(final NewsItem item, Context context) {
		Log.d("DeepLinkHelper", "showOpenNewsWindow && contentid = " + item.getContentId());
		// Posting to the main looper makes the activity start run on the UI thread, whichever
		// thread calls this method.
		Handler h = new Handler(Looper.getMainLooper());
		h.post(new OpenNewsWindowRunnable(context, item));
	}

	public static void openNewsById(String contentId, Context context) {
		fetchNewsById(contentId, context);
	}

	private static void fetchNewsById(String contentId, Context context) {
		ONewsScenario scenario = ONewsScenario.ofNine();
		ResultHolder resultHolder = new ResultHolder(scenario);
		resultHolder.getItems().add(contentId);
		new DeepLinkFetcher(context).execute(new ResultHolder[]{resultHolder});
		Log.d("DeepLinkHelper", "contentid = " + contentId);
	}

	public static void startWorkSchedule() {

		WorkTask workTask = new DeepLinkWorkTask();
		workScheduler = new WorkScheduler(workTask,
				120 * 1000, 10 * 1000);
		workScheduler.start();

	}

	public static void stopWorkSchedule() {
		// The null check makes a repeated stop harmless, as well as a stop after DeepLinkWorkTask
		// has already cleared the field.
		if (workScheduler != null) {
			workScheduler.stop();
			workScheduler = null;
		}
	}

	public static void reportOpenNews() {
		// Report open news
		new DeepLinkReport().setAction((byte) 4).report();
	}
}

/*
 * Rating dialog buttons. Confirm saves that the user rated and opens the store listing for this
 * package, and cancel saves the refusal and its time. Either one closes the dialog.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.ui.widget.DialogParams;
import com.cmcm.onews.util.app.PackageUtil;

class RateDialogCallback implements DialogParams {

	final NewsActivityRateRunnable runnable;
	
	RateDialogCallback(NewsActivityRateRunnable rateRunnable) {
		runnable = rateRunnable;
	}
	@Override
	public void onConfirm() {
		// Nothing happens when guideHelper is null, so no setting is written without a stored
		// dialog.
		if (runnable.activity.guideHelper != null) {
			ConfigManager.getInstance(AppContext.getContext()).setRated();
			PackageUtil.openAppStore(AppContext.getContext(), AppContext.getContext().getPackageName());
			runnable.activity.guideHelper.dismiss();
		}
	}

	@Override
	public void onCancel() {
		if (runnable.activity.guideHelper != null) {
			if (Logger.enabled) {
				Logger.debug("gp--> clickCancel");
			}
			ConfigManager.getInstance(AppContext.getContext()).setRateCancelled();
			// The time comes from System.currentTimeMillis, in milliseconds since the epoch.
			ConfigManager.getInstance(AppContext.getContext()).setLastRateTime(System.currentTimeMillis());
			runnable.activity.guideHelper.dismiss();
		}
	}
}

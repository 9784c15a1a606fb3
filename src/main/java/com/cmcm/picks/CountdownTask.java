/*
 * Each tick decrements countdownNum before showing it. It reposts after 1000 ms while the value
 * stays above 0 and otherwise reports onCountdownFinished. Started at 0, it shows -1 and finishes
 * at once.
 */
package com.cmcm.picks;

import com.cmcm.utils.Logger;

class CountdownTask implements Runnable {
    final CMSplashAdView view;

    CountdownTask(CMSplashAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Logger.debug("CMSplashAdView", "mCountdownNum:" + view.countdownNum);
        view.numberText.setText(String.valueOf(--view.countdownNum));
        if (view.countdownNum > 0) {
            view.handler.postDelayed(this, 1000);
        } else if (view.listener != null) {
            view.listener.onCountdownFinished();
        }
    }
}

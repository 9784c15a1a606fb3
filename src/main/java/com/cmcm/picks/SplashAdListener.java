package com.cmcm.picks;

/**
 * onAdSkipped follows a skip tap; onCountdownFinished follows the countdown reaching zero.
 */
public interface SplashAdListener {
    public void onAdSkipped();

    public void onCountdownFinished();
}

package com.cmcm.picks;

/**
 * onAdShiped follows a skip tap; onCountDowned follows the countdown reaching zero.
 */
public interface SplashAdListener {
    public void onAdShiped();

    public void onCountDowned();
}

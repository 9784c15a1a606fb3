/*
 * Holds the shared SplashManager, created the first time this class is loaded.
 */
package com.cmcm.splash;

class SplashManagerHolder {
    public static SplashManager INSTANCE = new SplashManager();
}

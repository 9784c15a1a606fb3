/*
 * Task that initializes the CacheManager singleton off the main thread, posted from
 * MainActivity.onCreate. The stored activity is never read.
 */
package com.cmcm.newsindia;

import com.cmcm.onews.CacheManager;

class CacheInitRunnable implements Runnable {
            final MainActivity activity;
            CacheInitRunnable(MainActivity activity) {
                this.activity = activity;
            }

            public void run() {
                CacheManager.getInstance().init();
            }
        }

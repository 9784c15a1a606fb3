/*
 * Main-thread half of ElephantDataLoader: it passes the loaded title and picture to showRelease on
 * the owning view.
 */
package com.cmcm.onews.ui.widget;

import android.graphics.drawable.Drawable;

class ElephantDataApplier implements Runnable {
    final ElephantDataLoader loader;
    final Drawable picture;
    final String title;

    ElephantDataApplier(ElephantDataLoader dataLoader, Drawable picture,
                        String title) {
        this.loader = dataLoader;
        this.picture = picture;
        this.title = title;
    }

    @Override
    public void run() {
        // Skipped when the main activity is gone or finishing, or when no picture was found; a
        // null title alone does not stop it.
        if (null != loader.owner.mainActivity && !loader.owner.mainActivity.isFinishing()) {
            if (picture != null) {
                loader.owner.showRelease(title, picture);
            }
        }
    }
}

/*
 * Reads a release title and picture from LocalResourceProvider on whichever thread runs it, then
 * posts them to the main looper, where ElephantDataApplier shows them.
 */
package com.cmcm.onews.ui.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.onews.MainEntry;
import com.cmcm.splash.LocalResourceProvider;
import com.cmcm.splash.ResourceProvider;

class ElephantDataLoader implements Runnable {
    final NewsElephantView owner;

    ElephantDataLoader(NewsElephantView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        ResourceProvider provider = new LocalResourceProvider(MainEntry.getContext());
        String title = provider.getText("cromax_title");
        Drawable picture = provider.getDrawable("release_pic");

        // Posting through the main looper keeps the view update on the UI thread, whatever thread
        // ran the load.
        new Handler(Looper.getMainLooper()).post(new ElephantDataApplier(
                this, picture, title));
    }
}

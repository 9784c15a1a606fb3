/*
 * Base for splash resource sources. Subclasses open named streams, load data in init, and serve
 * text and drawables by key. The constructor keeps only the application context, so an Activity
 * passed in stays unreferenced.
 */
package com.cmcm.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public abstract class ResourceProvider {
    protected Context context;
    public ResourceProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    abstract InputStream openStream(String fileName);
    abstract void init();

    public abstract String getText(String key);
    public abstract Drawable getDrawable(String key);
}

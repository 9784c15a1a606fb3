package com.cmcm.onews.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Images decoded into drawables for the screen's resources.
 */
public class DrawableUtil {
    /** The image in the stream, or null for no stream or no image. */
    public static Drawable decodeDrawable(Context context, InputStream in, BitmapFactory.Options options) {
        if (in == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}

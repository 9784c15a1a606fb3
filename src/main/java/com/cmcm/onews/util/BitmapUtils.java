/*
 * Holds one static routine that draws a centre-cropped circle of a source bitmap, inside a white
 * ring, onto a new square ARGB_8888 bitmap, leaving the source unchanged.
 */
package com.cmcm.onews.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap helpers of the comment rows.
 */
public class BitmapUtils {

    /** A round copy of an avatar, cut from its centre, inside a white ring of the given width. */
    public static Bitmap transform(Bitmap source, float borderWidth) {
        if (source == null) {
            return null;
        }
        // The side is the shorter edge, so a 300x200 source gives a 200x200 output.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the shader so the square's centre sits over the source's centre. For 300x200 the
        // shader moves 50 px left, cropping 50 px from each side.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = size / 2f;
        // The picture stops at the radius minus the border, and the ring, centred at the radius
        // minus half the border, covers the band from there to the edge. With size 200 and border
        // 4, the picture's radius is 96 and the ring spans 96 to 100.
        canvas.drawCircle(radius, radius, radius - borderWidth, paint);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(borderWidth);
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, ring);
        return output;
    }
}

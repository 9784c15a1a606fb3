/*
 * Decodes an image from a file, a stream or a byte array into a Bitmap that is reduced by an
 * integer sample size until its shorter side is no larger than width. Each decoder first reads
 * only the image bounds and raises inSampleSize by one until the reported shorter side fits. It
 * then decodes the pixels once with that size. The stream variant buffers every byte and hands off
 * to the byte-array variant. Exceptions are caught and printed, not thrown.
 */
package com.cmcm.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapSampler {
    public static Bitmap decodeSampled(File localFile, int width) {
        Bitmap bitmap = null;
        try {
            if (localFile != null && localFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels, so
                // the loop can test sizes cheaply.
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath(), options);
                int sampleSize = 1;
                // Compares the shorter reported side with width. For a 400x600 image and width
                // 300: sample 1 reports 400, which is over 300, and sample 2 reports 200x300,
                // where 200 fits, so pixels are decoded at sample 2.
                while ((options.outWidth < options.outHeight ? options.outWidth
                        : options.outHeight) > width) {
                    sampleSize += 1;
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = true;
                    bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath(), options);
                }
                options.inSampleSize = sampleSize;
                // Only this last decode allocates pixels, using the sample size the loop settled
                // on.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeSampled(InputStream inputStream, int width) {
        // A stream can only be read once, while decoding needs several passes, so all of it is
        // copied into memory first.
        byte[] buff = readAllBytes(inputStream);
        return decodeSampled(buff, width);
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1. It returns null on IOException,
     * which the byte-array decoder turns into a null bitmap.
     */
    private static byte[] readAllBytes(InputStream inputStream) {
        byte[] buff;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = inputStream.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, n);
            }
            buff = output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            buff = null;
        }

        return buff;
    }

    public static Bitmap decodeSampled(byte[] buff, int width) {
        // Null input, including a failed stream read, gives null before any decoding.
        if (buff == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length, options);
            int sampleSize = 1;
            while ((options.outWidth < options.outHeight ? options.outWidth
                    : options.outHeight) > width) {
                sampleSize += 1;
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length, options);
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

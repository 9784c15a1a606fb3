/*
 * Downloads one image on a background thread and hands it to a callback once the task finishes.
 * doInBackground decodes via loadBitmap, and onPostExecute passes the result, possibly null, to
 * the BitmapCallback given at construction.
 */
package com.cmcm.onews.util.push.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class BitmapDownloadTask extends AsyncTask<String, Integer, Bitmap> {
    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        this.deliverBitmap(result);
    }

    public BitmapDownloadTask(BitmapCallback callback) {
        this.callback = callback;
    }

    /**
     * Only urls[0] is read; any exception or out-of-memory error while opening or decoding yields
     * null instead of propagating.
     */
    protected Bitmap loadBitmap(String... urls) {
        Bitmap bitmap = null;

        String url = urls[0];

        URL bitmapUrl = null;
        InputStream is = null;
        try {
            bitmapUrl = new URL(url);
            is = bitmapUrl.openStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            bitmap = null;
        } catch (OutOfMemoryError e) {
            bitmap = null;
        } finally {
            // The stream is closed after success or failure alike; a close error is swallowed so
            // it cannot replace the decoded result.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return bitmap;
    }

    protected void deliverBitmap(Bitmap bitmap) {
        callback.onBitmapLoaded(bitmap);
    }

    private BitmapCallback callback;
}

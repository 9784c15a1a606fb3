/*
 * Shows a splash image whose URL and time window come from SplashManager. prepare checks the URL,
 * the window, the cache and the Wi-Fi rule, then downloads on BackgroundThread into a cache file
 * named from the URL's hash. isReady is true once that file exists and the manager reports the
 * window started and not ended, and both show methods decode that file on each call. A download
 * writes to a .part file and is then renamed, so an unfinished download is never under the final
 * name.
 */
package com.cmcm.splash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cmcm.onews.MainEntry;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.FileUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.UrlResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The splash image from cloud config (us_splash_section): prepare() downloads it to the cache
 * once, and it is ready while its time window is open and the file is there.
 */
class DefaultSplashAdDisplay implements SplashAdDisplay {
    private final SplashManager manager;

    DefaultSplashAdDisplay(SplashManager manager) {
        this.manager = manager;
    }

    private File imageFile(String url) {
        // The name depends only on the URL's hashCode in hex, so a new URL gets a new file while
        // the old one stays in the cache; a hashCode of 255 gives splash_ff.
        return new File(MainEntry.getContext().getCacheDir(), "splash_" + Integer.toHexString(url.hashCode()));
    }

    @Override
    public boolean isReady() {
        String url = manager.getSplashPicUrl();
        return !TextUtils.isEmpty(url) && manager.isStarted() && manager.isEndTimeValid()
                && imageFile(url).exists();
    }

    @Override
    public void prepare() {
        final String url = manager.getSplashPicUrl();
        // Skip when there is no URL, the window has ended, the file is cached, or Wi-Fi is
        // required and not connected. isStarted is not checked, so the image can be fetched before
        // its window opens.
        if (TextUtils.isEmpty(url) || !manager.isEndTimeValid() || imageFile(url).exists()
                || (manager.isWifiOnly() && !NetworkUtils.isWifiConnected(MainEntry.getContext()))) {
            return;
        }
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        });
    }

    private void download(String url) {
        File file = imageFile(url);
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            // The URL goes through UrlResolver first; any answer but 200, a redirect the
            // connection does not follow included, ends with no file.
            conn = (HttpURLConnection) new URL(UrlResolver.getInstance().resolve(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != 200) {
                return;
            }
            // Both streams are closed before the rename, so the .part file is complete when it
            // takes the final name.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                FileUtil.copy(in, out);
            }
            part.renameTo(file);
        } catch (Exception e) {
            // Any failure removes the partial file, so the next prepare starts over.
            part.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void show(ImageView dest) {
        // Decoded on the calling thread each time; a missing or unreadable file gives null and the
        // view is left as it was.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile(manager.getSplashPicUrl()).getPath());
        if (bitmap != null) {
            dest.setImageBitmap(bitmap);
        }
    }

    @Override
    public void show(View view) {
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile(manager.getSplashPicUrl()).getPath());
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    @Override
    public String getDescription() {
        // The description is the manager's action id, not text about the image.
        return manager.getActionId();
    }
}

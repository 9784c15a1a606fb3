/*
 * Supplies splash text and images from the bundled "firstrelease" assets, preferring copies
 * already in local storage. Construction runs init, which reads release_text as a JSON object and
 * caches each key's string value. openStream uses the local copy when one exists. Otherwise it
 * posts a PreloadTask to copy the assets out in the background and reads straight from the bundled
 * asset meanwhile. getText falls back to a key with an "-en" suffix, and getDrawable decodes
 * images scaled as xhdpi.
 */
package com.cmcm.splash;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cleanmaster.base.crash.MyCrashHandler;
import com.cmcm.onews.MainEntry;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DrawableUtil;
import com.cmcm.onews.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalResourceProvider extends ResourceProvider {
    private static final String TAG = LocalResourceProvider.class.getSimpleName();
    /**
     * Built when the class is first loaded, so init and its file read happen at that moment using
     * the app context.
     */
    private static ResourceProvider instance =
            new LocalResourceProvider(MainEntry.getAppContext());
    /**
     * Maps release_text JSON keys to string values. init fills it once, and afterwards it is only
     * read.
     */
    private HashMap cache = new HashMap();
    /**
     * Marks a copy in progress so overlapping requests return instead of copying twice.
     */
    private boolean copying = false;

    public LocalResourceProvider(Context context) {
        super(context);
        // Field initializers have already run after super, so cache exists when init fills it.
        init();
    }

    private void copyAssets() {
        // copy the bundled "firstrelease" assets when either the picture or the text needs it
        boolean needCopy = FileUtil.needsCopy(MainEntry.getContext(), "",
                "firstrelease/release_pic") || FileUtil.needsCopy(MainEntry.getContext(), "",
                "firstrelease/release_text");
        if(needCopy) {
            String[] assets = null;
            try {
                assets = context.getAssets().list("firstrelease");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed asset listing leaves assets null, and nothing is copied.
            if (assets != null) {
                for (int i = 0; i < assets.length; i++) {
                    String fileName = assets[i];
                    String from = FileUtil.toDirPath("firstrelease") + fileName;
                    File toDir = FileUtil.getLocalDir(context,  "firstrelease");
                    // A file is skipped when the local target directory cannot be obtained.
                    if (toDir == null) {
                        continue;
                    }
                    String to = FileUtil.toDirPath(toDir.getAbsolutePath()) + fileName;
                    FileUtil.copyAsset(context, from, to);
                }
            }
        }
    }

    public void ensureAssetsCopied() {
        // The flag is tested and set under the instance lock, so only one caller copies at a time,
        // and a concurrent caller returns at once without waiting.
        synchronized (this) {
            if (copying) {
                return;
            }
            copying = true;
        }
        copyAssets();
        copying = false;
    }


    @Override
    InputStream openStream(String fileName) {
        fileName = FileUtil.toDirPath("firstrelease") + fileName;
        InputStream stream = null;
        File localFile = FileUtil.getLocalFile(context, fileName);
        if(localFile != null) {
            try {
                stream = new FileInputStream(localFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // No local copy yet, so a background copy is scheduled for later calls while this call
            // reads the bundled asset at the same relative path. Each such call posts its own
            // task, and ensureAssetsCopied drops overlapping ones.
            BackgroundThread.post(new PreloadTask(this));
            stream = FileUtil.openAsset(context, fileName);
        }

        return stream;
    }


    private static final String SPLASH_TEXT_FILE = "release_text";

    @Override
    void init() {
        InputStream textStream = openStream(SPLASH_TEXT_FILE);
        if (textStream != null) {
            String content = null;
            try {
                // A read failure leaves content null, which the empty check below treats as
                // nothing to parse.
                content = FileUtil.readString(textStream, "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject json = new JSONObject(content);
                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // optString turns non-string JSON values into text, for example 5 becomes
                        // "5", so every cached value is a String.
                        String value = json.optString(key);
                        cache.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getText(String key) {
        // Falls back to the English variant: a missing "title" is retried as "title-en", and null
        // is returned when neither exists.
        String result = (String)cache.get(key);
        if(result == null) {
            key += "-en";
            result = (String)cache.get(key);
        }
        return result;
    }


    @Override
    public Drawable getDrawable(String key) {
        Drawable result = null;
        try {
            InputStream stream = openStream(key);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The image is scaled as if authored for xhdpi screens.
            options.inDensity = DisplayMetrics.DENSITY_XHIGH;
            result = DrawableUtil.decodeDrawable(context, stream, options);
        } catch (Exception e) {
            // Any failure is passed to MyCrashHandler without rethrowing, and null is returned.
            if(MainEntry.getContext().getResources() == null) {
                MyCrashHandler.getInstance().throwOne(e, false);
            } else {
                MyCrashHandler.getInstance().throwOne(e, false);
            }
        }
        return result;
    }
}

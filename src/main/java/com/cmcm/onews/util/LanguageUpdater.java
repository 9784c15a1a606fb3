package com.cmcm.onews.util;

import android.content.Context;

import com.cmcm.onews.service.LanguageChangeTask;

/**
 * Applies the stored news language again (cloud config, SDK language, then the screens are told)
 * off the main thread.
 */
public class LanguageUpdater {
    public static void update(Context context) {
        BackgroundThread.post(new LanguageChangeTask());
    }
}

package com.cmcm.onews.service.preload;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs PermanentService's checks on the main thread of the service process.
 */
class PreloadHandler extends Handler {
    final PermanentService service;

    PreloadHandler(PermanentService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }
}

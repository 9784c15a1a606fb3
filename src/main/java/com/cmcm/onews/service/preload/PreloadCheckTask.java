package com.cmcm.onews.service.preload;

/**
 * Posted when the service starts: brings the news language in line with the system's.
 */
class PreloadCheckTask implements Runnable {
    final PermanentService service;

    PreloadCheckTask(PermanentService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkLanguage();
    }
}

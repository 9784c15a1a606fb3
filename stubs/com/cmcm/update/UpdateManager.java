// Stand-in for the CM app-update SDK's manager: there is no update server here, so it holds no update info.
package com.cmcm.update;

public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();
    private final UpdateChecker checker = new UpdateChecker();
    private final UpdateDownloader downloader = new UpdateDownloader();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** The cloud settings UpdateService reads: the update switch is off. */
    public UpdateChecker getUpdateChecker() {
        return checker;
    }

    public UpdateDownloader getDownloader() {
        return downloader;
    }

    /** The state of the last check (its network); the checker holds it. */
    public UpdateChecker getState() {
        return checker;
    }
}

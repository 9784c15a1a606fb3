/*
 * Runs update work on the IntentService worker thread. startUpdateCheck sends the update action
 * with a manual flag, and onHandleIntent uses it to pick the user-started download path or the
 * background preload path. Both read the checker and downloader shared through the UpdateManager
 * singleton. Finished downloads are checked in verifyAndInstall before the system installer opens,
 * and notifications are requested by broadcasting the action that ShowNotificationReceiver
 * handles.
 */
package com.cmcm.onews.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.cm.ChannelUtil;
import com.cmcm.update.DownloadState;
import com.cmcm.update.NotificationManager;
import com.cmcm.update.UpdateChecker;
import com.cmcm.update.UpdateDownloader;
import com.cmcm.update.UpdateManager;
import com.cmcm.onews.common.Logger;

public class UpdateService extends IntentService {
    /**
     * Passed to downloader.download on the manual path; it holds this service.
     */
    private UpdateDownloadListener downloadListener = new UpdateDownloadListener(this);
    /**
     * Passed to downloader.preload on the background path; it holds this service.
     */
    private NotificationDownloadListener preloadListener = new NotificationDownloadListener(this);

    /**
     * isManual is stored under the extra that onHandleIntent reads: true leads to downloadUpdate,
     * false to preLoadUpdate.
     */
    public static void startUpdateCheck(Context context, boolean isManual){
        Intent in = new Intent("apk.updte.com.cmcm");
        in.setClass(context, UpdateService.class);
        in.putExtra("update_apk_extra_isfrom_activity", isManual);
        context.startService(in);
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public UpdateService(){
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent == null){
            return;
        }
        String action = intent.getAction();
        // The action is compared ignoring case; empty or other actions are dropped.
        if(!TextUtils.isEmpty(action) && action.equalsIgnoreCase("apk.updte.com.cmcm")) {
            boolean fromActivity = intent.getBooleanExtra("update_apk_extra_isfrom_activity", false);
            if(fromActivity) {
                downloadUpdate();
            } else {
                preLoadUpdate();
            }
        }
    }

    /**
     * Stops unless the checker exists, is open, has section control 1, 2 or 3, and its cloud
     * version is not below the current one. Equal versions pass here, but canPreLoad later
     * requires a strictly newer one, so they can still reach the notification branch.
     */
    private void preLoadUpdate() {
        Logger.log("onHandlePreLoad");
        NotificationManager.getInstance().reset();
        UpdateChecker checker = UpdateManager.getInstance().getUpdateChecker();
        if (checker == null) {
            Logger.log("updateChecker == null");
            return;
        }
        if(!checker.isOpen()) {
            Logger.log("updateOpenState close");
            return;
        }
        int sectionCtl = checker.getSectionCtl();
        if(!(sectionCtl == 1 || sectionCtl == 2 || sectionCtl == 3)) {
            Logger.log("updateSectionCtl == 0");
            return;
        }
        long updateVersion = checker.getVersion();
        long currentVersion = checker.getCurrentVersion();
        if (updateVersion < currentVersion) {
            Logger.log("updateVersion < currentVersion");
            return;
        }
        boolean isShowNotification = checker.shouldShowNotify();
        // Only channel 200000 can show the notification here and only other channels can preload,
        // so the two blocks below never both run.
        boolean isGoogleChannel = (ChannelUtil.getChannel() == 200000);
        if (isShowNotification && isGoogleChannel) {
            Logger.log("showNotify && isGoogleChannel");
            sendShowNotification(false);
        }

        if (!isGoogleChannel && canPreLoad()) {
            UpdateDownloader downloader = UpdateManager.getInstance().getDownloader();
            if (downloader == null) {
                Logger.log("downloader is empty");
                return;
            }
            // Success means an earlier preload finished, so the install notification is requested.
            // Unkown starts a preload that preloadListener follows. Any other state does nothing.
            if (downloader.getState() == DownloadState.Success) {
                Logger.log("downloader is Success");
                sendShowNotification(true);
            } else if (downloader.getState() == DownloadState.Unkown) {
                Logger.log("downloader is start");
                downloader.preload(checker.getUrl(), preloadListener);
            }
        }
    }

    /**
     * Stricter than the gates in preLoadUpdate: preload must be enabled, the cloud version must be
     * strictly higher (105 over 104 passes, 104 over 104 fails), and url and md5 must be
     * non-empty.
     */
    private boolean canPreLoad() {
        UpdateChecker checker = UpdateManager.getInstance().getUpdateChecker();
        if (checker == null) {
            Logger.log("checker is null");
            return false;
        }
        if(checker.isPreLoad() == false) {
            Logger.log("pre check checker.getUpdatePreLoad() false");
            return false;
        }
        long updateVersion = checker.getVersion();
        if(checker.getCurrentVersion() >= updateVersion) {
            Logger.log("pre check  the cloud version is not right");
            return false;
        }
        if (TextUtils.isEmpty(checker.getUrl())){
            Logger.log("pre check the url is empty");
            return false;
        }
        if(TextUtils.isEmpty(checker.getMd5())){
            Logger.log("pre check the md5 is empty");
            return false;
        }
        return true;
    }

    /**
     * setPackage limits delivery to this app's receivers; the install flag travels as
     * extra_install_notification.
     */
    void sendShowNotification(boolean install) {
        Intent in = new Intent();
        in.setAction("com.cmcm.newsindia.action_show_notification");
        in.setPackage(getPackageName());
        in.putExtra("extra_install_notification", install);
        sendBroadcast(in);
    }

    /**
     * After the shared gate, a finished download goes to verification and install, and an
     * unstarted one starts downloading with downloadListener.
     */
    private void downloadUpdate() {
        NotificationManager.getInstance().reset();
        boolean canDownload = canDownload(false);
        if (!canDownload) {
            return;
        }
        UpdateDownloader downloader = UpdateManager.getInstance().getDownloader();
        if (downloader == null) {
            Logger.log("downloader is empty");
            return;
        }
        if (downloader.getState() == DownloadState.Success) {
            verifyAndInstall();
        }

        UpdateChecker checker = UpdateManager.getInstance().getUpdateChecker();
        if (downloader.getState() == DownloadState.Unkown) {
            downloader.download(checker.getUrl(), downloadListener);
        }
    }

    /**
     * Installs only if every check below holds; each failure logs and returns. If this app's own
     * package info can't be read, nothing happens and nothing is logged.
     */
    final void verifyAndInstall() {
        UpdateDownloader downloader = UpdateManager.getInstance().getDownloader();
        UpdateChecker checker = UpdateManager.getInstance().getUpdateChecker();
        Uri uri = downloader.getUri();
        String expectedMd5 = checker.getMd5();

        PackageInfo packageInfo = null;
        PackageInfo apkInfo = null;
        try {
            PackageManager pm = getPackageManager();
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
            // getPackageArchiveInfo yields null for a file it can't parse, caught by the null
            // check below; if getPackageInfo throws, packageInfo stays null and every later check
            // is skipped.
            apkInfo = pm.getPackageArchiveInfo(uri.getPath(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(packageInfo != null) {
            // Compares the downloaded package's versionCode with checker.getVersion(). They must be
            // equal to continue.
            if(apkInfo == null) {
                Logger.log("cloud apk version and download apk version not meet");
                return;
            }
            long apkVersion = apkInfo.versionCode;
            long updateVersion = checker.getVersion();
            if(apkVersion != updateVersion) {
                Logger.log("cloud apk version and download apk version not meet");
                return;
            }
            // The case of the hex digests does not matter, since the comparison ignores case.
            String fileMd5 = checker.getFileMd5(uri);
            if (!fileMd5.equalsIgnoreCase(expectedMd5)) {
                Logger.log("md5 not right");
                return;
            }
            // Compares the installed app's package name, not the archive's, with the name the
            // checker expects.
            if (!packageInfo.packageName.equalsIgnoreCase(checker.getPackageName())) {
                Logger.log("packname not right");
                return;
            }
            if (UpdateManager.getInstance().getUpdateChecker().isCtlMatch()) {
                startInstall(uri);
            } else {
                Logger.log("the cloud ctl not match");
            }
        }
    }

    /**
     * The system installer opens by viewing the URI with the APK MIME type; NEW_TASK is needed
     * because a service has no activity task to start into.
     */
    private void startInstall(Uri uri) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(installIntent);
    }

    /**
     * Gate for the manual path: the checker must exist, the cloud version must be strictly above
     * the current one, and url and md5 must be non-empty. Unlike canPreLoad, it does not consult
     * isPreLoad.
     */
    private boolean canDownload(boolean preload) {
        UpdateChecker checker = UpdateManager.getInstance().getUpdateChecker();
        if (checker == null) {
            Logger.log("checker is null");
            return false;
        }
        long updateVersion = checker.getVersion();
        if(checker.getCurrentVersion() >= updateVersion) {
            Logger.log("the cloud version is not right");
            return false;
        }
        if (TextUtils.isEmpty(checker.getUrl())){
            Logger.log("the url is empty");
            return false;
        }
        if(TextUtils.isEmpty(checker.getMd5())){
            Logger.log("the md5 is empty");
            return false;
        }

        return true;
    }
}

/*
 * Launcher activity that shows the splash fragment and starts startup work. onCreate schedules
 * launch reporting and cache setup on a background thread, increments a stored launch counter,
 * adds or reshows the splash fragment and preloads ads. When the base class calls onReady, a
 * launcher shortcut is scheduled if config records none as created. ShortcutRunnable then calls
 * back into isPlayStoreInstalled, getActivityName and isValidName to decide.
 */
package com.cmcm.newsindia;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.MainEntry;
import com.cmcm.onews.ad.AdManager;
import com.cmcm.onews.ad.FeedAdProvider;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.fragment.NewsBaseSplFragment;
import com.cmcm.onews.ui.NewsBaseUIActivity;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.ShortcutUtil;
import com.facebook.appevents.AppEventsLogger;

public class MainActivity extends NewsBaseUIActivity {
    private FragmentManager fragmentManager;
    private NewsBaseSplFragment splashFragment;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_splash);
        fragmentManager = getSupportFragmentManager();
        // Reports run one second after creation and read the launch source at that time; cache
        // init is queued at once.
        BackgroundThread.postDelayed(new ReportRunnable(this), 1000L);
        BackgroundThread.post(new CacheInitRunnable(this));
        incrementLaunchCount();
        showSplashFragment();

        AdManager.getInstance().preload(101);
        FeedAdProvider.getInstance().init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns a positive start timestamp in MainEntry.launchTime into milliseconds elapsed since
        // then. Zero or negative values are left unchanged.
        if (MainEntry.launchTime > 0) {
            MainEntry.launchTime = System.currentTimeMillis() - MainEntry.launchTime;
        }
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (splashFragment != null) {
            splashFragment.initReport();
        }
        AppEventsLogger.deactivateApp(this);
    }



    @Override
    protected void onReady() {
        maybeAddShortcut();
    }

    /** Called by the splash's language view when English (1) or Spanish (4) is chosen. */
    public void onLanguageChosen(int language) {
        if (splashFragment != null) {
            splashFragment.mIsShowLanguage = false;
        }
    }

    private void incrementLaunchCount() {
        final ConfigManager configurationManager = ConfigManager.getInstance(this);
        configurationManager.setLaunchCount(configurationManager.getLaunchCount() + 1);
    }

    // Removes the existing launcher shortcut; a new one is created later by ShortcutRunnable.
    private void removeShortcut() {
        Context appContext = MainEntry.getContext();
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        Intent uninstall = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        uninstall.putExtra("android.intent.extra.shortcut.NAME", "Daily Headlines");
        uninstall.putExtra("android.intent.extra.shortcut.INTENT", intent);
        appContext.sendBroadcast(uninstall);
        uninstall.putExtra("android.intent.extra.shortcut.NAME","Daily Headlines");
        appContext.sendBroadcast(uninstall);
    }

    /**
     * Runs from onReady. When no shortcut is recorded as created, it broadcasts the removal first,
     * then posts ShortcutRunnable two seconds later on the main-thread handler.
     */
    private void maybeAddShortcut() {
        if (!ConfigManager.getInstance(this).isShortcutCreated()) {
            removeShortcut();
            handler.postDelayed(new ShortcutRunnable(this), 2000L);
        }
    }

    /**
     * Class.toString yields "class com.cmcm.newsindia.MainActivity"; stripping "class " leaves the
     * qualified name. The literal is used only for an empty or very short result.
     */
    public static String getActivityName() {
        String name = MainActivity.class.toString();
        if (!TextUtils.isEmpty(name) && name.length() > 6) {
            name = name.replace("class ", "");
        } else {
            name = "com.cmcm.newsindia.MainActivity";
        }
        return name;
    }

    /**
     * Returns true only when ShortcutUtil reports an existing shortcut under this name; a null or
     * empty name gives false. ShortcutRunnable skips creation when this is true.
     */
    public static boolean isValidName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return ShortcutUtil.hasShortcut(name);
    }

    /**
     * Checks the installer only on API 19; every other level returns false. An
     * IllegalArgumentException from the package manager also yields false.
     */
    final boolean isPlayStoreInstalled() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            try {
                String installerPackageName = MainEntry.getContext().getPackageManager().getInstallerPackageName(MainEntry.getContext().getPackageName());
                if ("com.android.vending".equals(installerPackageName)) {
                    return true;
                }
            } catch (IllegalArgumentException anfe) {
                // Installer package not found
            }
        }
        return false;
    }

    /**
     * Reuses a splash fragment the FragmentManager restored under its class-name tag and shows it,
     * for example after recreation. Otherwise it creates one and adds it to the container, so the
     * splash is never added twice.
     */
    private void showSplashFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (splashFragment == null) {
            splashFragment = (NewsBaseSplFragment) fragmentManager.findFragmentByTag(
                    NewsBaseSplFragment.class.getSimpleName());
        }
        if (splashFragment != null) {
            transaction.show(splashFragment);
        } else {
            splashFragment = NewsBaseSplFragment.newInstance();
            transaction.add(R.id.fragment_splash_content, splashFragment,
                    NewsBaseSplFragment.class.getSimpleName());
        }
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Pressing back with no network while the splash's language picker is flagged as shown
        // calls onBackAction(3) before the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !NetworkUtil.isNetworkAvailable() && splashFragment != null
                && splashFragment instanceof NewsBaseSplFragment) {
            if(splashFragment.mIsShowLanguage) {
                onBackAction(3);
            }
        }

        return super.onKeyUp(keyCode, event);
    }

}

/*
 * Runs as a sticky Android service that drives preloading. onCreate registers the ActiveWatcher
 * singleton and posts a PreloadCheckTask to its PreloadHandler, and onDestroy unregisters the
 * watcher and removes that pending check. onBind returns a PreloadBinder, and onStartCommand only
 * records a usage type from its intent.
 */
package com.cmcm.onews.service.preload;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.util.LanguageUpdater;

public class PermanentService extends Service {

    /**
     * Static, and once it holds a non-zero value, later intents never change it.
     */
    public static int usageType = 0;
	public static String serviceName="com.cmcm.indianews_us.preload.PermanentService";
    PreloadHandler handler=new PreloadHandler(this);
    private PreloadCheckTask checkTask= new PreloadCheckTask(this);
    private Binder binder=new PreloadBinder(this);


    @Override
    public void onCreate() {
       super.onCreate();
		initWatcher();
        postCheck();
        Logger.info("PermanentService onCreate");
    }

	/**
	 * Removing the task before posting it leaves at most one check queued.
	 */
	private void postCheck() {
        if (handler!=null){
            handler.removeCallbacks(checkTask);
            handler.post(checkTask);
        }
    }

	private void initWatcher() {
		ActiveWatcher.getInstance(getApplication()).register();
	}


	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent!=null){
			try{
				// An intent without the extra, or one whose extras throw on reading, still returns
				// START_STICKY without changing usageType.
				if(!intent.hasExtra("cheOnAppUsageChangeExck_type")){
					return START_STICKY;
				}
			}catch(Exception e){
				return START_STICKY;
			}
			Bundle extra = intent.getExtras();
			if(extra!=null){
				int tempUsage = extra.getInt("cheOnAppUsageChangeExck_type",0);
				if(usageType==0){
					usageType=tempUsage;
				}
			}
		}
	    // START_STICKY asks the system to recreate the service after it is killed, even when the
	    // intent is null.
	    return START_STICKY;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		ActiveWatcher.getInstance(getApplicationContext()).unregister();
        cancelCheck();
    }

    private void cancelCheck() {
        if (handler!=null&&checkTask!=null){
            handler.removeCallbacks(checkTask);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

	/**
	 * Calls LanguageUpdater only when the system locale's language is non-empty and differs,
	 * ignoring case, from the stored LocaleSettings language.
	 */
	final void checkLanguage() {
		String current = AppContext.get().getResources().getConfiguration().locale.getLanguage();
		LocaleSettings settings = ConfigPreferences.getInstance(AppContext.get()).loadLocale(AppContext.get());
		if(!TextUtils.isEmpty(current) && !current.equalsIgnoreCase(settings.getLanguage()))
			LanguageUpdater.update(AppContext.get());
	}

}

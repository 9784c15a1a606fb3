/*
 * Reads and writes typed app settings, choosing storage by process: inside the service process it
 * uses its own private SharedPreferences file named after the package, and in any other process
 * each get or put is forwarded to ConfigProvider, whose hosting process runs these same methods
 * locally. The single instance comes from getInstance, which records the application context
 * before InstanceHolder builds the instance. On top of the typed accessors sit helpers for the
 * chosen locale, preload and offline timestamps, guide flags and a deep-link content id.
 */
package com.cmcm.onews.configmanger;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.playback.ResumeTracker;
import com.cmcm.onews.service.ProcessHelper;
import com.cmcm.onews.util.EditorCommitter;

public class ConfigPreferences {

	static Context appContext =  null;
	//The share preferenced file name
	private String prefsName = null;

	private SharedPreferences preferences = null;
	private String preloadLocalTag = "tag_preload_local";
	private String preloadUseTag = "tag_preload_use";
	/**
	 * Only the service process opens the SharedPreferences file; elsewhere preferences stays null,
	 * which is why every accessor checks the process before calling getPreferences.
	 */
	ConfigPreferences(Context appContext){
		if(ProcessHelper.isServiceProcess()) {
			this.prefsName = new String(appContext.getPackageName() + "_preferences");
			this.preferences = AppContext.get().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
	}

	/**
	 * Stores the application context before touching InstanceHolder, so the holder's lazy class
	 * initialization builds the instance with it; a null argument falls back to AppContext. Only
	 * the context from the first call reaches the constructor.
	 */
	public static ConfigPreferences getInstance(Context appContext){
		Context context = appContext == null?AppContext.get().getApplicationContext():appContext;
		ConfigPreferences.appContext = context.getApplicationContext();

		return InstanceHolder.INSTANCE;
	}

	private SharedPreferences getPreferences() {
		ProcessHelper.checkServiceProcess();
		
		return this.preferences;
	}

	/**
	 * The getters share one pattern: read the local file in the service process, otherwise ask
	 * ConfigProvider, which hands back the default when the cross-process call fails.
	 */
	public boolean getBoolean2(String key, boolean defValue) {
		if (ProcessHelper.isServiceProcess()) {
			return this.getPreferences().getBoolean(key, defValue);
		} else {
			return ConfigProvider.getBoolean(key, defValue);
		}
	}

	public String getString2(String key, String defValue) {
		if (ProcessHelper.isServiceProcess()) {
			return this.getPreferences().getString(key, defValue);
		} else {
			return ConfigProvider.getString(key, defValue);
		}
	}

	public int getInt2(String key, int value) {
		if(ProcessHelper.isServiceProcess()){
			return this.getPreferences().getInt(key, value);
		}else{
			return ConfigProvider.getInt(key, value);
		}
	}
	public long getLong2(String key, long value) {
		if(ProcessHelper.isServiceProcess()){
			return this.getPreferences().getLong(key, value);
		}else{
			return ConfigProvider.getLong(key, value);
		}
	}
	public float getFloat2(String key, float value) {
		if(ProcessHelper.isServiceProcess()){
			return this.getPreferences().getFloat(key, value);
		}else{
			return ConfigProvider.getFloat(key, value);
		}
	}

	/**
	 * Writes commit through EditorCommitter in the service process; elsewhere ConfigProvider sends
	 * them as an update to the provider's process.
	 */
	public void putBoolean(String key, boolean value) {
		if ( ProcessHelper.isServiceProcess()) {
			SharedPreferences.Editor edit = this.getPreferences().edit();
			edit.putBoolean(key, value);
			EditorCommitter.commit(edit);
		} else {
			ConfigProvider.putBoolean(key, value);
		}
	}

	public void putString(String key, String value) {
		if (ProcessHelper.isServiceProcess()) {
			SharedPreferences.Editor edit = this.getPreferences().edit();
			edit.putString(key, value);
			EditorCommitter.commit(edit);
		} else {
			ConfigProvider.putString(key, value);
		}

	}
	public void putInt(String key, int value) {
		if ( ProcessHelper.isServiceProcess()) {
			SharedPreferences.Editor edit = this.getPreferences().edit();
			edit.putInt(key, value);
			EditorCommitter.commit(edit);
		} else {
			ConfigProvider.putInt(key, value);
		}
	}
	public void putLong(String key, long value) {
		if ( ProcessHelper.isServiceProcess()) {
			SharedPreferences.Editor edit = this.getPreferences().edit();
			edit.putLong(key, value);
			EditorCommitter.commit(edit);
		} else {
			ConfigProvider.putLong(key, value);
		}
	}
	public void putFloat(String key, float value) {
		if ( ProcessHelper.isServiceProcess()) {
			SharedPreferences.Editor edit = this.getPreferences().edit();
			edit.putFloat(key, value);
			EditorCommitter.commit(edit);
		} else {
			ConfigProvider.putFloat(key, value);
		}
	}

	/**
	 * The sentinel defaults languageKey and countryKey mean nothing was saved, and any sentinel
	 * match is replaced by the device locale. Example: with nothing stored on a device set to
	 * hi_IN this gives language hi and country IN, which LocaleSettings then turns into en and IN.
	 */
	public LocaleSettings loadLocale(Context context) {

		String language = getString2("language_selected", LocaleSettings.languageKey);
		String country = getString2("country_selected", LocaleSettings.countryKey);

		if(language.equalsIgnoreCase(LocaleSettings.languageKey)){
			language = context.getResources().getConfiguration().locale.getLanguage();
		}
		if(country.equalsIgnoreCase(LocaleSettings.countryKey)){
			country = context.getResources().getConfiguration().locale.getCountry();
		}

		return new LocaleSettings(language, country);
	}

	/**
	 * Both keys are written before ResumeTracker is notified, and that notification happens only
	 * in the main process.
	 */
	public void saveLocale(LocaleSettings settings) {
		putString("language_selected", settings.getLanguage());
		putString("country_selected", settings.getCountry());
		if(ProcessHelper.isMainProcess()) {
			ResumeTracker.getInstance().notifyAllPaused();
		}
	}

	public boolean isLocalPreload(){
		return getBoolean2(preloadLocalTag,false);
	}
	public void setLocalPreload(boolean isLocalPreload){
		putBoolean(preloadLocalTag,isLocalPreload);
	}
	public boolean isPreloadUse(){
		return getBoolean2(preloadUseTag,false);
	}
	public void setPreloadUse(boolean used){
		putBoolean(preloadUseTag,used);
	}
	public void resetUsGuide(){
		this.putBoolean("news_user_guide_us",false);
	}
	/**
	 * Defaults to true until resetUsGuide stores false.
	 */
	public boolean isUserGuideUs(){
		return this.getBoolean2("news_user_guide_us",true);
	}
	public void resetOldUserGuide(){
		this.putBoolean("news_old_user_guide",false);
	}

	/**
	 * Despite the key name, this holds the wall-clock millis saved by recordPreloadTime, or 0 if
	 * none was ever recorded.
	 */
	public long getPreloadDelay() {
		return this.getLong2("news_preload_delay", 0);
	}

	public void recordPreloadTime() {
		this.putLong("news_preload_delay",System.currentTimeMillis());
	}

	public  int getPreloadNumber(){
		return this.getInt2("news_preload_number", 0);
	}

	public void setPreloadNumber(int number){
		this.putInt("news_preload_number", number);
	}

	/**
	 * Returns the millis saved by recordOfflineTime, or 0 if none was ever recorded.
	 */
	public long getOfflineDelay() {
		return this.getLong2("news_offline_delay", 0);
	}

	public void recordOfflineTime() {
		this.putLong("news_offline_delay",System.currentTimeMillis());
	}

	public void setDeepLinkContentId(String contentId){
		putString("deep_link_news_content_id", contentId);
	}

	public String getDeepLinkContentId(){
		return getString2("deep_link_news_content_id", "");
	}

}

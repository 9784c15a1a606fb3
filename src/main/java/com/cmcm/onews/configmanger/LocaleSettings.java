/*
 * Holds a language and country pair and maps the language to a settings string resource.
 * Construction always runs resolveLanguage, which narrows the language to Spanish or English, and
 * getLocaleTag joins the pair with an underscore.
 */
package com.cmcm.onews.configmanger;

import android.text.TextUtils;

import com.cmcm.indianews_us.R;

public class LocaleSettings {

    /**
     * Sentinels stored as defaults so ConfigPreferences can tell when no choice was saved.
     */
    public static String languageKey    	    = "language_default";
    public static String ENGLISH = "en";
    public static String SPANISH = "es";
    public static String HINDI = "hi";
    public static String CHINESE = "zh";
    public static String TAMIL = "ta";

    public static String countryKey    		= "country_default";
    public static String defaultCountry = "CN";

    private String 	language 		= "";
    private String 	country 		= "US";

    private int 	languageResId 	= 0;

    private boolean loaded = false;

    public LocaleSettings(String language) {
        this.language = language;
        resolveLanguage();
    }

    public LocaleSettings(String language, String country) {
        this.language = language;
        // A null or empty country is stored as empty.
        this.country =  TextUtils.isEmpty(country) ? "" : country ;;
        resolveLanguage();
    }

    /**
     * Only es, in any case, keeps its own resource; every other language, including the HINDI,
     * CHINESE and TAMIL constants, becomes en, so getDefault yields en with country CN.
     */
    public void resolveLanguage(){
        languageResId 	= R.string.settings_language_en;
        if(language.equalsIgnoreCase(SPANISH)){
            languageResId 	= R.string.settings_language_es;
        }
        if(languageResId == R.string.settings_language_en){
            language = ENGLISH;
        }
    }

    public String getLanguage(){
        return language;
    }

    /**
     * With no country the tag ends in a bare underscore, as in en_.
     */
    public String getLocaleTag(){
        if(TextUtils.isEmpty(country)){
            return language + "_";
        }
        return language+ "_" + country;
    }

    public String getCountry(){
        return country;
    }

    public static LocaleSettings getDefault() {
        return new LocaleSettings(CHINESE, defaultCountry);
    }

}

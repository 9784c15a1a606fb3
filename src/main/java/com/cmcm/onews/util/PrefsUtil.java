/*
 * Switches the process default locale and one context's resources to the chosen language, and
 * matches language codes case-insensitively against the English and Spanish constants.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cmcm.onews.configmanger.LocaleSettings;

import java.util.Locale;

/**
 * The chosen language made the app's own: its default Locale and its resources' configuration.
 */
public class PrefsUtil {
    public static void saveLocale(LocaleSettings settings, Context context) {
        // A null country becomes "" so the locale stands for the language alone, e.g. "es" with
        // null gives plain es.
        Locale locale = new Locale(settings.getLanguage(), settings.getCountry() == null ? "" : settings.getCountry());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The copy is changed, then passed to updateConfiguration with the current display
        // metrics.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static boolean isEnglish(String language) {
        return LocaleSettings.ENGLISH.equalsIgnoreCase(language);
    }

    public static boolean isSpanish(String language) {
        return LocaleSettings.SPANISH.equalsIgnoreCase(language);
    }
}

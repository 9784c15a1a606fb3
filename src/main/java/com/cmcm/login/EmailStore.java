package com.cmcm.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last e-mail address typed on each sign-in form, by slot (5: the Twitter form), so the form
 * can show it again.
 */
class EmailStore {
    private static EmailStore instance;
    private final SharedPreferences prefs;

    private EmailStore(Context context) {
        prefs = PreferencesHelper.getDefaultPrefs(context);
    }

    static synchronized EmailStore getInstance(Context context) {
        if (instance == null) {
            instance = new EmailStore(context.getApplicationContext());
        }
        return instance;
    }

    String getEmail(int slot) {
        return prefs.getString("login_email_" + slot, null);
    }

    void saveEmail(String email, int slot) {
        prefs.edit().putString("login_email_" + slot, email).apply();
    }
}

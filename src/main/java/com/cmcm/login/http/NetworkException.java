/*
 * Builds IOException subclasses whose message is a localized label for a numeric error code. A
 * static block loads key/label pairs from a bundled properties resource once, when the class
 * loads. The constructor passes the code to lookupLabel, which indexes errorKeys and tries less
 * and less specific locale suffixes before falling back to the bare key text.
 */
package com.cmcm.login.http;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

public class NetworkException extends IOException {

    public static final int NETWORK_DISCONNECTED = 3;
    public static final int HTTP_CONNECTION_ERROR = 5;
    public static final int TOO_MANY_REDIRECTS = 6;

    /**
     * Indexed by error code, so the constants above must match these positions: 3, 5 and 6 select
     * network_disconnected, http_connection_error and too_many_redirects. A code outside 0–7
     * throws ArrayIndexOutOfBoundsException in lookupLabel.
     */
    private static final String[] errorKeys = {
            "network_connection_error", "network_connection_timeout", "network_denied",
            "network_disconnected", "network_dns_error", "http_connection_error",
            "too_many_redirects", "invalid_server_response"
    };

    private static final Properties errorLabels = new Properties();


    static {
        try {
            InputStream is = NetworkException.class.getResourceAsStream("/assets/errors.labels");
            if (is == null) {
                throw new FileNotFoundException();
            }
            try {
                errorLabels.load(new InputStreamReader(is, "UTF-8"));
            } finally {
                is.close();
            }
        } catch (IOException e) {
            Log.e("net", "Could not load error labels");
        }
    }


    public NetworkException(int errorCode) {
        super(lookupLabel(errorCode));
    }


    public static String lookupLabel(int errorCode) {
        // Attempt to resolve the error through the dictionary:
        // Language + Country -> Language -> Key.
        String key = errorKeys[errorCode] + "_" + formatLocale(Locale.getDefault());
        String label = errorLabels.getProperty(key);
        if (label == null) {
            key = errorKeys[errorCode] + "_" + Locale.getDefault().getLanguage();
            label = errorLabels.getProperty(key);
        }
        if (label == null) {
            key = errorKeys[errorCode];
            label = errorLabels.getProperty(key);
        }

        // If the resource failed to load, errorLabels stays empty. Then, for example under en_US,
        // the lookups for key_en_US, key_en and key all miss, and the message is the raw key.
        if (label == null) {
            label = errorKeys[errorCode];
        }

        return label;
    }

    public static String formatLocale(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return (!country.equals("")) ? language + "_" + country : language;
    }
}

package com.cmcm.onews.storage;

import android.net.Uri;

import com.cmcm.onews.model.ONewsScenario;

/**
 * The scenario a provider URI addresses (its "table" parameter).
 */
public class ScenarioResolver {

    public static ONewsScenario resolve(Uri uri) {
        String table = uri.getQueryParameter("table");
        return table == null ? null : ONewsScenario.parse(table);
    }
}

/*
 * Saves preference edits with apply, queued to disk, returning no result.
 */
package com.cmcm.onews.util;

import android.content.SharedPreferences;

public class EditorCommitter {

    public static void commit(SharedPreferences.Editor editor) {
        editor.apply();
    }
}

package com.cmcm.onews.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    /** Starts the activity; false when no activity handles the intent. */
    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

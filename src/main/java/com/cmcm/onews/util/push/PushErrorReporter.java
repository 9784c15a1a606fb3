// Stand-in for the push service's feedback call (the push service is not part of this build): logs it.
package com.cmcm.onews.util.push;

import android.content.Context;

import com.cmcm.onews.common.Logger;

/**
 * Tells the push service what became of a push message: type 2 is "opened", message the push id.
 */
public class PushErrorReporter {
    public static void report(Context context, int type, String message) {
        Logger.log("push", "feedback " + type + " " + message);
    }
}

// Stand-in for the Facebook SDK's start-up: sign-in is not rebuilt, so there is nothing to initialise.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}

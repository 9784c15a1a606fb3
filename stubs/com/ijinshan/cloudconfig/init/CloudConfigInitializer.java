// Stand-in for the cloud config SDK's start-up: there is no config server, so nothing is set up.
package com.ijinshan.cloudconfig.init;

import android.content.Context;

public class CloudConfigInitializer {

    public static void init(Context context) {
    }
}

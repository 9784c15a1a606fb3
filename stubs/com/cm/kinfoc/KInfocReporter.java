// Stand-in for the kinfoc reporter's start-up: the app's reports go to its own report host, so nothing is set up.
package com.cm.kinfoc;

public class KInfocReporter {

    public static void init(BaseInfoConfig baseInfoConfig) {
    }
}

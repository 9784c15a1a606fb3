// Stand-in for the network state reporter module: nothing to report to, so report() does nothing.
package com.cmcm.report.network;

public class NetworkStateReporter {
    private static final NetworkStateReporter INSTANCE = new NetworkStateReporter();

    public static NetworkStateReporter getInstance() {
        return INSTANCE;
    }

    public void report() {
    }
}

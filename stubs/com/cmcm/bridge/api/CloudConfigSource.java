// Stand-in for the bridge module's cloud config lookup interface.
package com.cmcm.bridge.api;

public interface CloudConfigSource {
    boolean getBoolean(Integer function, String section, String key, boolean defaultValue);

    int getInt(Integer function, String section, String key, int defaultValue);
}

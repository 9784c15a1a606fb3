// Stand-in for the Picks ad SDK's preferences: values live in memory for the process.
package com.cmcm.picks.internal.data;

import java.util.HashMap;
import java.util.Map;

public class Preferences {
    private static final Map<String, Long> VALUES = new HashMap<String, Long>();

    public static synchronized void put(String key, Long value) {
        VALUES.put(key, value);
    }

    public static synchronized long get(String key, Long defValue) {
        Long value = VALUES.get(key);
        return value != null ? value : defValue;
    }
}

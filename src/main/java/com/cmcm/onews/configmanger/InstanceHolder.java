/*
 * Holds the lazily created ConfigPreferences singleton, built on first access with
 * ConfigPreferences.appContext.
 */
package com.cmcm.onews.configmanger;

class InstanceHolder {
        final static ConfigPreferences INSTANCE = new ConfigPreferences(ConfigPreferences.appContext);
}

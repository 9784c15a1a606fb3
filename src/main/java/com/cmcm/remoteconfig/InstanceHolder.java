package com.cmcm.remoteconfig;

/**
 * Holds the single CastSectionManager, built when this class first initializes.
 */
class InstanceHolder {
    static CastSectionManager instance = new CastSectionManager();
}

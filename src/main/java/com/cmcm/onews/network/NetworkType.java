package com.cmcm.onews.network;

/**
 * Generation of a mobile connection.
 */
public enum NetworkType {
    _2G, _3G, _4G, UNKNOWN
}

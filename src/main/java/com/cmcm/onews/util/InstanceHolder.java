/*
 * Holds the single PushRegistrar, created when this class is first loaded through
 * PushRegistrar.getInstance.
 */
package com.cmcm.onews.util;

final class InstanceHolder
{
    static PushRegistrar instance = new PushRegistrar();
}

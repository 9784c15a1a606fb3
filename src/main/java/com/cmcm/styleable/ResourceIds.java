/*
 * Final class that declares no fields or methods.
 */
package com.cmcm.styleable;

public final class ResourceIds {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.cmcm.onews.common;

public final class Reserved {
}

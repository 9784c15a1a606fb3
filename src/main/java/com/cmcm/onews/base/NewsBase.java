/*
 * Empty abstract class with no members; it adds nothing to any subclass.
 */
package com.cmcm.onews.base;

public abstract class NewsBase {
}

/*
 * Empty class with no fields, methods or constructor of its own.
 */
package com.cmcm.onews.ad;

class EmptyHolder {
}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cmcm.onews.service;

class PlaceholderHolder {
}

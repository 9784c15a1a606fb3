/*
 * A field-free bus event that AdTracker.reset posts when the show-image setting changes.
 */
package com.cmcm.onews.event;

public class ImageConfigEvent extends NewsEvent {
}

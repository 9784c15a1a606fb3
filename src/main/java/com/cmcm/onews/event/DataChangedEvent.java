/*
 * A field-free bus event that AdTracker.notifyLanguageChanged posts.
 */
package com.cmcm.onews.event;

public class DataChangedEvent extends NewsEvent {
}

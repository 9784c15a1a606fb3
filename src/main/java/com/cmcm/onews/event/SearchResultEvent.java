/*
 * A bus event with no fields; listeners react to its type alone.
 */
package com.cmcm.onews.event;

public class SearchResultEvent extends NewsEvent {
}

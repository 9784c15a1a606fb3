package com.cmcm.onews.event;

/**
 * Base type of everything posted on the bus of {@link EventBusHolder}.
 */
public class NewsEvent {
}

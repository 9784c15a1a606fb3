package com.cmcm.onews.event;

public class CacheClearedEvent extends NewsEvent {
}

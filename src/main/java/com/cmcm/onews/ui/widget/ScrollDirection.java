/*
 * Direction passed to OnRefreshListener; the pull animator sends UP for direction -1 and DOWN
 * otherwise.
 */
package com.cmcm.onews.ui.widget;

public enum ScrollDirection {
    UP, DOWN
}

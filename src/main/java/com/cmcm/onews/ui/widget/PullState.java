/*
 * States of the pull-to-refresh view: idle, pulled far enough to refresh at top or bottom,
 * refreshing, or showing a toast.
 */
package com.cmcm.onews.ui.widget;

public enum PullState {
    IDLE, NEED_FRESH_TOP, NEED_FRESH_BOTTOM, FRESHING_TOP, FRESHING_BOTTOM, SHOW_TOAST
}

/*
 * Holds four public compile-time integer constants with consecutive values, primaryId through
 * quaternaryId.
 */
package com.cmcm.onews.common;

public final class ViewIds {
    public static final int primaryId = 2131230720;
    public static final int secondaryId = 2131230721;
    public static final int tertiaryId = 2131230722;
    public static final int quaternaryId = 2131230723;
}

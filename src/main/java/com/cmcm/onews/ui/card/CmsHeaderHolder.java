package com.cmcm.onews.ui.card;

import android.view.View;

import com.cmcm.onews.model.NewsItemHolder;

/**
 * Holder of the publisher header row; the header view fills itself.
 */
public class CmsHeaderHolder extends NewsItemHolder {
    public CmsHeaderHolder(View itemView) {
        super(itemView);
    }
}

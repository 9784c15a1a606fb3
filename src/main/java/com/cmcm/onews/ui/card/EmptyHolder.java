/*
 * Holder that wraps its row view and adds no view lookups or bind logic of its own.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

import com.cmcm.onews.model.NewsItemHolder;

public class EmptyHolder extends NewsItemHolder {

    public EmptyHolder(View itemView) {
        super(itemView);
    }
}

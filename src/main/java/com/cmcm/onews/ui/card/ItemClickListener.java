/*
 * Turns a click into a reply request that carries the owning comment item's key, and drops it when
 * the owner has no listener.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final CommentItem owner;

    ItemClickListener(CommentItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onReply(owner.getKey());
        }
    }

}

/*
 * Handles clicks on a comment card by action code. Code 1 marks the comment as loading, redraws
 * the card and asks the owning CommentAdapter for more replies. Codes 0 and 2 both start a reply
 * through the adapter unless the reply count passed in at construction has reached 50.
 */
package com.cmcm.onews.ad;

import android.view.View;

import com.cmcm.c.model.CommentItem;
import com.cmcm.c.card.AnimatedCardView;
import com.cmcm.c.card.CardClickListener;
import com.cmcm.indianews_us.R;

class ActionClickListener implements CardClickListener {
    final CommentAdapter owner;

    final int replyCount;
    final int position;

    ActionClickListener(CommentAdapter adapter, int replyCount, int position) {
        owner = adapter;
        this.replyCount = replyCount;
        this.position = position;
    }

    @Override
    public void onCardClick(View v, int action, CommentItem info) {
        switch (action) {
        // expand the comment
        case 1:
            // Loads once at a time: clicks while the replies load do nothing.
            if (!info.isLoading()) {
                info.setLoading(true);
                ((AnimatedCardView) v).refresh();
                owner.onMore(info);
            }

            break;

        // reply to the comment
        case 0:
        case 2:
            // The count is the one given to the constructor, not read from info, so a later change
            // shows only in a newly built listener. For example, 49 still allows a reply and 50
            // shows the limit toast.
            if (replyCount >= 50) {
                owner.showToast(R.string.replyLimitReached);
            } else {
                owner.onReply(info.getId(), position);
            }

            break;
        }
    }
}

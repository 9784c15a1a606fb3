/*
 * Handles clicks inside a comment item, choosing the branch by the clicked view's id. The action
 * view starts a reply through the owning CommentAdapter unless the item already has 50 or more
 * replies. The card layout praises a comment only once: it selects the like icon and count, bumps
 * the count in both view and model, animates the item and notifies the adapter. A second praise
 * only shows a toast.
 */
package com.cmcm.onews.ad;

import android.view.View;
import android.widget.TextView;

import com.cmcm.c.item.ItemClickListener;
import com.cmcm.c.model.CommentItem;
import com.cmcm.indianews_us.R;

class CommentActionListener implements ItemClickListener {
    final CommentAdapter owner;
    final int position;

    CommentActionListener(CommentAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(View itemView, CommentItem info) {
        if (itemView.getId() == R.id.itemAction) {
            if (info.getReplyCount() >= 50) {
                owner.showToast(R.string.replyLimitReached);
                return;
            } else {
                owner.onReply(info.getId(), position);
                return;
            }
        }

        if (itemView.getId() == R.id.itemCardLayout && info != null) {
            if (!info.isPraised()) {
                TextView praiseIcon = (TextView) itemView.findViewById(R.id.itemLike);
                praiseIcon.setSelected(true);
                info.setPraised(true);
                // For example, a count of 7 becomes 8, and 8 is written both to the view and to
                // info.
                long newCount = info.getPraiseCount() + 1;
                TextView praiseCount = (TextView) itemView.findViewById(R.id.itemComment);
                praiseCount.setSelected(true);
                praiseCount.setText(String.valueOf(newCount));
                info.setPraiseCount(newCount);
                itemView.startAnimation(owner.animation);
                owner.onPraise(info);
            } else {
                owner.showToast(R.string.alreadyPraised);
            }
        }
    }
}

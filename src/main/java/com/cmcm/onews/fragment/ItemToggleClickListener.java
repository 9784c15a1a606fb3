package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.report.ChannelToggleReport;

/**
 * Toggles a channel's selected flag when its row is clicked, except at position 1. It reports the
 * action and makes the adapter rebind that row.
 */
class ItemToggleClickListener implements View.OnClickListener {

    final ChannelViewHolder holder;
    final DetailRequestParams item;

    ItemToggleClickListener(ChannelViewHolder holder, DetailRequestParams item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Action 3 is reported when the entry was selected before the click, and 2 when it was
        // not. The report is sent before the flag flips.
        if (holder.getAdapterPosition() != 1) {
            new ChannelToggleReport()
                    .setAction(item.isFlag() ? 3 : 2)
                    .send();
            item.setFlag(!item.isFlag());

            holder.adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
}

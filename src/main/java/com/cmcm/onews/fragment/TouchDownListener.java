/*
 * Touch listener for a channel item that reaches the drag callback through
 * holder.adapter.listener.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.cmcm.onews.report.ReportEvent;

class TouchDownListener implements View.OnTouchListener {
    final ChannelViewHolder holder;

    TouchDownListener(ChannelViewHolder channelViewHolder) {
        this.holder = channelViewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Starts a drag of this holder and reports action 1 on ACTION_DOWN.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            this.holder.adapter.listener.onStartDrag(this.holder);
            new ReportEvent().setAction(1).report();
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}

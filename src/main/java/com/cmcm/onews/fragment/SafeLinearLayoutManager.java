/*
 * LinearLayoutManager that catches an IndexOutOfBoundsException thrown during child layout and
 * prints its stack trace instead of letting it propagate.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class SafeLinearLayoutManager extends LinearLayoutManager {
    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // That layout call ends at the point of failure; the exception is not rethrown.
            e.printStackTrace();
        }
    }
}

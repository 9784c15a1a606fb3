/*
 * RecyclerView adapter over a list of SearchKeyItem, drawn with the platform's one-line list item
 * layout. setItems swaps the whole list and redraws; each bind writes the item's key into the row,
 * stores the item as the row's tag and attaches the one shared listener, which reads the tag back
 * to learn which item was tapped.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.model.SearchKeyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history list: one text row per SearchKeyItem. A tapped row goes to the listener with
 * its item as the view's tag.
 */
class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<SearchKeyItem> items = new ArrayList<SearchKeyItem>();
    private View.OnClickListener listener;

    SearchHistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show up only after a
     * redraw is requested.
     */
    void setItems(List<SearchKeyItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // row keeps no fields of its own.
        return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchKeyItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.key);
        holder.itemView.setTag(item);
        // Attached on every bind, so a recycled row picks up whatever listener setListener last
        // stored.
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

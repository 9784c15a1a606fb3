/*
 * Keeps comments in one list in display order. setItems replaces the list, appendItems adds a
 * batch at the end in reverse, and addItem adds one comment as is; each change notifies the
 * attached view. getView draws each comment as a single text row.
 */
package com.cmcm.onews.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcm.c.model.CommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the live-match chat, oldest first: writer, text and age of each comment. The comment
 * server sends its lists newest first, so they are turned round as they come in.
 */
public class DirectCommentAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommentItem> items = new ArrayList<CommentItem>();

    public DirectCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter's own list, not a copy; changing it directly skips notifyDataSetChanged.
     */
    public List<CommentItem> getItems() {
        return items;
    }

    public void setItems(List<CommentItem> list) {
        items.clear();
        // list must not be null, because appendItems reads its size.
        appendItems(list);
    }

    public void appendItems(List<CommentItem> list) {
        // Walks the batch backwards: a batch [c3, c2, c1] from the server is appended as c1, c2,
        // c3.
        for (int i = list.size() - 1; i >= 0; i--) {
            items.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    public void addItem(CommentItem item) {
        // A single comment is taken as the newest and goes to the bottom without reordering.
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommentItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CommentItem item = items.get(position);
        row.setText(item.getName() + ": " + item.getContent() + "  " + item.getSubtitle());
        return row;
    }
}
